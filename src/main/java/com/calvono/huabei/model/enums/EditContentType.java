/*
 * Empty annotation kept only in source; the compiler discards it.
 */
package com.calvono.huabei.model.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface EditContentType {
}
