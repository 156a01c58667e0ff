/*
 * Formats and parses dates in Locale.CHINA and turns second counts into clock text or Chinese
 * hour/minute text. Timestamps go through the private calendar helper or through a fresh
 * SimpleDateFormat on each call. The duration helpers use integer division, so leftover seconds
 * are dropped. iydFormatDateLong chooses a pattern by comparing the timestamp's year and day of
 * year with the current ones.
 */
package com.calvono.huabei.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与时长格式化。时间戳为毫秒，时长为秒
 */
public class DateUtil {

    /**
     * These patterns follow SimpleDateFormat letters, so MM is the month and mm is the minute.
     */
    public static final String FORMAT_LONG = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_LONG_No_Second = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_SHORT = "yyyy-MM-dd";
    public static final String FORMAT_SPRIT = "yyyy/MM/dd";
    public static final String FORMAT_SHORT_CN = "yyyy年MM月dd";
    public static final String FORMAT_SHORT_CN2 = "yyyy年MM月dd日 HH:mm";
    public static final String FORMAT_SHORT_CN3 = "yyyy年MM月dd日";
    public static final String FORMAT_SHORT_NO_DAY = "yyyy年MM月";
    public static final String FORMAT_SHORT_No_year_WITH_CHINESE = "MM月dd日";
    public static final String FORMAT_HOUR_MINUTE = "HH:mm";
    public static final String FORMAT_HOUR_MINUTE_2 = "HH:mm";
    public static final String FORMAT_HOUR_MINUTE_3 = "MM-dd HH:mm";
    public static final String FORMAT_MEDIA_TYPE = "yyyyMMddHHmmss";

    private static final String[] STAR_SEATS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    //每月中进入下一星座的日子
    private static final int[] STAR_SEAT_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    public static String format(Date date, String pattern) {
        // A new SimpleDateFormat is made on each call, because that class keeps mutable state and
        // cannot be shared across threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String formatDateLong(long timeMillis, String pattern) {
        return format(new Date(timeMillis), pattern);
    }

    public static String getNow(String pattern) {
        return format(new Date(), pattern);
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * 解析失败时为0
     */
    public static long strToLong(String str, String pattern) {
        try {
            // Parses in the default time zone. A string the pattern cannot read gives 0, which is
            // the same value as the epoch instant.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(str).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static Calendar calendar(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return calendar;
    }

    public static int getYear(long timeMillis) {
        return calendar(timeMillis).get(Calendar.YEAR);
    }

    //1-12
    public static int getMonth(long timeMillis) {
        return calendar(timeMillis).get(Calendar.MONTH) + 1;
    }

    public static int getDay(long timeMillis) {
        return calendar(timeMillis).get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 星座
     */
    public static String getStarSeat(int month, int day) {
        // Index month-1 holds the sign that ends in that month and index month holds the one that
        // starts, which is why the array has 13 entries with 摩羯座 at both ends. For example, (12,
        // 25): 25 is not below 22, so the result is index 12.
        return day < STAR_SEAT_DAYS[month - 1] ? STAR_SEATS[month - 1] : STAR_SEATS[month];
    }

    /**
     * 今天、昨天显示时间，今年的显示月日，更早的显示年月日
     */
    public static String iydFormatDateLong(long timeMillis) {
        Calendar now = Calendar.getInstance();
        Calendar time = calendar(timeMillis);
        // A different calendar year always gets the full pattern, and the day difference is not
        // checked at all.
        if (now.get(Calendar.YEAR) != time.get(Calendar.YEAR)) {
            return formatDateLong(timeMillis, FORMAT_SHORT);
        }
        // This is the difference in day of year within the same year. 0 gives today with the time
        // and 1 gives yesterday with the time. Any other value, including a negative one for a
        // future timestamp, gives month and day.
        int days = now.get(Calendar.DAY_OF_YEAR) - time.get(Calendar.DAY_OF_YEAR);
        if (days == 0) {
            return "今天 " + formatDateLong(timeMillis, FORMAT_HOUR_MINUTE);
        } else if (days == 1) {
            return "昨天 " + formatDateLong(timeMillis, FORMAT_HOUR_MINUTE);
        }
        return formatDateLong(timeMillis, FORMAT_SHORT_No_year_WITH_CHINESE);
    }

    /**
     * 秒 → HH:mm:ss
     */
    public static String calculationsTime(long seconds) {
        // Hours are not capped at 24: 3725 seconds gives 01:02:05 and 90000 gives 25:00:00.
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * 秒 → mm:ss
     */
    public static String calculationsTime2(int seconds) {
        // Minutes are not wrapped into hours: 125 gives 02:05 and 3725 gives 62:05. companyTime2
        // switches format before reaching that range.
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 秒 → X小时Y分钟
     */
    public static String companyTime(int seconds) {
        // Leftover seconds are dropped: 59 gives 0分钟, 3600 gives 1小时 and 3660 gives 1小时1分钟.
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        if (hours == 0) {
            return minutes + "分钟";
        }
        return minutes == 0 ? hours + "小时" : hours + "小时" + minutes + "分钟";
    }

    /**
     * 视频时长：秒 → mm:ss，一小时以上为H:mm:ss
     */
    public static String companyTime2(int seconds) {
        if (seconds >= 3600) {
            // Hours are not zero-padded here, so 3725 gives 1:02:05. 3599 still takes the mm:ss
            // path and gives 59:59.
            return String.format(Locale.CHINA, "%d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
        }
        return calculationsTime2(seconds);
    }

    /**
     * 秒 → X小时Y分
     */
    public static String companyTimeNoSecond(int seconds) {
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        // Unlike companyTime, a zero minute count is kept: 3600 gives 1小时0分 and 90 gives 1分.
        return hours == 0 ? minutes + "分" : hours + "小时" + minutes + "分";
    }

    /**
     * 秒 → 小时数，一位小数
     */
    public static String companyTimeOnlyHour(int seconds) {
        // Uses float division and String.format rounding to one decimal: 5400 gives 1.5 and 100
        // gives 0.0.
        return String.format(Locale.CHINA, "%.1f", seconds / 3600f);
    }

    /**
     * 秒 → HH小时mm分（第0-1位为小时，第4-5位为分钟）
     */
    public static String companyTimeOther(int seconds) {
        // The two-digit fields keep the documented character positions for counts under 100 hours,
        // so 3725 gives 01小时02分. At 360000 seconds or more, the hour field widens and shifts those
        // positions.
        return String.format(Locale.CHINA, "%02d小时%02d分", seconds / 3600, seconds % 3600 / 60);
    }
}
