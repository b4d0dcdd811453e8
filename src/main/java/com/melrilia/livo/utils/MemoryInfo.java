package com.melrilia.livo.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.melrilia.livo.biz.base.utils.BizPreference;

/**
 * Memory state for the room's effects, and whether global notices are checked (shown) at all.
 */
public class MemoryInfo {

    /**
     * Off while the user has muted global notices (MainVM turns it back on after five minutes).
     */
    public static boolean checkEnabled = true;

    public static boolean getCheckEnabled() {
        return checkEnabled;
    }

    /**
     * True when the system reports low memory, or less than a tenth of the device's memory is
     * free.
     */
    public static boolean isMemoryPressure(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return info.lowMemory || (info.totalMem > 0 && info.availMem < info.totalMem / 10);
    }

    /**
     * SVGA effects are skipped while the room's SVGA effect setting is off (the user's switch, or
     * memory pressure turned it off).
     */
    public static boolean shouldSkipSvgaEffect() {
        return !BizPreference.getBoolean(BizPreference.KEY_ROOM_SVGA_EFFECT, true);
    }
}
