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
        // Values below 9999999999 are taken as seconds and scaled to milliseconds.
        if (time < 9999999999L) {
            time = time * 1000L;
        }
        long curTime = time;
        long todayStart = getTodayStartMillis();
        // Times from local midnight onward, including future ones, show only "HH:mm". Earlier
        // times show the date.
        if ((curTime - todayStart) >= 0) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            return simpleDateFormat.format(new Date(curTime));
        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd yyyy", Locale.getDefault());
            return "" + simpleDateFormat.format(new Date(curTime));
        }
    }

    /**
     * lastTime is in seconds and hours are dropped, e.g. 3725 -> "02:05".
     */
    public static String formatDuration(long lastTime) {
        StringBuilder ret = new StringBuilder();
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

    public static long getTodayStartMillis() {
        Calendar todayStart = Calendar.getInstance();
        // Midnight in the default time zone.
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.SECOND, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.MILLISECOND, 0);
        return todayStart.getTimeInMillis();
    }
}
