/*
 * Carries one deleted comment's id in a public field set by the constructor.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class DelComSucEveBus implements Serializable {

    public String commentId;

    public DelComSucEveBus(String commentId) {
        this.commentId = commentId;
    }
}
