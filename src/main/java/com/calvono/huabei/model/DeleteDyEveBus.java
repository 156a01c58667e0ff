/*
 * Carries one activity id in a public int set by its only constructor.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class DeleteDyEveBus implements Serializable {

    //执行删除动态操作的id
    public int activityId;

    public DeleteDyEveBus(int activityId){
        this.activityId=activityId;
    }
}
