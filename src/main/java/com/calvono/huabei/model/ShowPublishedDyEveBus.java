/*
 * Serializable holder for one boolean show flag, set by the constructor.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class ShowPublishedDyEveBus implements Serializable {
    public boolean isShow;// 是否显示

    public ShowPublishedDyEveBus(boolean isShow) {
        this.isShow = isShow;
    }
}
