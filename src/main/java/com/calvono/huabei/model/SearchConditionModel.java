/*
 * Bundles a category string, an int fromWhere and a condition string into one Serializable value
 * with plain getters and setters.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class SearchConditionModel implements Serializable {

    private String category;

    private int fromWhere;

    private String condition;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getFromWhere() {
        return fromWhere;
    }

    public void setFromWhere(int fromWhere) {
        this.fromWhere = fromWhere;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    /**
     * This is the only constructor, so every instance starts with all three values supplied.
     * Declaring it stops Java from adding a no-argument constructor.
     */
    public SearchConditionModel(String category, int fromWhere, String condition) {
        this.fromWhere = fromWhere;
        this.category = category;
        this.condition = condition;
    }

}
