/*
 * Carries one boolean isFinish flag, fixed at construction and readable as a public field.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

/**
 * 同步轨迹完成eventBus
 */
public class SynRanchFinishEveBus implements Serializable {

    public boolean isFinish;

    public SynRanchFinishEveBus(boolean isFinish) {
        this.isFinish = isFinish;
    }
}
