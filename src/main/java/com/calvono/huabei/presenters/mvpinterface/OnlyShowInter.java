/*
 * Single callback that reports an outcome as one boolean.
 */
package com.calvono.huabei.presenters.mvpinterface;

public interface OnlyShowInter {
    void successShow(boolean b);
}
