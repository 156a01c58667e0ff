/*
 * Empty annotation with source-only retention, so it is gone after compilation.
 */
package com.calvono.huabei.model.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
//修改用户信息
public @interface EditUserInfoType {
}
