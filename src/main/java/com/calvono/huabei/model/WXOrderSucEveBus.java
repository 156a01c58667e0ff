/*
 * Pairs a success flag with the WeiXinPayModel for a created order. data is stored as given and
 * may be null.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

/**
 * 订单创建请求成功 WXOrderSucEveBus
 */

public class WXOrderSucEveBus implements Serializable {
    public boolean isSuccess;
    public WeiXinPayModel data;

    public WXOrderSucEveBus(boolean isSuccess, WeiXinPayModel data) {
        this.isSuccess = isSuccess;
        this.data = data;
    }
}
