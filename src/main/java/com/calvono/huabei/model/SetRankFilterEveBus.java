/*
 * Bundles four string filter values (date, year, rank type and time type) into one serializable
 * holder that its constructor fills; the fields stay public and can be reassigned later.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class SetRankFilterEveBus implements Serializable {
    public String date;// 日期
    public String year;// 年份
    public String rankType;// 排名类型
    public String timeType;// 时间类型

    public SetRankFilterEveBus(String date, String year, String rankType, String timeType) {
        this.date = date;
        this.year = year;
        this.rankType = rankType;
        this.timeType = timeType;
    }
}
