/*
 * Groups app-specific manifest permission names as string constants under a nested permission
 * class.
 */
package com.calvono.huabei;

/**
 * 用于填充Manifest中的属性
 */

public final class Manifest {
	public static final class permission {
		/**
		 * 使用极光推送的权限
		 */
		public static final String JPUSH_MESSAGE = "com.calvono.huabei.permission.JPUSH_MESSAGE";
	}
}
