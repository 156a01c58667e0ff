/*
 * Serializable message holding one public flag, set by its constructor and read directly by
 * callers.
 */
package com.calvono.huabei.model.enums;

import java.io.Serializable;

/**
 * 积分是否够用的消息
 */
public class PointsIsEnoughModel implements Serializable {
    public boolean isEnough;

    public PointsIsEnoughModel(boolean isEnough) {
        super();
        this.isEnough = isEnough;
    }
}
