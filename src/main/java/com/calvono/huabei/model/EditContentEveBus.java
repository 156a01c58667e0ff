/*
 * Holds a content string and an int fromWhere as public fields the constructor fills.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class EditContentEveBus implements Serializable {

    public String content;
    public int fromWhere;

    public EditContentEveBus(String content, int fromWhere) {
        this.content = content;
        this.fromWhere = fromWhere;
    }
}
