package com.calvono.huabei.model.enums;

/**
 * Declaration order fixes ordinal() and values() order, so reordering the constants changes both.
 */
public enum TabWhich {
    //首页
    INDEX_HOMEPAGE,
    //商店
    INDEX_STORE,
    //足迹
    INDEX_TRAIL,
    //动态
    INDEX_DYNAMIC,
    //个人中心
    INDEX_PERSONAL
}
