/*
 * Pairs a boolean isAdd with a UserBean reference. Both are stored as given by the only
 * constructor.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class SelectUserEveBus implements Serializable {
    public boolean isAdd;
    public UserBean userBean;

    public SelectUserEveBus(boolean isAdd, UserBean userBean) {
        this.isAdd = isAdd;
        this.userBean = userBean;
    }
}
