/*
 * Builds a visitor id from the device id and the clock and persists it through BizPreference under
 * youkeUidKey. getYoukeUid returns the stored value and generates a new id only when that value is
 * empty.
 */
package com.melrilia.livo.biz.base.utils;

import android.text.TextUtils;

import com.melrilia.livo.lib.log.Zlog;

import java.util.zip.CRC32;

public class YoukeUtils {

    public static String youkeUidKey = "youkeuid";

    /**
     * 生成游客ID的随机数
     */
    public static String generateYoukeUid() {

        String deviceId = BizUtils.getDeviceId();

        // Keeping the remainder of the millisecond clock modulo 100000000 limits this part to at
        // most 8 digits, and the CRC32 value adds at most 10.
        long timestamp = (System.currentTimeMillis() % 100000000);

        CRC32 crc32 = new CRC32();
        crc32.update(deviceId.getBytes());
        long deviceHash = crc32.getValue();

        // The joined string is forced to exactly 18 characters; e.g. timestamp 5000 and hash 12345
        // give 500012345, which gets nine zeros appended, while longer results are cut to their
        // first 18 characters.
        String youkeid = String.valueOf(timestamp) + String.valueOf(deviceHash);

        if (youkeid.length() > 18) {
            youkeid = youkeid.substring(0, 18);
        } else if (youkeid.length() < 18) {
            int padding = 18 - youkeid.length();
            for (int i = 0; i < padding; ++i) {
                youkeid += "0";
            }
        }

        //生成此随机ID后彻底将其存起来，永远生成一个ID
        saveYoukeUid(youkeid);

        return youkeid;
    }

    /**
     * 获得游客ID的随机数
     */
    public static String getYoukeUid() {

        String youkeuid = BizPreference.getString(youkeUidKey);

        Zlog.info("UID", "getYoukeUid ------->" + "本地随机ID = " + youkeuid);

        // A missing or empty stored value triggers generation, which also saves the new id.
        if (TextUtils.isEmpty(youkeuid)) {
            youkeuid = generateYoukeUid();
        }

        return youkeuid;

    }

    /**
     * 将游客ID存起来
     *
     * @param youkeuid 游客随机ID
     */
    public static void saveYoukeUid(String youkeuid) {
        if (!TextUtils.isEmpty(youkeuid)) {
            BizPreference.putString(youkeUidKey, youkeuid);
        }
    }

}
