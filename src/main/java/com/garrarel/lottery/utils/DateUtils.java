/*
 * Static helpers that format Date values to strings, parse strings back with fixed or caller-given
 * SimpleDateFormat patterns, and compare times or count the distance between them. Each method
 * builds its own SimpleDateFormat in the default locale and time zone, so no formatter is shared
 * between calls. Most parse helpers print the ParseException and return null, false, 0, an empty
 * string or no instead of throwing. formatSmartTime and resolveTimeSlot turn the current clock
 * into display text.
 */
package com.garrarel.lottery.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    /**
     * 时间日期格式化到年月日时分.
     */
    public static String FORMAT_MINUTE = "yyyy-MM-dd HH:mm";

    /**
     * 时间日期格式化到年月日.
     */
    public static String FORMAT_DATE = "yyyy-MM-dd";


    /**
     * 将日期格式化为MM-dd HH:mm.
     */
    public static String FORMAT_SHORT_MINUTE = "MM-dd HH:mm";


    public static String FORMAT_COMPACT_DATE = "yyyyMMdd";


    public static String FORMAT_DATE_WEEKDAY = "yyyy-MM-dd E";

    public static String FORMAT_SHORT_DATE_WEEKDAY = "MM-dd E";

    public static String FORMAT_SLASH_SECOND = "yyyy/MM/dd HH:mm:ss";

    public static String FORMAT_SLASH_DATE = "yyyy/MM/dd";

    public static String FORMAT_MONTH_DAY_TIME = "MM-dd HH:mm";


    /**
     * 当天显示HH:mm，往年显示yyyy-MM-dd，其余显示MM-dd
     */
    public static String formatSmartTime(long dateSeconds) {

        // The argument is used as epoch milliseconds (new Date(dateSeconds) below), so this age is
        // in milliseconds too.
        long timercha = new Date().getTime() - dateSeconds;


        StringBuffer date = new StringBuffer();
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            String year = String.valueOf(calendar.get(Calendar.YEAR));
            String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
            String day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));

            Date current = new Date(dateSeconds);
            calendar.setTime(current);
            String y = String.valueOf(calendar.get(Calendar.YEAR));
            String m = "";
            if ((calendar.get(Calendar.MONTH) + 1) < 10) {
                m = "0" + String.valueOf(calendar.get(Calendar.MONTH) + 1);
            } else {
                m = String.valueOf(calendar.get(Calendar.MONTH) + 1);
            }

            String d = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));

            String times = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
            String mins = String.valueOf(calendar.get(Calendar.MINUTE));

            if (Integer.parseInt(times) < 10) {
                times = "0" + times;
            }

            if (Integer.parseInt(mins) < 10) {
                mins = "0" + mins;
            }

            // Shows the clock time only when the value is less than 24 hours old and falls on
            // today's day of month; 09:05 today gives 09:05. A value from an earlier year gives
            // yyyy-MM-dd, and anything else gives MM-dd. Month and day are zero-padded in both.
            if (timercha < 86400000 && day.equals(d)) {
                date.append(times
                        + ":" + mins);
            } else if (calendar.get(Calendar.YEAR) < Calendar.getInstance()
                    .get(Calendar.YEAR)) {
                date.append(y
                        + "-"
                        + m
                        + "-"
                        + (calendar.get(Calendar.DAY_OF_MONTH) < 10 ? "0"
                        + String.valueOf(calendar.get(Calendar.DAY_OF_MONTH))
                        : d));

            } else {
                date.append(m
                        + "-"
                        + (calendar.get(Calendar.DAY_OF_MONTH) < 10 ? "0"
                        + String.valueOf(calendar.get(Calendar.DAY_OF_MONTH))
                        : d));
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return date.toString();
    }


    /***
     * 格式化日期
     *
     * @param date    日期
     * @param pattern 格式类型
     * @return 格式化后的日期字符串
     */
    public static String formatDate(Date date, String pattern) {
        // formatDate, formatDatePattern and formatDateWithFormat all format with the caller's
        // pattern in the same way.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }

    /***
     * 解析日期 yyyy年MM月
     *
     * @param time
     * @return
     */
    public static Date parseYearMonth(String time) {
        // parse reads from the start of the string and ignores any text after the pattern ends; a
        // mismatch returns null.
        SimpleDateFormat ymd = new SimpleDateFormat("yyyy年MM月");
        Date date = null;
        try {
            date = ymd.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /***
     * 解析日期 yyyy年MM月dd日
     * @param time
     * @return
     */
    public static Date parseYearMonthDay(String time) {
        SimpleDateFormat ymd = new SimpleDateFormat("yyyy年MM月dd日");
        Date date = null;
        try {
            date = ymd.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }


    /**
     * 格式化日期
     *
     * @param date date
     * @param f    format
     * @return StringDate
     */
    public static String formatDatePattern(Date date, String f) {

        SimpleDateFormat formatter = new SimpleDateFormat(f);
        return formatter.format(date);

    }

    public static String formatMonthDay(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd");

        return formatter.format(date);
    }

    public static String formatIsoDate(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(date);
    }

    /**
     * 格式化日期
     *
     * @param date date
     * @param f    format
     * @return StringDate
     */
    public static String formatDateWithFormat(Date date, String f) {
        SimpleDateFormat formatter = new SimpleDateFormat(f);
        return formatter.format(date);
    }

    /**
     * 解析日期
     *
     * @param date date
     * @param f    format
     * @return Date
     */
    public static Date parseDate(String date, String f) {
        SimpleDateFormat formatter = new SimpleDateFormat(f);
        Date d = null;
        try {
            d = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }


    /**
     * 格式化日期
     *
     * @param date date
     * @return StringDate
     */
    public static String formatDateTime(Date date, Boolean twentyfour) {

        String f = "yyyy-MM-dd HH:mm";
        // false switches to hh, the 1 to 12 hour. The pattern has no AM/PM field, so 13:05 and
        // 01:05 print alike.
        if (!twentyfour)
            f = "yyyy-MM-dd hh:mm";

        SimpleDateFormat formatter = new SimpleDateFormat(f);
        return formatter.format(date);
    }

    /**
     * 24小时制
     *
     * @param date
     * @return
     */
    public static String formatHourMinute(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        return formatter.format(date);
    }


    /***
     * 格式化当前时间
     *
     * @param pattern 格式类型
     * @return 格式化后的日期字符串
     */
    public static String formatNow(String pattern) {

        // An empty pattern falls back to yyyy-MM-dd. pattern must not be null, because equals is
        // called on it.
        pattern = pattern.equals("") ? "yyyy-MM-dd" : pattern;
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        return formatter.format(new Date(System.currentTimeMillis()));
    }

    public static String currentHourMinute() {

        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        return formatter.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 格式化日期 yyyy年MM月
     *
     * @param date date
     * @return StringDate
     */
    public static String formatChineseYearMonth(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月");
        return formatter.format(date);
    }

    /**
     * 解析时间
     *
     * @param time
     * @return
     */
    public static Date parseDateTime(String time) {
        SimpleDateFormat cal = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date calendar = null;
        try {
            calendar = cal.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * 格式化时间 yyyy年MM月dd日 hh:mm
     *
     * @param time
     * @return
     */
    public static String formatChineseDateTime(Date time) {
        // hh gives a 12-hour clock with no AM/PM marker.
        SimpleDateFormat cal = new SimpleDateFormat("yyyy年MM月dd日 hh:mm");
        String date = cal.format(time);

        return date;

    }

    /**
     * 格式化时间
     *
     * @param time 时间
     * @return yyyy-MM-dd HH:mm:ss
     */
    public static String formatDateTimeSeconds(Date time) {
        SimpleDateFormat cal = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = cal.format(time);

        return date;

    }


    /**
     * 格式化为yyyy-MM
     */
    public static String formatYearMonth(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        return sdf.format(date);
    }

    /**
     * The input must match yyyy-MM-dd HH:mm:ss and is re-printed with dateFormat; with MM-dd, the
     * month and day are kept and the time is dropped.
     */
    public static String convertDateTime(String datetime, String dateFormat) {

        SimpleDateFormat outsdf = new SimpleDateFormat(dateFormat);
        SimpleDateFormat insdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date date = null;
        try {
            date = insdf.parse(datetime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String reStr = outsdf.format(date);


        return reStr;
    }

    /**
     * Takes the output pattern first and the input pattern last. Any exception while parsing or
     * formatting yields an empty string.
     */
    public static String reformatDate(String date, String dateFormat, String informat) {
        String ff = "";

        SimpleDateFormat outsdf = new SimpleDateFormat(dateFormat);
        SimpleDateFormat insdf = new SimpleDateFormat(informat);

        try {
            Date da = insdf.parse(date);

            ff = outsdf.format(da);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ff;
    }

    /**
     * 得到二个日期间的间隔天数
     */
    public static int daysBetween(String afterTime, String beforeTime) {

        // Counts days as a float from the minute-precision times, and the int cast truncates
        // toward zero. A positive gap under one day gives 0: 12 hours later gives 0.5, then 0. A
        // negative gap under one day is forced to -1: 12 hours earlier gives -0.5, then -1.
        // Unparseable input returns 0.
        float betweenDays = 0;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        try {
            Date afterDate = sdf.parse(afterTime);
            Date beforeDate = sdf.parse(beforeTime);
            betweenDays = (afterDate.getTime() - beforeDate.getTime()) / 1000f
                    / 60f / 60f / 24f;

        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (betweenDays != 0 && betweenDays < 0) {
            if (betweenDays > -1)
                betweenDays = -1;
        }

        return (int) betweenDays;
    }

    public static int daysSince(long now, String from) {

        long distance = 0;
        Date nowDate = new Date(now);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Formatting and re-parsing now with yyyy-MM-dd drops the time of day, so both values
            // are local midnights. Rounding absorbs a 23- or 25-hour day across a daylight-saving
            // change. Any time on the day after from gives 1, and a from date in the future gives
            // a negative count.
            Date today = sdf.parse(sdf.format(nowDate));
            Date fromDate = sdf.parse(from);
            distance = Math.round((today.getTime() - fromDate.getTime()) / 1000d / 60 / 60 / 24);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return (int) distance;
    }

    /**
     * 判断某一时间是否晚于给定时间
     *
     * @param time
     * @param dateTime
     * @return
     */
    public static boolean isAfter(long time, String dateTime) {

        boolean isAfter = false;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date beforeDate = sdf.parse(dateTime);

            // The comparison is strict, so equal instants give false; dateTime is read to the
            // minute.
            isAfter = time > beforeDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }


        return isAfter;
    }

    /**
     * 判断某一时间是否不早于另一时间
     *
     * @param time
     * @return
     */
    public static boolean isNotBefore(String time, String anothertime) {

        boolean isAfter = false;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date afterDate = sdf.parse(time);
            Date beforeDate = sdf.parse(anothertime);

            // Uses >=, so two equal minutes count as not before.
            isAfter = afterDate.getTime() >= beforeDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }


        return isAfter;
    }

    public static boolean isAfterDate(String time, String anothertime) {

        boolean isAfter = false;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date afterDate = sdf.parse(time);
            Date beforeDate = sdf.parse(anothertime);

            // Compares whole days only, so the same day gives false.
            isAfter = afterDate.getTime() > beforeDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }


        return isAfter;
    }

    /**
     * 获取相应的hour以后的时间
     *
     * @param time
     * @return
     */
    public static String resolveTimeSlot(String time, int hour, int hour_minute) {
        // Parsing HH:mm text anchors now, time and 23:59 to the same base day, so they can be
        // compared. time is moved forward by hour * hour_minute hours. The result is next when
        // that passes 23:59, the new HH:mm when it is still ahead of the current clock time, and
        // no otherwise. Example: 22:30 with hour 1 and hour_minute 2 becomes 00:30 of the
        // following base day, past 23:59, so next.
        Date now = new Date();
        Date left = new Date();
        Date endTime = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        String str = "no";
        try {
            now = sdf.parse(sdf.format(System.currentTimeMillis()));


            long timeLong = sdf.parse(time).getTime() + (long) hour * hour_minute * 1000L * 60L * 60L;

            long nowDayLong = sdf1.parse(sdf1.format(System.currentTimeMillis())).getTime();

            long endDayLong = nowDayLong + sdf.parse("23:59").getTime();

            System.out.println(timeLong + ":" + endDayLong);

            // nowDayLong is on both sides, so this compares timeLong with 23:59 on the base day.
            if ((timeLong + nowDayLong) > endDayLong) {
                return "next";
            } else if (timeLong > now.getTime()) {
                str = sdf.format(timeLong);
            } else {
                str = "no";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }


        return str;
    }

    /**
     * 在给定日期上增加天数
     *
     * @param times
     * @param dateformat
     * @param days
     * @return
     */
    public static Date addDays(String times, String dateformat, int days) {
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat(dateformat);
        try {
            date = sdf.parse(times);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Adds whole 24-hour blocks of milliseconds, so across a daylight-saving change the
        // wall-clock time shifts by an hour. days * 1000L widens to long before multiplying.
        long lastPayLong = date.getTime() + days * 1000L * 60L * 60L * 24L;

        return new Date(lastPayLong);
    }
}
