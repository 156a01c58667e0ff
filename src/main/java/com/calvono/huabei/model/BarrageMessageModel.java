package com.calvono.huabei.model;

import java.io.Serializable;

public class BarrageMessageModel implements Serializable {
    // 弹幕内容
    public String message;
}
