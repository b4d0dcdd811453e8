/*
 * Keeps the signed-in user's profile and session values in public static fields and mirrors them
 * into BizPreference, together with device, locale, network and time helpers. The static
 * initializer calls loadUserInfo on first use of the class, so the fields start from what was last
 * persisted. Most setters write the field and the matching preference key in the same call, while
 * a few ignore empty input. clearUserInfo resets only the in-memory fields, and clearAllUserData
 * also calls BizPreference.removeAllKeys. The context-based helpers read appContext, which
 * setContext must set first, and saveServerTime and getServerTime share one preference entry that
 * anchors server time to the elapsed-time clock.
 */
package com.melrilia.livo.biz.base.utils;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import com.blankj.utilcode.util.PermissionUtils;
import com.melrilia.livo.biz.base.R;
import com.melrilia.livo.lib.log.Zlog;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class BizUtils {

    /**
     * Network codes shared by getNetworkType and getNetworkTypeName. Compare them by constant,
     * since the numbers don't follow generation order: NET_4G is 5 and NET_WIFI is 4.
     */
    public static final int NET_UNKNOWN = 0;
    public static final int NET_MOBILE = 1;

    public static final int NET_2G = 2;
    public static final int NET_3G = 3;
    public static final int NET_WIFI = 4;
    public static final int NET_4G = 5;


    /**
     * 获取手机当前时区
     */
    public static String getTimeZoneId() {
        // Uses the JVM default zone, so the result follows any later TimeZone.setDefault call.
        TimeZone timeZone = TimeZone.getDefault();
        return timeZone.getID();
    }

    public static boolean isFeatureDisabled() {
        return false;
    }

    /**
     * True in a debug build; guards the extra diagnostic logs.
     */
    public static boolean isDebug() {
        return com.melrilia.livo.biz.base.BuildConfig.DEBUG;
    }

    /**
     * True once AutoDomainInterceptor has switched the hosts to the alternate domain.
     */
    public static boolean useAlternateHost() {
        return com.zenredex.lib.net.AutoDomainInterceptor.useAlternate;
    }

    public static int dpToPx(float dp) {
        // Rounds half up by adding 0.5 before the int cast: at density 2.75, 10 dp gives 27.5 +
        // 0.5 = 28 px. appContext is read directly, so setContext must have run first.
        return (int) ((appContext.getResources().getDisplayMetrics().density * dp) + 0.5f);
    }

    public static int getScreenWidth() {
        DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight() {
        DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int pxToDp(float px) {
        final float scale = appContext.getResources().getDisplayMetrics().density;
        // Inverse of dpToPx with the same half-up rounding: 100 px at density 3 is 33.3 + 0.5,
        // which casts to 33 dp.
        return (int) (px / scale + 0.5f);
    }

    public static boolean isRtl() {
        // Direction comes from the default locale, not from any view's resolved layout direction.
        return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    /**
     * 检查网络是否连接
     *
     * @return true为连接 false为断开
     */
    public static boolean isNetworkAvailable() {
        // Reports offline instead of throwing when no context is set. Otherwise availability comes
        // from the active network, and having no active network also counts as offline.
        if (appContext != null) {
            ConnectivityManager cm = (ConnectivityManager) appContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null) {
                return info.isAvailable();
            }
        }
        return false;

    }



    public static String uid;

    public static void setUid(String suid) {
        // Logs the in-memory, persisted and incoming IDs before any change, so a mismatch between
        // memory and storage can be traced.
        Zlog.info("UID", "setUserId ------->current = " + uid + " local = " + BizPreference.getString(KEY_UID) + "uid = " + suid);
        // An empty or null suid is ignored, which leaves both the field and the stored value
        // unchanged.
        if (!TextUtils.isEmpty(suid)) {
            uid = suid;
            BizPreference.putString(KEY_UID, uid);
        }
    }

    public static String getUid() {
        return uid;
    }

    public static String huajiaoId;

    public static void setHuajiaoId(String id) {
        // Empty ids are ignored here too, so an empty value cannot overwrite an ID that is already
        // stored.
        if (!TextUtils.isEmpty(id)) {
            huajiaoId = id;
            BizPreference.putString(KEY_HUAJIAO_ID, huajiaoId);
        }
    }

    public static String getHuajiaoId() {
        return huajiaoId;
    }

    public static String roleTypeName;

    public static void setRoleTypeName(String name) {
        // Unlike setUid, this setter and the plain ones that follow store null or empty values as
        // given.
        roleTypeName = name;
        BizPreference.putString(KEY_ROLETYPE_NAME, roleTypeName);
    }

    public static String getRoleTypeName() {
        return roleTypeName;
    }

    public static String timSign;

    public static void setTimSign(String timsign) {
        timSign = timsign;
        BizPreference.putString(KEY_USER_SIGN, timSign);
    }

    public static String getTimSign() {
        return timSign;
    }

    public static String trtcSign;

    public static String getTrtcSign() {
        return trtcSign;
    }

    public static void setTrtcSign(String key) {
        trtcSign = key;
        BizPreference.putString(KEY_TRTC_SIGN, trtcSign);
    }

    public static String broadcastGroupId;

    public static void setBroadcastGroupId(String id) {
        broadcastGroupId = id;
        BizPreference.putString(KEY_BROADCAST_GROUP_ID, broadcastGroupId);
    }

    public static String getBroadcastGroupId() {
        return broadcastGroupId;
    }

    public static String token;

    public static void setToken(String version) {
        // The token is persisted under KEY_SERVER, whose key string is "token". isLoggedIn depends
        // only on this field being non-empty.
        token = version;
        BizPreference.putString(KEY_SERVER, token);
    }

    public static String userPortrait;

    public static void setUserPortrait(String portrait) {
        userPortrait = portrait;
        BizPreference.putString(KEY_USER_PORTRAIT, userPortrait);
    }

    public static String getUserPortrait() {
        return userPortrait;
    }

    public static boolean newUser;

    public static void setNewUser(Boolean user) {
        newUser = user;
        BizPreference.putBoolean(KEY_NEW_USER, newUser);
    }

    public static Boolean isNewUser() {
        return newUser;
    }

    public static String userLabels;

    public static void setUserLabels(String labels) {
        userLabels = labels;
        BizPreference.putString(KEY_USER_LABELS, userLabels);
    }

    public static String getUserLabels() {
        return userLabels;
    }

    public static String gender;

    public static void setGender(String sgender) {
        gender = sgender;
        BizPreference.putString(KEY_USER_GENDER, gender);
    }

    public static String getGender() {
        // Falls back to the stored value when the field is empty and caches it in the field. While
        // the field stays empty, the preference read repeats on later calls.
        if (TextUtils.isEmpty(gender)) {
            gender = BizPreference.getString(KEY_USER_GENDER);
        }
        return gender;
    }

    public static String city;

    public static void setCity(String scity) {
        city = scity;
        BizPreference.putString(KEY_USER_CITY, city);
    }

    public static String getCity() {
        // Same lazy fallback to the stored value as getGender.
        if (TextUtils.isEmpty(city)) {
            city = BizPreference.getString(KEY_USER_CITY);
        }
        return city;
    }

    public static String source;

    public static void setSource(String ssource) {
        source = ssource;
        BizPreference.putString(KEY_USER_SOURCE, source);
    }

    public static String getSource() {
        return source;
    }


    public static String nickname;

    public static void setNickname(String snickname) {
        nickname = snickname;
        BizPreference.putString(KEY_NICK_NAME, nickname);
        // Also pushes the nickname to the IM SDK's own profile with no callback. Any exception is
        // swallowed, so the field and the preference are already updated even when the SDK call
        // fails.
        try {
            V2TIMUserFullInfo info = new V2TIMUserFullInfo();
            info.setNickname(nickname);
            V2TIMManager.getInstance().setSelfInfo(info, null);
        } catch (Exception e) {
        }
    }

    public static String getNickname() {
        return nickname;
    }

    public static String getToken() {
        return token;
    }

    public static String birthday;

    public static void setBirthday(String sbirthday) {
        birthday = sbirthday;
        BizPreference.putString(KEY_BIRTHDAY, birthday);
    }

    public static String getBirthday() {
        return birthday;
    }

    public static int height;

    public static void setHeight(int sheight) {
        height = sheight;
        BizPreference.putInt(KEY_HEIGHT, height);
    }

    public static int getHeight() {
        return height;
    }

    public static int weight;

    public static void setWeight(int sweight) {
        weight = sweight;
        BizPreference.putInt(KEY_WEIGHT, weight);
    }

    public static int getWeight() {
        return weight;
    }

    public static String inviteCode;

    public static void setInviteCode(String sinviteCode) {
        inviteCode = sinviteCode;
        BizPreference.putString(KEY_INVITE_CODE, inviteCode);
    }

    public static String getInviteCode() {
        return inviteCode;
    }

    public static long age;

    public static boolean isAdultAge(long sage) {
        // The threshold is inclusive: 18 counts as adult and 17 does not. isAdult applies the same
        // rule to an int.
        return sage >= 18;
    }

    public static void setAge(long sage) {
        age = sage;
        BizPreference.putLong(KEY_AGE, age);
    }

    public static long getAge() {
        return age;
    }

    public static boolean isAdult(int age) {
        return age >= 18;
    }


    public static String signature;

    public static void setSignature(String ssignature) {
        signature = ssignature;
        BizPreference.putString(KEY_SIGNATURE, signature);
    }

    public static String getSignature() {
        return signature;
    }

    public static boolean userAuthed;

    public static void setUserAuthed(boolean suserAuthed) {
        userAuthed = suserAuthed;
        BizPreference.putBoolean(KEY_USER_AUTH, userAuthed);
    }

    public static boolean isUserAuthed() {
        return userAuthed;
    }

    public static String avatar;

    public static void setAvatar(String savatar) {
        avatar = savatar;
        BizPreference.putString(KEY_AVATAR, avatar);
        // Works like setNickname, but only the face URL is set on the IM profile object.
        try {
            V2TIMUserFullInfo info = new V2TIMUserFullInfo();
            info.setFaceUrl(avatar);
            V2TIMManager.getInstance().setSelfInfo(info, null);
        } catch (Exception e) {
        }
    }

    public static String getAvatar() {
        return avatar;
    }

    public static boolean allowPublishDynamic;

    public static void setAllowPublishDynamic(boolean sallowPublishDynamic) {
        allowPublishDynamic = sallowPublishDynamic;
        BizPreference.putBoolean(KEY_ALLOW_PUBLISH_DYNAMIC, allowPublishDynamic);
    }

    public static boolean isAllowPublishDynamic() {
        return allowPublishDynamic;
    }

    public static String mediaSource;

    public static void setMediaSource(String source) {
        mediaSource = source;
        BizPreference.putString(KEY_MEDIA_SOURCE, mediaSource);
    }

    public static String getMediaSource() {
        return mediaSource;
    }

    public static String area;

    public static void setArea(String sArea) {
        // Empty area is ignored, so the previous value stays in memory and in storage.
        if (!TextUtils.isEmpty(sArea)) {
            area = sArea;
            BizPreference.putString(KEY_AREA, area);
        }
    }

    public static String getArea() {
        return area;
    }

    public static String coinMerchantToken;

    public static String getCoinMerchantToken() {
        return coinMerchantToken;
    }

    public static void setCoinMerchantToken(String token) {
        // Empty tokens are ignored, so an existing stored token is kept.
        if (!TextUtils.isEmpty(token)) {
            coinMerchantToken = token;
            BizPreference.putString(KEY_COIN_MERCHANT_TOKEN, coinMerchantToken);
        }
    }

    public static boolean verified;

    public static Boolean isVerified() {
        return verified;
    }

    public static void setVerified(Boolean sVerified) {
        verified = sVerified;
        BizPreference.putBoolean(KEY_VERRIFIED, verified);
    }

    public static boolean allowWithdraw;

    public static void setAllowWithdraw(boolean allowWithdraw) {
        BizUtils.allowWithdraw = allowWithdraw;
        BizPreference.putBoolean(KEY_ALLOW_WITHDRAW, allowWithdraw);
    }

    public static boolean isAllowWithdraw() {
        return allowWithdraw;
    }

    public static int svip;

    public static void setSvip(int sSvip) {
        svip = sSvip;
        BizPreference.putInt(KEY_SVIP, svip);
    }

    public static int getSvip() {
        return svip;
    }

    public static int bubbleTag;

    public static void setBubbleTag(int tag) {
        bubbleTag = tag;
        BizPreference.putInt(KEY_BUBBLE_TAG, tag);
    }

    public static int getBubbleTag() {
        return bubbleTag;
    }

    public static String bubbleTextColor;

    public static void setBubbleTextColor(String textColor) {
        bubbleTextColor = textColor;
        BizPreference.putString(KEY_BUBBLE_TEXT_COLOR, textColor);
    }

    public static String getBubbleTextColor() {
        return bubbleTextColor;
    }

    public static String chatBubble;

    public static void setChatBubble(String chatBubble) {
        BizUtils.chatBubble = chatBubble;
        BizPreference.putString(KEY_USER_BUBBLE, chatBubble);
    }

    public static String getChatBubble() {
        return chatBubble;
    }



    public static int wealthLevel;

    public static void setWealthLevel(int wealthLevel) {
        BizUtils.wealthLevel = wealthLevel;
        BizPreference.putInt(USER_WEALTH_LEVEL, wealthLevel);
    }

    public static int getWealthLevel() {
        return wealthLevel;
    }

    public static String deviceId;

    public static String getDeviceId() {
        // The value is cached after the first success. It is the MD5 hash of a fixed prefix joined
        // with the ID from DeviceIdUtil.
        if (deviceId != null) {
            return deviceId;
        }
        try {
            deviceId = Md5Utils.hashString("naco" + DeviceIdUtil.INSTANCE.getDeviceId(appContext));
        } catch (Exception e) {
            // On failure the message is logged and null is returned. The next call tries again
            // because the field is still null.
            if (e.getMessage() != null) {
                Log.e("DeviceId", e.getMessage());
            }
        }
        return deviceId;
    }

    public static String appVersionName = "";

    /**
     * 获取APP版本号
     */
    public static synchronized String getAppVersionName() {
        // Synchronized and filled lazily: an empty cache triggers a PackageManager lookup with
        // flags 0. If the lookup throws, the stack trace is printed, the empty string is returned
        // and the next call retries.
        if (TextUtils.isEmpty(appVersionName)) {
            try {
                PackageInfo pi = null;
                // Locks appContext around the lookup, so other code that synchronizes on the same
                // context object waits for it.
                synchronized (appContext) {
                    pi = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
                }
                appVersionName = pi.versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return appVersionName;
    }

    /**
     * 经 URL 编码的系统版本号
     */
    public static String encodedOsVersion;

    public static String getEncodedOsVersion() {
        // Encoded once and cached. URLEncoder turns a space into "+" and other reserved characters
        // into %XX. If encoding fails, the field stays unset and the next call retries.
        if (TextUtils.isEmpty(encodedOsVersion)) {
            String version = android.os.Build.VERSION.RELEASE;
            try {
                encodedOsVersion = URLEncoder.encode(version, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return encodedOsVersion;
    }


    /**
     * @return 默认 Locale 的国家码
     */
    public static String getCountryCode() {
        return Locale.getDefault().getCountry();
    }

    /**
     * @return 默认 Locale 的语言码
     */
    public static String getLanguageCode() {
        try {
            // Takes the part before the first hyphen of the BCP 47 tag, so "zh-Hans-CN" gives
            // "zh". If that throws, the plain getLanguage value is returned instead.
            return Locale.getDefault().toLanguageTag().split("-")[0];
        } catch (Exception ignored) {
            return Locale.getDefault().getLanguage();
        }
    }

    public static boolean isChineseLanguage() {
        // Compares against the bare "zh" code. getLanguageCode already drops script and region, so
        // every Chinese variant matches.
        return TextUtils.equals("zh", getLanguageCode());
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static boolean fileExists(String file) {
        // Null or empty paths return false without touching the file system.
        return TextUtils.isEmpty(file) ? false : new File(file).exists();
    }

    /**
     * Application-wide context used by the display, network, clipboard and device-ID helpers.
     * setContext must set it before any of them runs.
     */
    public static Context appContext;

    public static void setContext(Context context) {
        appContext = context;
    }

    public static Context getContext() {
        return appContext;
    }

    public static void copyToClipboard(String content, String toastText) {
        // Empty content leaves the clipboard alone and shows the R.string.ok toast instead. With
        // content, toastText is shown only when it is non-empty.
        if (!TextUtils.isEmpty(content)) {
            ClipboardManager manager = (ClipboardManager) appContext.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText(StringUtils.getStringRes(R.string.q7), content);
            manager.setPrimaryClip(clipData);
            if (!TextUtils.isEmpty(toastText)) {
                ToastUtils.showToastByText(toastText);
            }
        } else {
            ToastUtils.showToastByResId(R.string.ok);
        }
    }

    public static void setLocationPermission(boolean allow) {
        // Persists only the flag and keeps no in-memory copy. isLocationAllowed reads it back with
        // false as the default.
        BizPreference.putBoolean(KEY_REQUEST_LOCATION, allow);
    }

    public static boolean isLocationAllowed() {
        return BizPreference.getBoolean(KEY_REQUEST_LOCATION, false);
    }

    public static void setNotificationPermission(boolean allow) {
        BizPreference.putBoolean(KEY_REQUEST_NOTIFICATION, allow);
    }

    public static boolean isNotificationAllowed() {
        return BizPreference.getBoolean(KEY_REQUEST_NOTIFICATION, false);
    }

    public static String appendQueryParams(String url, Map<String, String> params) {
        // Null or empty params return url unchanged. Otherwise each entry with a non-empty key is
        // appended and null values become empty strings, so "path?x=1" with {y: null} gives
        // "path?x=1&y=".
        if (params != null && params.size() > 0) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (String key : params.keySet()) {
                if (!TextUtils.isEmpty(key)) {
                    String value = params.get(key);
                    if (TextUtils.isEmpty(value)) {
                        value = "";
                    }
                    builder.appendQueryParameter(key, value);
                }
            }
            url = builder.toString();
        }
        return url;
    }

    public static final String KEY_CHANNEL = "key_channel ";
    /**
     * 请求通知
     */
    public static final String KEY_REQUEST_NOTIFICATION = "request_notification";

    /**
     * 请求位置
     */
    public static final String KEY_REQUEST_LOCATION = "request_location";

    public static String getDefaultChannel() {

        return "google";
    }

    public static void saveServerTime(long serverTime) {
        // Non-positive values are ignored. The entry is stored as "millis;elapsed", pairing
        // serverTime times 1000 with the current elapsedRealtime: 1000000 saved at elapsed 5000
        // gives "1000000000;5000".
        if (serverTime > 0) {
            BizPreference.putString(KEY_SERVER_ELAPSED_TIME, serverTime * 1000 + ";" + SystemClock.elapsedRealtime());
        }
    }

    public static long getServerTime() {
        long serverTime;
        try {
            // Adds the time elapsed since the save to the saved server value. With
            // "1000000000;5000" and an elapsedRealtime of 8000, the result is 8000 - 5000 +
            // 1000000000 = 1000003000.
            String time = BizPreference.getString(KEY_SERVER_ELAPSED_TIME);
            String[] timeArr = time.split(";");
            if (timeArr.length == 2) {
                long age = Long.valueOf(timeArr[0]);
                long uptime = Long.valueOf(timeArr[1]);
                long now = SystemClock.elapsedRealtime();
                // elapsedRealtime restarts from zero on reboot, so a current value below the saved
                // one marks the anchor as stale and yields 0.
                serverTime = now < uptime ? 0 : now - uptime + age;
            } else {
                serverTime = 0;
            }
        } catch (Exception e) {
            // A missing entry, a wrong part count or an unparsable number also yields 0, which
            // sends the caller to the device clock.
            serverTime = 0;
        }
        // 没有可用的服务器时间时退回本机时间
        return serverTime <= 0 ? System.currentTimeMillis() : serverTime;
    }


    public static int getNetworkType() {
        // Without the ACCESS_NETWORK_STATE permission the result is NET_UNKNOWN, and the
        // connectivity service is never queried.
        if (!PermissionUtils.isGranted(
                Manifest.permission.ACCESS_NETWORK_STATE)) {
            return NET_UNKNOWN;
        }
        ConnectivityManager manager = (ConnectivityManager) appContext.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // Having no active network, or one that is not yet connected, also gives NET_UNKNOWN.
        if (networkInfo == null || !networkInfo.isConnected()) {
            return NET_UNKNOWN;
        }
        // Only the type name is checked, case-insensitively. "WIFI" maps to NET_WIFI, "MOBILE"
        // maps to NET_MOBILE, and any other name maps to NET_UNKNOWN.
        String type = networkInfo.getTypeName();
        if (type.equalsIgnoreCase("WIFI")) {
            return NET_WIFI;
        }
        if (type.equalsIgnoreCase("MOBILE")) {
            return NET_MOBILE;
        }
        return NET_UNKNOWN;
    }


    public static String getNetworkTypeName() {
        // Mobile networks are reported as "wap", and any code without a case falls to the default
        // text.
        switch (getNetworkType()) {
            case NET_WIFI:
                return "wifi";
            case NET_3G:
                return "3g";
            case NET_4G:
                return "4g";
            case NET_MOBILE:
                return "wap";
            case NET_2G:
                return "2g";
            default:
                return "unkown";
        }

    }

    public static void setInGame(boolean inGame) {
        // Persisted under KEY_IN_GAME_WEREWOLF. loadUserInfo restores it and clearUserInfo resets
        // it to false in memory.
        BizUtils.inGame = inGame;
        BizPreference.putBoolean(KEY_IN_GAME_WEREWOLF, inGame);
    }

    public static boolean isInGame() {
        return inGame;
    }

    public static boolean inGame;


    public static synchronized String getUserAgent() {
        // Rebuilt on every call and stored in userAgent. The parenthesised part is the release,
        // then the lowercase language and country, then the model on release builds, then the
        // build ID, for example "release; en-us; ModelX Build/ID".
        Locale locale = Locale.getDefault();
        StringBuffer buffer = new StringBuffer();
        // Add version
        final String version = Build.VERSION.RELEASE;
        if (version.length() > 0) {
            buffer.append(version);
        } else {
            // default to "1.0"
            buffer.append("1.0");
        }
        buffer.append("; ");
        final String language = locale.getLanguage();
        if (language != null) {
            buffer.append(language.toLowerCase());
            final String country = locale.getCountry();
            // The hyphen is appended even when the country is empty, which gives for example
            // "en-".
            if (country != null) {
                buffer.append("-");
                buffer.append(country.toLowerCase());
            }
        } else {
            // default to "en"
            buffer.append("en");
        }
        // add the model for the release build
        if ("REL".equals(Build.VERSION.CODENAME)) {
            final String model = Build.MODEL;
            if (model.length() > 0) {
                buffer.append("; ");
                buffer.append(stripControlChars(model));
            }
        }
        final String id = Build.ID;
        if (id.length() > 0) {
            buffer.append(" Build/");
            buffer.append(id);
        }
        // The assembled text is inserted into a fixed WebKit-style template.
        userAgent = String.format(
                "Mozilla/5.0 (Linux; U; Android %s) " +
                        "AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1",
                buffer);
        return userAgent;
    }

    public static String userAgent;

    /**
     * Computed once during class initialization. Static initializers run in textual order, so this
     * happens before the static block loads user info.
     */
    public static final String deviceModel = getDeviceModel();

    private static String getDeviceModel() {
        String deviceModel = Build.MODEL;
        // A model made only of whitespace becomes "unknown". Any other model is lowercased and
        // trimmed.
        if (TextUtils.isEmpty(deviceModel.replaceAll("\\s*", ""))) {
            deviceModel = "unknown";
        } else {
            deviceModel = deviceModel.toLowerCase().trim();
        }
        int size = deviceModel.length();
        // check that all chars are ascii printable
        for (int n = 0; n < size; ++n) {
            char c = deviceModel.charAt(n);
            // Any character outside printable ASCII 0x20 to 0x7E makes the whole result empty.
            // stripControlChars, by contrast, drops only the bad characters.
            if (c <= 0x1f || c >= 0x7f) {
                return "";
            }
        }
        return deviceModel;
    }

    public static String userAgentWithVersion;

    public static synchronized String getUserAgentWithVersion() {
        // Built once and cached, so later locale changes are not reflected. Unlike getUserAgent,
        // the model is appended without stripControlChars, and getAppVersionName supplies the
        // second format argument.
        if (TextUtils.isEmpty(userAgentWithVersion)) {
            Locale locale = Locale.getDefault();
            StringBuffer buffer = new StringBuffer();
            // Add version
            final String version = Build.VERSION.RELEASE;
            if (version.length() > 0) {
                buffer.append(version);
            } else {
                // default to "1.0"
                buffer.append("1.0");
            }
            buffer.append("; ");
            final String language = locale.getLanguage();
            if (language != null) {
                buffer.append(language.toLowerCase());
                final String country = locale.getCountry();
                if (country != null) {
                    buffer.append("-");
                    buffer.append(country.toLowerCase());
                }
            } else {
                // default to "en"
                buffer.append("en");
            }
            // add the model for the release build
            if ("REL".equals(Build.VERSION.CODENAME)) {
                final String model = Build.MODEL;
                if (model.length() > 0) {
                    buffer.append("; ");
                    buffer.append(model);
                }
            }
            final String id = Build.ID;
            if (id.length() > 0) {
                buffer.append(" Build/");
                buffer.append(id);
            }
            userAgentWithVersion = String.format(
                    "Mozilla/5.0 (Linux; U; Android %s) " +
                            "AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 jiaoyan/%s Mobile Safari/533.1",
                    buffer, getAppVersionName());
        }
        return userAgentWithVersion;
    }

    /**
     * 只保留可打印的 ASCII 字符
     */
    public static String stripControlChars(final String from) {
        // Keeps only chars 32 through 126, so tabs, newlines and accented letters are dropped.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0, n = from.length(); i < n; ++i) {
            char c = from.charAt(i);
            if (c > 31 && c < 127) {
                buffer.append(c);
            }
        }
        return buffer.toString();
    }

    /**
     * Preference keys. Changing any of these strings orphans the values already stored under the
     * old key.
     */
    private static final String KEY_UID = "uid";
    private static final String KEY_HUAJIAO_ID = "huajiao_id";
    private static final String KEY_USER_SIGN = "tim_sign";
    private static final String KEY_TRTC_SIGN = "trtc_sign";
    private static final String KEY_BROADCAST_GROUP_ID = "broadcast_group_id";
    private static final String KEY_USER_PORTRAIT = "user_portrait";
    private static final String KEY_NEW_USER = "new_user";
    private static final String KEY_USER_LABELS = "user_labels";
    private static final String KEY_USER_GENDER = "user_gender";
    private static final String KEY_USER_SOURCE = "user_source";
    private static final String KEY_USER_CITY = "user_city";
    private static final String KEY_NICK_NAME = "nickname";
    private static final String KEY_SERVER = "token";
    private static final String KEY_BIRTHDAY = "birthday";
    private static final String KEY_HEIGHT = "height";
    private static final String KEY_WEIGHT = "weight";
    private static final String KEY_INVITE_CODE = "inviteCode";
    private static final String KEY_SIGNATURE = "signature";
    private static final String KEY_USER_AUTH = "user_authed";
    private static final String KEY_AVATAR = "avatar";
    private static final String KEY_AGE = "age";
    private static final String KEY_ALLOW_PUBLISH_DYNAMIC = "allow_publish_dynamic";
    private static final String KEY_MEDIA_SOURCE = "APPSFLY_MEDIA_SOURCE";
    private static final String KEY_IN_GAME_WEREWOLF = "IN_GAME_WEREWOLF";
    private static final String KEY_SERVER_ELAPSED_TIME = "server_elapsed_time";
    private static final String KEY_ROLETYPE_NAME = "role_type_name";
    private static final String KEY_AREA = "area";
    private static final String KEY_VERRIFIED = "verified";
    private static final String KEY_ALLOW_WITHDRAW = "allow_withdraw";
    private static final String KEY_COIN_MERCHANT_TOKEN = "COIN_MERCHANT_TOKEN";
    private static final String KEY_SVIP = "user_svip";

    private static final String KEY_USER_BUBBLE = "user_bubble";
    private static final String KEY_BUBBLE_TEXT_COLOR = "user_bubble_text_color";
    private static final String KEY_BUBBLE_TAG = "user_bubble_tag";

    private static final String USER_WEALTH_LEVEL = "user_wealth_level";

    static {
        // Runs once when the class is first initialized, so the fields are populated from
        // preferences before any getter returns.
        Zlog.info("UID", "BizUtils init------->");
        loadUserInfo();
    }

    /**
     * 从preference读取用户信息
     */
    public static void loadUserInfo() {

        // Most string fields use getString. area, coinMerchantToken and the bubble strings use
        // getStringOrDefault with "", and numbers and flags default to 0 or false.
        uid = BizPreference.getString(KEY_UID);
        Zlog.info("UID", "loadUserInfo ------->uid = " + uid);

        huajiaoId = BizPreference.getString(KEY_HUAJIAO_ID);

        roleTypeName = BizPreference.getString(KEY_ROLETYPE_NAME);

        timSign = BizPreference.getString(KEY_USER_SIGN);

        trtcSign = BizPreference.getString(KEY_TRTC_SIGN);

        broadcastGroupId = BizPreference.getString(KEY_BROADCAST_GROUP_ID);

        token = BizPreference.getString(KEY_SERVER);

        Zlog.info("UID", "loadUserInfo ------->hasToken = " + !TextUtils.isEmpty(token));
        userPortrait = BizPreference.getString(KEY_USER_PORTRAIT);

        newUser = BizPreference.getBoolean(KEY_NEW_USER, false);

        userLabels = BizPreference.getString(KEY_USER_LABELS);

        gender = BizPreference.getString(KEY_USER_GENDER);

        city = BizPreference.getString(KEY_USER_CITY);

        source = BizPreference.getString(KEY_USER_SOURCE);

        nickname = BizPreference.getString(KEY_NICK_NAME);

        birthday = BizPreference.getString(KEY_BIRTHDAY);

        height = BizPreference.getInt(KEY_HEIGHT, 0);

        weight = BizPreference.getInt(KEY_WEIGHT, 0);

        inviteCode = BizPreference.getString(KEY_INVITE_CODE);

        age = BizPreference.getLong(KEY_AGE, 0);

        signature = BizPreference.getString(KEY_SIGNATURE);

        userAuthed = BizPreference.getBoolean(KEY_USER_AUTH, false);

        avatar = BizPreference.getString(KEY_AVATAR);

        allowPublishDynamic = BizPreference.getBoolean(KEY_ALLOW_PUBLISH_DYNAMIC, false);

        allowWithdraw = BizPreference.getBoolean(KEY_ALLOW_WITHDRAW, false);

        mediaSource = BizPreference.getString(KEY_MEDIA_SOURCE);

        inGame = BizPreference.getBoolean(KEY_IN_GAME_WEREWOLF, false);

        verified = BizPreference.getBoolean(KEY_VERRIFIED, false);

        area = BizPreference.getStringOrDefault(KEY_AREA, "");

        coinMerchantToken = BizPreference.getStringOrDefault(KEY_COIN_MERCHANT_TOKEN, "");

        svip = BizPreference.getInt(KEY_SVIP, 0);
        chatBubble = BizPreference.getStringOrDefault(KEY_USER_BUBBLE, "");
        bubbleTextColor = BizPreference.getStringOrDefault(KEY_BUBBLE_TEXT_COLOR, "");
        bubbleTag = BizPreference.getInt(KEY_BUBBLE_TAG, 0);

        wealthLevel = BizPreference.getInt(USER_WEALTH_LEVEL, 0);
    }

    /**
     * 清理用户数据
     */
    public static void clearAllUserData() {
        // Clears the in-memory fields first, then calls BizPreference.removeAllKeys to cover the
        // stored copies that clearUserInfo leaves in place.
        clearUserInfo();
        BizPreference.removeAllKeys();
    }

    /**
     * 清理用户登录时需要获取的用户信息
     * <p>
     * 注意: 如果要增加需要清理的项，请仔细考虑
     */
    public static void clearUserInfo() {
        // Resets only the in-memory fields and does not touch the preferences, so a later
        // loadUserInfo reads the stored values back. bubbleTextColor and bubbleTag are not reset
        // here.
        Zlog.info("UID", "clearUserInfo ------->uid = " + uid);
        uid = "";
        huajiaoId = "";
        roleTypeName = "";
        timSign = "";
        trtcSign = "";
        broadcastGroupId = "";
        token = "";
        userPortrait = "";
        newUser = false;
        userLabels = "";
        gender = "";
        city = "";
        source = "";
        nickname = "";
        birthday = "";
        height = 0;
        weight = 0;
        inviteCode = "";
        age = 0;
        signature = "";
        userAuthed = false;
        avatar = "";
        allowPublishDynamic = false;
        allowWithdraw = false;
        mediaSource = "";
        inGame = false;
        verified = false;
        area = "";
        coinMerchantToken = "";
        svip = 0;
        wealthLevel = 0;
        chatBubble = "";
    }

    public static boolean isLoggedIn() {
        // Login state comes from the token alone; uid and the signatures are not checked.
        return !TextUtils.isEmpty(getToken());
    }

    public static String toLocalFileUrl(String uri) {
        if (!TextUtils.isEmpty(uri)) {
            if (uri.startsWith("file://") ||
                    uri.startsWith("http:") ||
                    uri.startsWith("https:") ||
                    uri.startsWith("res:")) {
                return uri;
            }
            try {
                if (new File(uri).exists()) {
                    uri = "file://" + uri;
                }
            } catch (Exception ignored) {
            }
        }
        return uri;
    }

    public static boolean isMale() {
        // Case-sensitive match on "M". The field is read directly, so unlike getGender there is no
        // fallback to the stored preference.
        return TextUtils.equals("M", gender);
    }

}
