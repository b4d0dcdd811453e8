/*
 * Keeps one keyboard height per orientation in BizPreference, choosing the key from the current
 * orientation on every call. Reads fall back to a per-orientation default, converted from dp once
 * when the class loads. A stored 0 counts as nothing saved. saveHeightIfChanged writes only a
 * non-negative value that differs from what getKeyboardHeight would return.
 */
package com.melrilia.livo.keyboard;

import com.melrilia.livo.biz.base.utils.BizPreference;
import com.melrilia.livo.biz.base.utils.DisplayUtils;

public class KeyBroadLayoutGlobal {
    public static final String KEY_HEIGHT = "mykeyboard.height";
    public static final String KEY_HEIGHT_LAND = "mykeyboard.height.land";
    public static int defaultHeight;
    public static int landscapeDefaultHeight = DisplayUtils.dpToPx(126.0f);
    public static int verticalDefaultHeight = DisplayUtils.dpToPx(281.3f);

    public static int getSavedHeight(int defaultHeight) {
        if (DisplayUtils.isLandscape()) {
            return BizPreference.getInt(KEY_HEIGHT_LAND, defaultHeight);
        }
        return BizPreference.getInt(KEY_HEIGHT, defaultHeight);
    }

    public static int getKeyboardHeight() {
        return getSavedHeight(getOrientationDefaultHeight());
    }

    /**
     * Converted from 90 dp on first use; separate from the orientation defaults that
     * getKeyboardHeight uses.
     */
    public static int getDefaultHeight() {
        if (defaultHeight == 0) {
            defaultHeight = DisplayUtils.dpToPx(90.0f);
        }
        return defaultHeight;
    }

    public static int getOrientationDefaultHeight() {
        return DisplayUtils.isLandscape() ? landscapeDefaultHeight : verticalDefaultHeight;
    }

    public static boolean hasNoSavedHeight() {
        if (DisplayUtils.isLandscape()) {
            return BizPreference.getInt(KEY_HEIGHT_LAND, 0) == 0;
        }
        return BizPreference.getInt(KEY_HEIGHT, 0) == 0;
    }

    public static void saveHeight(int newHeight) {
        if (DisplayUtils.isLandscape()) {
            BizPreference.putInt(KEY_HEIGHT_LAND, newHeight);
        } else {
            BizPreference.putInt(KEY_HEIGHT, newHeight);
        }
    }

    /**
     * The comparison includes the default, so saving a height equal to the default while nothing
     * is stored writes nothing, and hasNoSavedHeight stays true.
     */
    public static void saveHeightIfChanged(int newHeight) {
        if (newHeight >= 0 && getSavedHeight(getOrientationDefaultHeight()) != newHeight) {
            saveHeight(newHeight);
        }
    }
}
