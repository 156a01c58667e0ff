/*
 * Carries one int position, stored unchecked, so negative values pass through.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class DyCommentEveBus implements Serializable{

    public int position;

    public DyCommentEveBus(int position){
        this.position=position;
    }
}
