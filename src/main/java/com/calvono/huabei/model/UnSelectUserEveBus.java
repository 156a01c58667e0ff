/*
 * Carries one UserBean reference exactly as given, with no copy and no null check.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class UnSelectUserEveBus implements Serializable {
    public UserBean userBean;

    public UnSelectUserEveBus(UserBean userBean) {
        this.userBean = userBean;
    }
}
