/*
 * Carries a boolean isCheck, an int userId and an imagePath string. All three are set by the only
 * constructor and stay reassignable as public fields.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class SelectTeacherEveBus implements Serializable {
    public boolean isCheck;
    public int userId;
    public String imagePath;

    public SelectTeacherEveBus(boolean isCheck, int userId, String imagePath) {
        this.isCheck = isCheck;
        this.userId = userId;
        this.imagePath = imagePath;
    }
}
