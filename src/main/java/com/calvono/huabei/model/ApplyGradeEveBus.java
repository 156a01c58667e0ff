/*
 * Carries an int level together with parent and child name strings; the model does not check that
 * the three agree.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class ApplyGradeEveBus implements Serializable {

    public int level;
    public String parentName;
    public String childName;

    public ApplyGradeEveBus(int level, String parentName, String childName) {
        this.level = level;
        this.parentName = parentName;
        this.childName = childName;
    }
}
