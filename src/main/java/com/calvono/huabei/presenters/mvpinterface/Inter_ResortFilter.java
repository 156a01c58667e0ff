/*
 * Shows resort areas as a String-keyed Integer map, plus CommonInter.
 */
package com.calvono.huabei.presenters.mvpinterface;

import java.util.HashMap;

/**
 * 雪场-筛选
 */
public interface Inter_ResortFilter extends CommonInter {
    void showAreas(HashMap<String,Integer> areas);
}
