/*
 * Carries a success flag together with the member entry it concerns; both fields are public and
 * can be changed after construction.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class NegateMemberEveBus implements Serializable {

    public boolean isSuccess;
    public MemberListModel.DataBean.MembersBean data;

    public NegateMemberEveBus(boolean isSuccess, MemberListModel.DataBean.MembersBean data) {
        this.isSuccess = isSuccess;
        this.data = data;
    }
}
