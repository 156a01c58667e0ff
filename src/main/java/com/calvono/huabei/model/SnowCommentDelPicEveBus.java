/*
 * Serializable holder for one int item position; the value is not range-checked against any list.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class SnowCommentDelPicEveBus implements Serializable {
    public int position;// 第几个item

    public SnowCommentDelPicEveBus(int position) {
        this.position = position;
    }
}
