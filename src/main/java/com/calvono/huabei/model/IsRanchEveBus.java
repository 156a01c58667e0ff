/*
 * Pairs a SkiRanchDbEntity with a continue flag. Serializing it requires the entity, if non-null,
 * to be Serializable as well.
 */
package com.calvono.huabei.model;

import com.calvono.huabei.db.SkiRanchDbEntity;

import java.io.Serializable;

public class IsRanchEveBus implements Serializable{

    public SkiRanchDbEntity entity;
    public boolean isContinue;
    public IsRanchEveBus(SkiRanchDbEntity entity, boolean isContinue) {
        this.entity=entity;
        this.isContinue = isContinue;
    }
}
