/*
 * Wraps a single boolean isGet value, stored unchanged by the constructor.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class GetHistoryEveBus implements Serializable{
    public boolean isGet;

    public GetHistoryEveBus(boolean isGet) {
        this.isGet = isGet;
    }
}
