/*
 * Holds one entry for a sorted list: a name, a logo string, the letters it is sorted under and a
 * selection flag, all set and read through plain accessors with no checks.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class SortModel implements Serializable {

    private String name;
    private String logo;
    private String sortLetters;
    /**
     * Defaults to false, so a new entry starts unselected until setSelect(true) is called.
     */
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
