/*
 * Only shows toast messages; it does not extend CommonInter.
 */
package com.calvono.huabei.presenters.mvpinterface;

public interface Inter_InviteWindow {

    void showToast(String message);
}
