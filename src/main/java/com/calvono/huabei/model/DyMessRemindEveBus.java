/*
 * Carries one reminder count as a public int; zero and negatives are stored unchanged.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class DyMessRemindEveBus implements Serializable{

    public int remindCount;

    public DyMessRemindEveBus(int remindCount){
        this.remindCount=remindCount;
    }
}
