/*
 * Holds one boolean isSend in a public field that the only constructor sets.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

/**
 * 赠送课程当赠送成功刷新页面
 */

public class SendSuccessEveBus implements Serializable {
    public boolean isSend;

    public SendSuccessEveBus(boolean isSend) {
        this.isSend = isSend;
    }
}
