/*
 * Carries a track record by reference, not a copy, in a public field that may hold null.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class DeleteTrailEveBus implements Serializable{

    public HistoryTrailModel.DataBean.TracksBean data;

    public DeleteTrailEveBus(HistoryTrailModel.DataBean.TracksBean data){
        this.data=data;
    }
}
