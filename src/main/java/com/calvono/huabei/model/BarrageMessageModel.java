/*
 * Declares no fields or methods; it serves only as a Serializable type.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class BarrageMessageModel implements Serializable {
}
