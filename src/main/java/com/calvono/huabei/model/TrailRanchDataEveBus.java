/*
 * Wraps one SkiRanchDbEntity in a public, non-final field; serializing the wrapper also requires
 * that entity to be serializable.
 */
package com.calvono.huabei.model;

import com.calvono.huabei.db.SkiRanchDbEntity;

import java.io.Serializable;

public class TrailRanchDataEveBus implements Serializable {
    public SkiRanchDbEntity entity ;
    public TrailRanchDataEveBus(SkiRanchDbEntity entity) {
        this.entity = entity ;
    }
}
