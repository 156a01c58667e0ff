/*
 * Empty annotation that declares no elements and is dropped at compile time.
 */
package com.calvono.huabei.model.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
//登录注册
public @interface LoginAndRegisterType {
}
