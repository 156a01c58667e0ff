/*
 * Wraps one boolean flag behind a getter and a setter; unlike the holders around it, it does not
 * implement Serializable.
 */
package com.calvono.huabei.model;

public class ShowSelfLocationModel {

    private boolean showSelf;

    public ShowSelfLocationModel(boolean showSelf) {
        this.showSelf = showSelf;
    }

    public boolean isShowSelf() {
        return showSelf;
    }

    public void setShowSelf(boolean showSelf) {
        this.showSelf = showSelf;
    }
}
