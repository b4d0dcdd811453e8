/*
 * Holds the preference key names used across the app and passes each typed read, write and removal
 * straight to PreferenceHelper, so callers don't deal with the storage helper directly.
 * removeAllKeys clears a fixed list of account, room, VIP and dynamic keys in one call and leaves
 * the other keys declared here in place.
 */
package com.melrilia.livo.biz.base.utils;

import com.melrilia.livo.lib.utils.storage.PreferenceHelper;

/**
 * Keeps no state of its own; every value lives in PreferenceHelper under the string passed as key.
 */
public class BizPreference {
    /**
     * The string values, not the constant names, are the stored keys, so changing a value makes
     * data saved under the old string unreachable; values keep their mixed case exactly, as in
     * APPSFLY_MEDIA_SOURCE and ROOM_svga_effect.
     */
    public static final String KEY_UID="uid";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_NICKNAME="nickname";
    public static final String KEY_AVATAR="avatar";
    public static final String KEY_BIRTHDAY="birthday";
    public static final String KEY_HEIGHT="height";
    public static final String KEY_WEIGHT="weight";

    /**
     * Keys are grouped only by position; nothing here ties a key to a value type, so reading a key
     * with a different getter than the one used to write it is left to PreferenceHelper.
     */
    public static final String KEY_USER_GENDER = "user_gender";
    public static final String KEY_USER_CITY = "user_city";
    public static final String KEY_AGE = "age";
    public static final String KEY_USER_SOURCE = "user_source";
    public static final String KEY_INVITE_CODE = "inviteCode";
    public static final String KEY_SIGNATURE = "signature";
    public static final String KEY_USER_AUTHED = "user_authed";
    public static final String KEY_ROLE_TYPE_NAME = "role_type_name";
    public static final String KEY_USER_LABELS = "user_labels";
    public static final String KEY_BROADCAST_GROUP_ID = "broadcast_group_id";
    public static final String KEY_NEW_USER = "new_user";
    public static final String KEY_HUAJIAO_ID = "huajiao_id";
    public static final String KEY_ALLOW_PUBLISH_DYNAMIC = "allow_publish_dynamic";
    public static final String KEY_ALLOW_WITHDRAW = "allow_withdraw";
    public static final String KEY_VERIFIED = "verified";
    public static final String KEY_TIM_SIGN = "tim_sign";
    public static final String KEY_TRTC_SIGN = "trtc_sign";
    /**
     * Holds the same string as KEY_BROADCAST_GROUP_ID, so both constants read and write one stored
     * entry.
     */
    public static final String KEY_BROADCAST_GROUP_ID_ALT = "broadcast_group_id";
    public static final String KEY_AREA = "area";
    public static final String KEY_APPSFLY_MEDIA_SOURCE = "APPSFLY_MEDIA_SOURCE";

    public static final String KEY_IN_GAME_WEREWOLF = "IN_GAME_WEREWOLF";

    // room
    public static final String KEY_ROOM_MUSIC_LAST_ID = "room_music_last_id";
    /**
     * Of the room keys, all but KEY_ROOM_SVGA_EFFECT and KEY_ROOM_IS_FIRST_IN are cleared by
     * removeAllKeys.
     */
    public static final String KEY_ROOM_MUSIC_PLAY_STATUS = "room_music_play_status";
    public static final String KEY_TODAY_SIGN_IN_TIME = "today_sign_in_time";
    public static final String KEY_COIN_MERCHANT_TOKEN = "COIN_MERCHANT_TOKEN";
    public static final String KEY_ROOM_GIFT_EFFECT = "room_gift_effect";
    public static final String KEY_ROOM_ENTRY_EFFECT = "room_entry_effect";
    public static final String KEY_ROOM_SVGA_EFFECT = "ROOM_svga_effect";
    public static final String KEY_ROOM_IS_FIRST_IN = "room_is_first_in";

    public static final String KEY_DYNAMIC_UPLOAD_VIDEO = "dynamic_upload_video";

    //VIP
    public static final String KEY_USER_SVIP = "user_svip";
    /**
     * Every VIP and bubble key in this group is cleared by removeAllKeys.
     */
    public static final String KEY_USER_WEALTH_LEVEL = "user_wealth_level";
    public static final String KEY_USER_BUBBLE = "user_bubble";
    public static final String KEY_USER_BUBBLE_TEXT_COLOR = "user_bubble_text_color";
    public static final String KEY_USER_BUBBLE_TAG = "user_bubble_tag";

    public static final String KEY_FLOATING_WINDOW_REQUEST = "floating_window_request";
    public static final String KEY_ROOM_FLOATING_WINDOW_REQUEST = "room_floating_window_request";
    /**
     * From here down to KEY_APP_CONFIG_JSON, only KEY_MAIN_VIDEO_TAB_GUIDE is cleared by
     * removeAllKeys; the price descriptions, task guide time, good reviews, the IM AI keys and the
     * config JSON survive it.
     */
    public static final String KEY_PRIVATE_CHAT_PRICE_DESC="private_chat_price_desc";
    public static final String KEY_VIDEO_PRICE_DESC="video_price_desc";

    public static final String KEY_VOICE_PRICE_DESC="voice_price_desc";
    public static final String KEY_MAIN_VIDEO_TAB_GUIDE = "main_video_tab_guide";
    public static final String KEY_TASK_GUIDE_TIME = "task_guide_time";
    public static final String KEY_GOOD_REVIEWS = "good_reviews";

