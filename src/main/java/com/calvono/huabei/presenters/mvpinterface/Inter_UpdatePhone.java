/*
 * Callbacks: sendIdentifyCodeeError receives an int error code; updateSuccess takes no arguments.
 */
package com.calvono.huabei.presenters.mvpinterface;

public interface Inter_UpdatePhone extends CommonInter {
    void sendIdentifyCodeeError(int errorCode);

    void updateSuccess();
}
