/*
 * Carries a destination name; the constructor stores it unchecked, so null passes through.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class DestLocationEveBus implements Serializable{

    /**
     * 目的地
     */
    public String locationName;

    public DestLocationEveBus(String locationName){
        this.locationName=locationName;
    }
}
