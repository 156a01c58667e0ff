/*
 * Carries one location name string in a public field set by the constructor.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class DeptLocationEveBus implements Serializable{
    public String locationName;

    public DeptLocationEveBus(String locationName){
        this.locationName=locationName;
    }
}
