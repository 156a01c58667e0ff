/*
 * Annotation with no elements, kept only in source and discarded by the compiler.
 */
package com.calvono.huabei.model.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TeachVideoType {
}
