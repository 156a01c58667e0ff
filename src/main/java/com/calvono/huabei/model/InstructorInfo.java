/*
 * Groups a string key, an int coach id and an int showType. The constructor takes the key first,
 * which differs from the field order.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

/**
 * 滑雪教练
 */

public class InstructorInfo implements Serializable {
    public int coachId;//教练id
    public int showType;
    public String key;

    public InstructorInfo(String key, int coachId, int showType) {
        this.key = key;
        this.coachId = coachId;
        this.showType = showType;
    }
}
