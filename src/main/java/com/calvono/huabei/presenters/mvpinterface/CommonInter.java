/*
 * Declares progress-bar and toast callbacks; many sibling interfaces extend it so their screens
 * share these three methods.
 */
package com.calvono.huabei.presenters.mvpinterface;

/**
 * 共同的一个接口
 */
public interface CommonInter {
    void showProgressBar();

    void showToast(String message);

    void hideProgressBar();
}
