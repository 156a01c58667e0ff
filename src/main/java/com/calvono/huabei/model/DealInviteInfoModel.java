/*
 * Immutable pair of an int origin and a notification id: both fields are final, set once by the
 * constructor and exposed only through getters.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class DealInviteInfoModel implements Serializable{

    //处理哪里的邀请
    private final int fromWhere;

    private final int notification_id;

    public DealInviteInfoModel(int fromWhere,int notification_id){
        this.fromWhere=fromWhere;
        this.notification_id=notification_id;
    }

    public int getFromWhere(){
        return fromWhere;
    }

    public int getNotification_id(){
        return notification_id;
    }
}
