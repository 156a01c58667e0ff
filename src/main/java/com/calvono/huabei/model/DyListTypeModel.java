/*
 * Holds one list category's name, type and selected flag as public fields, with setters but no
 * getters, so readers use the fields directly.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class DyListTypeModel implements Serializable {

    //分类名称
    public String name;
    //分类类型
    public String type;
    //是否选中
    public boolean isSelect;

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
