/*
 * Carries a single public boolean passed to the constructor; the field stays writable afterwards.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class ReleasePlayerEveBus implements Serializable {

	public boolean isRelease;

	public ReleasePlayerEveBus(boolean isRelease) {
		this.isRelease = isRelease;
	}

}
