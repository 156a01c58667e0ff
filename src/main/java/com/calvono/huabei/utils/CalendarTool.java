/*
 * Builds the day cells of a month view whose rows start on Sunday. getDateEntityList walks a
 * Calendar one day per cell, starting from the Sunday on or before the 1st. It stops once the
 * month has passed and the last row is full. Each cell is flagged as inside the requested month or
 * not, and as today or not.
 */
package com.calvono.huabei.utils;

import android.content.Context;

import com.calvono.huabei.model.DayModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 月历：给出某月的日期格子，从周日开始，前后用相邻月份的日期补满整周
 */
public class CalendarTool {

    public int mCurrenYear;
    //1-12
    public int mCurrenMonth;

    public CalendarTool(Context context, long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        mCurrenYear = calendar.get(Calendar.YEAR);
        mCurrenMonth = calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * @param month 1-12
     */
    public List<DayModel> getDateEntityList(int year, int month) {
        List<DayModel> days = new ArrayList<>();
        Calendar now = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // Back to the Sunday on or before the 1st.
        calendar.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK));
        // The loop continues while the walk is still inside the month or the last row is
        // incomplete, so the grid has 28, 35 or 42 cells. For example, a 31-day month whose 1st is
        // a Saturday has 6 leading cells, giving 37, and is padded with 5 days of the next month
        // to reach 42.
        do {
            DayModel day = new DayModel();
            day.year = calendar.get(Calendar.YEAR);
            day.month = calendar.get(Calendar.MONTH) + 1;
            day.day = calendar.get(Calendar.DAY_OF_MONTH);
            day.isSelfMonthDate = day.year == year && day.month == month;
            day.isNowDate = day.year == now.get(Calendar.YEAR) && day.month == now.get(Calendar.MONTH) + 1
                    && day.day == now.get(Calendar.DAY_OF_MONTH);
            days.add(day);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        } while (calendar.get(Calendar.MONTH) == month - 1 || days.size() % 7 != 0);
        return days;
    }
}
