/*
 * Captures the SDK level and a normalized device model once, when the class initializes.
 */
package com.melrilia.livo.biz.base.utils;

import android.os.Build;
import android.text.TextUtils;

public class DeviceUtils {
    public static final int sdkVersion = Build.VERSION.SDK_INT;
    public static final String model;

    static {
        // A model of only whitespace becomes "unknown"; any other model is lowercased and trimmed.
        String newLower = TextUtils.isEmpty(Build.MODEL.replaceAll("\\s*", "")) ? "unknown" : Build.MODEL.toLowerCase().trim();
        int length = newLower.length();
        //过滤非法字符，比如中文
        for (int i = 0; i < length; i++) {
            char c = newLower.charAt(i);
            // Any character outside printable ASCII 32..126 clears the whole model to an empty
            // string, not just that character.
            if ((c > 31 && c < 127)) {
                continue;
            }
            newLower = "";
            break;
        }
        model = newLower;
    }

    public static boolean isAtLeastNougat() {
        return sdkVersion >= Build.VERSION_CODES.N;
    }
}
