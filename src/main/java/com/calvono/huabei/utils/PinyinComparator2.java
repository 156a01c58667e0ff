/*
 * Orders AreaCodeModel items by sort letter with the same rule as PinyinComparator: "@" first, "#"
 * last, and the rest in String order.
 */
package com.calvono.huabei.utils;

import com.calvono.huabei.model.AreaCodeModel;

import java.util.Comparator;

public class PinyinComparator2 implements Comparator<AreaCodeModel> {

    @Override
    public int compare(AreaCodeModel o1, AreaCodeModel o2) {


        //这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        }
        // Equal letters have already returned 0, so "@" against "@" never reaches this test.
        if (o1.getSortLetters().equals("@")//"@"排在前
                || o2.getSortLetters().equals("#")) {
            return -1;
        }
        else if(o1.getSortLetters().equals("#")//"#"排在末
                || o2.getSortLetters().equals("@")) {
            return 1;
        }
        else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }

}
