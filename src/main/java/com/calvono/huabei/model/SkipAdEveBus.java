/*
 * Serializable holder for one boolean skip flag, set by the constructor.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class SkipAdEveBus implements Serializable {
    public boolean isSkip;// 是否跳过广告

    public SkipAdEveBus(boolean isSkip) {
        this.isSkip = isSkip;
    }
}
