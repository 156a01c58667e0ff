/*
 * One calendar cell as public fields; unset ints read 0, booleans false and week null.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class DayModel  implements Serializable{

    public int year;

    public int month;
    public int day;

    /**
     * 是否是本月的日期
     */
    public boolean isSelfMonthDate;


    public String week;


    public boolean isWeekDay;

    public boolean isNowDate;

}
