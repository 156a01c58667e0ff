/*
 * Bundles an activity id, a share URL string, a success flag and an int fromWhere value. The
 * constructor stores all four as given, with no null or range checks.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class GradeShareEveBus implements Serializable{

    public String activityId;
    public String shareUrl;
    public boolean isSuccess;
    public int fromWhere;

    public GradeShareEveBus(String activityId, String shareUrl, boolean isSuccess, int fromWhere) {
        this.activityId = activityId;
        this.shareUrl = shareUrl;
        this.isSuccess = isSuccess;
        this.fromWhere = fromWhere;
    }
}
