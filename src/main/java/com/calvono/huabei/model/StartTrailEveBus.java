/*
 * Pairs a start flag with a SkiRanchDbEntity in public fields set by the constructor; both fields
 * stay reassignable.
 */
package com.calvono.huabei.model;

import com.calvono.huabei.db.SkiRanchDbEntity;

import java.io.Serializable;

public class StartTrailEveBus implements Serializable {
    public boolean isStart;
    public SkiRanchDbEntity entity;

    public StartTrailEveBus(boolean isStart, SkiRanchDbEntity entity) {
        this.isStart = isStart;
        this.entity = entity;
    }
}
