/*
 * Helpers for chat message JSON and timestamps: reading the numeric type and the groupId or live
 * id inside the nested extends object, formatting a message time relative to today, and testing
 * whether two timestamps fall on the same calendar day. Malformed JSON yields -1 for the type and
 * null for the ids. Dates are evaluated in the device's default time zone and formatted with its
 * default locale.
 */
package com.melrilia.livo.biz.base.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class BizMsgUtils {

    public static int parseMessageType(String message){
        // -1 marks JSON that failed to parse; valid JSON without a usable type gives 0 from
        // optInt, so the two cases stay distinguishable.
        int type = -1;
        try {
            JSONObject msgObj = new JSONObject(message);
            type = msgObj.optInt("type");
        } catch (JSONException e) {}
        return type;
    }

    /**
     * Chooses the pattern by comparing calendar fields in the default time zone: a time from today
     * formats as HH:mm, for example 09:05, another day of the current year as MM/dd HH:mm, and any
     * other year, future years included, as MM/dd/yyyy HH:mm.
     */
    public static String formatMessageTime(long timestamp){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        int msgYear = calendar.get(Calendar.YEAR);
        int msgMonth = calendar.get(Calendar.MONTH) + 1;
        int msgDay = calendar.get(Calendar.DATE);

        Calendar calendarNow = Calendar.getInstance();
        int yearNow = calendarNow.get(Calendar.YEAR);
        int monthNow = calendarNow.get(Calendar.MONTH) + 1;
        int dayNow = calendarNow.get(Calendar.DATE);

        Calendar calendarYesterday = Calendar.getInstance();
        calendarYesterday.add(Calendar.DATE, -1);

        SimpleDateFormat sdf;
        if (msgYear == yearNow && msgMonth == monthNow && msgDay == dayNow){
            sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        }else {
            if(msgYear == yearNow) {
                sdf = new SimpleDateFormat("MM/dd HH:mm", Locale.getDefault());
            } else {
                sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.getDefault());
            }
        }

        return sdf.format(new Date(timestamp));
    }

    /**
     * Returns extends.groupId as a string, or null when message is not JSON, has no extends object
     * or lacks the key; optString turns a non-string value such as 123 into "123".
     */
    @Nullable
    public static String getGroupIdFromExtends(String message) {
        String groupId = null;
        try {
            JSONObject object = new JSONObject(message).optJSONObject("extends");
            if (object != null && object.has("groupId")) {
                groupId = object.optString("groupId");
            }
        } catch (Exception ignored) {
        }
        return groupId;
    }

    /**
     * Reads the all-lower-case liveid key; JSON keys are case-sensitive, so messages that use
     * liveId need getLiveIdCamelFromExtends instead.
     */
    @Nullable
    public static String getLiveIdFromExtends(String message) {
        String liveId = null;
        try {
            JSONObject object = new JSONObject(message).optJSONObject("extends");
            if (object != null && object.has("liveid")) {
                liveId = object.optString("liveid");
            }
        } catch (Exception ignored) {
        }
        return liveId;
    }

    /**
     * Same lookup as getLiveIdFromExtends, but for the camel-case key liveId.
     */
    @Nullable
    public static String getLiveIdCamelFromExtends(String message) {
        String liveId = null;
        try {
            JSONObject object = new JSONObject(message).optJSONObject("extends");
            if (object != null && object.has("liveId")) {
                liveId = object.optString("liveId");
            }
        } catch (Exception ignored) {
        }
        return liveId;
    }

    /**
     * Compares year, month and day of both timestamps in the default time zone, so two instants a
     * minute apart on either side of local midnight count as different days; argument order does
     * not matter.
     */
    public static boolean isSameDay(long preTimestamp, long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        int msgYear = calendar.get(Calendar.YEAR);
        int msgMonth = calendar.get(Calendar.MONTH) + 1;
        int msgDay = calendar.get(Calendar.DATE);

        Calendar preCalendar = Calendar.getInstance();
        preCalendar.setTimeInMillis(preTimestamp);
        int preYear = preCalendar.get(Calendar.YEAR);
        int preMonth = preCalendar.get(Calendar.MONTH) + 1;
        int preDay = preCalendar.get(Calendar.DATE);

        return msgYear == preYear && msgMonth == preMonth && msgDay == preDay;
    }
}
