/*
 * Pairs a StorySubModel.DataBean.TempBean reference with an int fromWhere. Both are set by the
 * only constructor, with the reference stored as given.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class SelectStorySubEveBus implements Serializable {
    public StorySubModel.DataBean.TempBean model;
    public int fromWhere;

    public SelectStorySubEveBus(StorySubModel.DataBean.TempBean model, int fromWhere) {
        this.model = model;
        this.fromWhere = fromWhere;
    }
}
