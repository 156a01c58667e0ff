/*
 * Wraps one public boolean, set by the constructor and freely reassignable afterwards.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class RankStartEveBus implements Serializable {

	public boolean isStart;

	public RankStartEveBus(boolean isStart) {
		this.isStart = isStart;
	}

}
