/*
 * Serializable holder for a finish flag, a user id and an image path; the code sets no rule that
 * links the three.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class ShowTeacherEveBus implements Serializable {
    public boolean isFinish;
    public int userId;
    public String imagePath;

    public ShowTeacherEveBus(boolean isFinish, int userId, String imagePath) {
        this.isFinish = isFinish;
        this.userId = userId;
        this.imagePath = imagePath;
    }
}
