/*
 * Source-retention annotation with no elements; it leaves nothing in compiled classes.
 */
package com.calvono.huabei.model.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ShareContentType {
}
