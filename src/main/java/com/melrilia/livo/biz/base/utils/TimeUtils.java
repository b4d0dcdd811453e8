/*
 * Formats epoch timestamps and second counts as text. The timestamp methods accept seconds or
 * milliseconds alike by treating any value below 9999999999 as seconds. formatCreateTime compares
 * against getTodayStartMillis to choose a short or long form.
 */
package com.melrilia.livo.biz.base.utils;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static final int MILLIS_PER_DAY = 24 * 60 * 60 * 1000;

    @SuppressLint("SimpleDateFormat")
    public static String formatCreateTime(long time) {
        // Values below 9999999999 are taken as seconds and scaled by 1000; larger ones are already
        // milliseconds.
        if (time < 9999999999L) {
            time = time * 1000L;
        }
        long curTime = time;
        long todayStart = getTodayStartMillis();
        // Anything from local midnight on, future times included, shows only as "HH:mm"; earlier
        // times get "MM/dd yyyy".
        if ((curTime - todayStart) >= 0) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            return simpleDateFormat.format(new Date(curTime));
        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd yyyy", Locale.getDefault());
            return "" + simpleDateFormat.format(new Date(curTime));
        }
    }

    public static String formatDuration(long lastTime) {
        StringBuilder ret = new StringBuilder();
        // Minutes are taken modulo 60, so hours are dropped: 3725 seconds gives "02:05".
        // formatCallDuration adds the hours back in front.
        int minute = (int) (lastTime / 60 % 60);
        if (minute < 10) {
            ret.append("0");
        }
        ret.append(minute);
        ret.append(":");
        int second = (int) (lastTime % 60);
        if (second < 10) {
            ret.append("0");
        }
        ret.append(second);
        return ret.toString();
    }

    /**
     * Seconds or milliseconds (as formatCreateTime tells them apart) as "yyyy-MM-dd HH:mm".
     */
    public static String formatTime(long time) {
        if (time < 9999999999L) {
            time = time * 1000L;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }

    /**
     * Seconds or milliseconds as "yyyy-MM-dd HH:mm:ss".
     */
    public static String formatDateTime(long time) {
        if (time < 9999999999L) {
            time = time * 1000L;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(time));
    }

    /**
     * A call length in seconds: "mm:ss", or "HH:mm:ss" from one hour on, e.g. 3725 -> "01:02:05".
     */
    public static String formatCallDuration(long seconds) {
        if (seconds < 3600) {
            return formatDuration(seconds);
        }
        return String.format(Locale.US, "%02d:%s", seconds / 3600, formatDuration(seconds));
    }

    public static long getTodayStartMillis() {
        // Uses the default time zone, so "today" starts at local midnight.
        Calendar todayStart = Calendar.getInstance();
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.SECOND, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.MILLISECOND, 0);
        return todayStart.getTimeInMillis();
    }
}
