/*
 * Carries isTeacher, videoId, fromWhere and position; the constructor takes them in that order,
 * which differs from the order the fields are declared.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

/**
 * 是否设为教练eventBus
 */

public class TeacherStatusEveBus implements Serializable{

    public boolean isTeacher;
    public int position,fromWhere;
    public String videoId;

    public TeacherStatusEveBus(boolean isTeacher, String videoId, int fromWhere, int position) {
        this.isTeacher = isTeacher;
        this.videoId = videoId;
        this.fromWhere = fromWhere;
        this.position = position;
    }
}
