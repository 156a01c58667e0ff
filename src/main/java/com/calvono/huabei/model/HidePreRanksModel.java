/*
 * Wraps one boolean hide flag, set by the constructor and kept in a public, writable field.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

/**
 * <pre>
 * desc   : 是否隐藏了计算中榜单
 * </pre>
 */

public class HidePreRanksModel implements Serializable {

    public boolean isHide;

    public HidePreRanksModel(boolean isHide) {
        this.isHide = isHide;
    }
}
