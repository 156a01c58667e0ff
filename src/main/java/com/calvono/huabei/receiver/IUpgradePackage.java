/*
 * Single no-argument callback, upgradeCallBack, for an implementer to act on.
 */
package com.calvono.huabei.receiver;

public interface IUpgradePackage {
	void upgradeCallBack();
}
