/*
 * Static helpers that turn epoch times and second counts into display strings, and map a month and
 * day onto an entry of a name array read from resources. loadConstellationNames fills a shared
 * static array once, and getConstellationFromBirthday calls it before each lookup.
 * getConstellation called alone returns an empty string until that array is filled. Formatting
 * uses the default locale and time zone. Parse and format failures are logged or caught and turned
 * into a fallback string rather than thrown.
 */
package com.melrilia.livo.biz.base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.melrilia.livo.biz.base.R;
import com.melrilia.livo.lib.utils.HLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Shared cache filled once from a string array resource; it stays null until
     * loadConstellationNames succeeds with a usable context.
     */
    public static String[] constellationNames = null;
    /**
     * Cutoff day per month, indexed by month - 1: a day below the cutoff keeps index month - 1,
     * otherwise the next index is used.
     */
    public static final int[] constellationDays = new int[]{20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    public static void loadConstellationNames(Context context) {
        try {
            // Loads only while the cache is still null, so later calls with another context keep
            // the first array.
            if (constellationNames == null && context != null && context.getResources() != null) {
                constellationNames = context.getResources().getStringArray(R.array.a);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 格式化时间
     */
    public static String formatDate(long time, String format) {
        try {
            Date date = new Date(time);
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
            return sdf.format(date);
        } catch(Exception e) {
            HLog.logInfo("DateUtils", e.toString());
            return "";
        }
    }

    /**
     * 分割时长
     */
    public static String[] splitDuration(long dur) {
        if (dur <= 0) {
            return new String[]{"00", "00", "00"};
        } else if (dur < 60) {
            return new String[]{"00", "00", String.format(Locale.getDefault(), "%02d", dur % 60)};
        } else if (dur < 60 * 60) {
            return new String[]{"00", String.format(Locale.getDefault(), "%02d", dur / 60), String.format(Locale.getDefault(), "%02d", dur % 60)};
        } else {
            // Example: 3725 splits into 1 hour, 2 minutes, 5 seconds, giving {"01","02","05"};
            // hours are not capped at 24, so 90000 gives "25".
            return new String[]{String.format(Locale.getDefault(), "%02d", dur / 60 / 60),
                    String.format(Locale.getDefault(), "%02d", (dur % 3600) / 60),
                    String.format(Locale.getDefault(), "%02d", dur % 60)};
        }
    }

    /**
     * 格式化时长
     *
     * @param dur seconds
     */
    public static String formatDuration(long dur) {
        if (dur <= 0) {
            return "00:00";
        } else if (dur < 60) {
            return String.format(Locale.getDefault(), "00:%02d", dur % 60);
        } else if (dur < 60 * 60) {
            // Under an hour the hour field is dropped: 125 gives "02:05", while 3725 takes the
            // branch below and gives "01:02:05".
            return String.format(Locale.getDefault(), "%02d:%02d", dur / 60, dur % 60);
        } else {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d",
                    dur / 60 / 60,
                    (dur % 3600) / 60,
                    dur % 60);
        }
    }

    public static String getConstellation(int month, int day) {
        try {
            // Example: month 3, day 25 compares against 21 and returns index 3, while day 10
            // returns index 2. December on or after its cutoff reads index 12, so the array needs
            // 13 entries. Any out-of-range index or a null array ends in the catch and returns an
            // empty string.
            return day < constellationDays[month - 1] ? constellationNames[month - 1] : constellationNames[month];
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getConstellationFromBirthday(Context context, String birthday) {
        // Expects dash-separated year-month-day text and reads only the second and third parts;
        // anything without exactly three parts, or with non-numeric parts, yields an empty string.
        if (TextUtils.isEmpty(birthday) || !birthday.contains("-")) {
            return "";
        }
        try {
            loadConstellationNames(context);
            String[] temp = birthday.split("-");
            if (temp.length == 3) {
                int month = Integer.parseInt(temp[1]);
                int day = Integer.parseInt(temp[2]);
                return getConstellation(month, day);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int getConstellationIndex(int month, int day) {
        // Same cutoff rule as getConstellation but with no try, so a month outside 1..12 throws;
        // results range from 0 to 12.
        return day < constellationDays[month - 1] ? month - 1 : month;
    }

    /**
     * Rounds down: 3599 seconds passes 59 to the minute string and 3600 passes 1 to the hour
     * string. Anything up to 60 seconds shares one fixed string, and non-positive input gets
     * another.
     */
    public static String formatDurationText(long seconds) {
        if (seconds <= 0) {
            return StringUtils.getStringRes(R.string.E7);
        } else if (seconds <= 60) {
            return StringUtils.getStringRes(R.string.Mw);
        } else if (seconds < 3600) {
            return StringUtils.getStringRes(R.string.Dg, seconds / 60);
        } else if (seconds < 86400) {
            return StringUtils.getStringRes(R.string.Cg, seconds / 3600);
        } else {
            return StringUtils.getStringRes(R.string.Bg, seconds / 86400);
        }
    }

    /**
     * Rounds any remainder up instead: 61 seconds passes 2 minutes, 3601 passes 2 hours and 86401
     * passes 2 days.
     */
    public static String formatDurationCeil(long seconds) {
        if (seconds <= 0) {
            return StringUtils.getStringRes(R.string.E7);
        } else if (seconds <= 60) {
            return StringUtils.getStringRes(R.string.Mw);
        } else if (seconds < 3600) {
            return StringUtils.getStringRes(R.string.Dg, seconds / 60 + ((seconds % 60 > 0) ? 1 : 0));
        } else if (seconds < 86400) {
            return StringUtils.getStringRes(R.string.Cg, seconds / 3600 + ((seconds % 3600 > 0) ? 1 : 0));
        } else {
            return StringUtils.getStringRes(R.string.Bg, seconds / 86400 + ((seconds % 86400 > 0) ? 1 : 0));
        }
    }

    /**
     * @param format    输出样式
     * @param timestamp 秒或毫秒 时间戳类型
     */
    public static String formatTimestamp(String format, Long timestamp) {
        try {
            long mill = timestamp;
            // Example: 1,500,000,000 is below the threshold, so it is read as seconds and becomes
            // 1,500,000,000,000 ms.
            if (timestamp < 1e10) {  // 小于 1e10 视为秒，转为毫秒
                mill = timestamp * 1000;
            }
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
            return sdf.format(new Date(mill));
        } catch (Exception e) {
            HLog.logInfo("DateUtils", e.toString());
            // On a bad pattern the raw number is returned as text, not an empty string as in
            // formatDate.
            return timestamp.toString();
        }
    }

    /**
     * 是否同一天
     */
    public static boolean isSameDay(long time1, long time2) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(time1);

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(time2);

        // Both calendars use the default time zone, so two instants match only if they fall on the
        // same local date in that zone.
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR);
    }

    public static String formatTimestampString(String timestamp) {
        if (TextUtils.isEmpty(timestamp)) {
            return "";
        }
        // Text with any non-digit, a minus sign included, is returned unchanged as if already
        // formatted.
        if (!TextUtils.isDigitsOnly(timestamp)) {
            return timestamp;
        }
        try {
            // More than 19 digits overflows long; the exception is caught below and the input is
            // returned unchanged.
            long mill = Long.parseLong(timestamp);
            if (mill < 1e10) {  // 小于 1e10 视为秒，转为毫秒
                mill = mill * 1000;
            }
            // Fixed pattern of abbreviated month, day and year, with month names taken from the
            // default locale.
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
            return sdf.format(new Date(mill));
        } catch (Exception e) {
            HLog.logInfo("DateUtils", e.toString());
            return timestamp;
        }
    }
}
