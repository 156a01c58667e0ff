/*
 * Declares an empty Serializable class with no fields or methods.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class TokenInfo implements Serializable {
}
