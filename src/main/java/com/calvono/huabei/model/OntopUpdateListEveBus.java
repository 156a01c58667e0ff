/*
 * Carries whether a list should refresh and an int code for where the request came from.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class OntopUpdateListEveBus implements Serializable {

    public boolean isUpdate;//是否更新数据
    public int fromWhere;//从哪里跳转过来

    public OntopUpdateListEveBus(boolean isUpdate, int fromWhere) {
        this.isUpdate = isUpdate;
        this.fromWhere = fromWhere;
    }
}