    public static final String KEY_BIZ_IM_AI_GUIDE = "biz_im_ai_guide";
    public static final String KEY_BIZ_IM_AI_AUTHORIZE = "biz_im_ai_authorize";

    public static final String KEY_APP_CONFIG_JSON = "app_config_json";


    //动态设置发布评论权限
    public static final String KEY_DYNAMIC_COMMENT_PERMISSION = "dynamic_comment_permission";
    /**
     * The three dynamic settings are cleared by removeAllKeys together with the account keys.
     */
    public static final String KEY_DYNAMIC_MESSAGE_RECEIVE = "dynamic_message_receive";
    public static final String KEY_DYNAMIC_COMMENT_ENABLE= "dynamic_comment_enable";
    //记录上次登录时间
    public static final String KEY_LAST_LOGIN="last_login";
    /**
     * These two sound settings, like KEY_LAST_LOGIN above, are not in removeAllKeys and survive
     * it.
     */
    public static final String KEY_FERRIS_SOUND_BG_MUTE =  "ferris_sound_bg_mute";
    public static final String KEY_FERRIS_SOUND_MUTE = "ferris_sound_mute";

    /**
     * Reports whether PreferenceHelper holds an entry for key.
     */
    public static boolean containsKey(String key){
        return PreferenceHelper.contains(key);
    }

    /**
     * Each put writes value under key through PreferenceHelper; whether the write is applied at
     * once or later is decided there.
     */
    public static void putString(String key, String value){
        PreferenceHelper.putString(key, value);
    }

    public static void putInt(String key, int value){
        PreferenceHelper.putInt(key, value);
    }

    public static void putLong(String key, long value){
        PreferenceHelper.putLong(key, value);
    }

    public static void putBoolean(String key, boolean value){
        PreferenceHelper.putBoolean(key, value);
    }

    public static void putFloat(String key, float value){
        PreferenceHelper.putFloat(key, value);
    }

    /**
     * Falls back to PreferenceHelper's own result for a missing key; use getStringOrDefault when
     * the caller must choose the fallback.
     */
    public static String getString(String key){
        return PreferenceHelper.getString(key);
    }

    public static String getStringOrDefault(String key, String def){
        return PreferenceHelper.getString(key, def);
    }

    /**
     * The typed getters pass def through to PreferenceHelper unchanged.
     */
    public static int getInt(String key, int def){
        return PreferenceHelper.getInt(key, def);
    }

    public static long getLong(String key, long def){
        return PreferenceHelper.getLong(key, def);
    }

    public static boolean getBoolean(String key, boolean def){
        return PreferenceHelper.getBoolean(key, def);
    }

    public static float getFloat(String key, float def) {
        return PreferenceHelper.getFloat(key, def);
    }

    /**
     * Removes one entry; this is the way to clear keys that removeAllKeys leaves alone.
     */
    public static void removeKey(String key) {
        PreferenceHelper.remove(key);
    }

    /**
     * Clears the listed keys in a single PreferenceHelper.removeKeys call. The list is explicit,
     * so a newly declared key is cleared only after it is added here. broadcast_group_id appears
     * twice, once through each alias, which removes the same entry.
     */
    public static void removeAllKeys() {
        String[] keys = new String[]{
                KEY_UID,
                KEY_TOKEN,
                KEY_NICKNAME,
                KEY_AVATAR,
                KEY_BIRTHDAY,
                KEY_HEIGHT,
                KEY_WEIGHT,
                KEY_USER_GENDER,
                KEY_USER_CITY,
                KEY_AGE,
                KEY_USER_SOURCE,
                KEY_INVITE_CODE,
                KEY_SIGNATURE,
                KEY_USER_AUTHED,
                KEY_USER_LABELS,
                KEY_BROADCAST_GROUP_ID,
                KEY_NEW_USER,
                KEY_HUAJIAO_ID,
                KEY_ALLOW_PUBLISH_DYNAMIC,
                KEY_ALLOW_WITHDRAW,
                KEY_ROLE_TYPE_NAME,
                KEY_VERIFIED,
                KEY_APPSFLY_MEDIA_SOURCE,
                KEY_IN_GAME_WEREWOLF,
                KEY_TIM_SIGN,
                KEY_TRTC_SIGN,
                KEY_BROADCAST_GROUP_ID_ALT,
                KEY_AREA,
                KEY_ROOM_MUSIC_LAST_ID,
                KEY_ROOM_MUSIC_PLAY_STATUS,
                KEY_TODAY_SIGN_IN_TIME,
                KEY_COIN_MERCHANT_TOKEN,
                KEY_ROOM_GIFT_EFFECT,
                KEY_ROOM_ENTRY_EFFECT,
                KEY_DYNAMIC_UPLOAD_VIDEO,
                KEY_USER_SVIP,
                KEY_USER_WEALTH_LEVEL,
                KEY_USER_BUBBLE,
                KEY_USER_BUBBLE_TEXT_COLOR,
                KEY_USER_BUBBLE_TAG,
                KEY_FLOATING_WINDOW_REQUEST,
                KEY_ROOM_FLOATING_WINDOW_REQUEST,
                KEY_DYNAMIC_COMMENT_PERMISSION,
                KEY_DYNAMIC_MESSAGE_RECEIVE,
                KEY_DYNAMIC_COMMENT_ENABLE,
                KEY_MAIN_VIDEO_TAB_GUIDE

        };
        PreferenceHelper.removeKeys(keys);
    }
}
