/*
 * Carries one area code string, stored as given with no format check.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class AreaCodeEveBus implements Serializable {

    public String areaCode;

    public AreaCodeEveBus(String areaCode) {
        this.areaCode = areaCode;
    }
}
