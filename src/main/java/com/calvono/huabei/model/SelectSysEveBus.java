/*
 * Pairs an InstructorLevelsBean reference with an int fromWhere. Both are stored as given by the
 * only constructor.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class SelectSysEveBus implements Serializable {
    public InstructorLevelsBean data;
    public int fromWhere;

    public SelectSysEveBus(InstructorLevelsBean data, int fromWhere) {
        this.data = data;
        this.fromWhere = fromWhere;
    }
}
