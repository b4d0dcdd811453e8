/*
 * Fills the WebView CookieManager with the signed-in user's id, session token, locale and device
 * details before a web page loads. Each call first removes every stored cookie. It then writes one
 * cookie per value, scoped to the app's shared cookie domain. For some outside URLs it writes the
 * same set again as host cookies for that URL, and it finishes by syncing the cookie store.
 */
package com.melrilia.livo.biz.h5;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.melrilia.livo.biz.base.utils.BizUtils;
import com.melrilia.livo.biz.base.utils.DeviceIdUtil;

public class CookieUtils {
    /**
     * The Domain attribute built from this value makes each cookie apply to this domain and its
     * subdomains. COOKIE_DOMAIN_URL is the URL form passed to setCookie for those writes.
     */
    public static final String COOKIE_DOMAIN = ".chatapp.example";
    public static final String COOKIE_DOMAIN_URL = ".chatapp.example/";

    public static void setCookies(Context ctx, String url) {
        // A null or empty URL returns before the wipe below, so existing cookies stay as they are.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();

        cookieManager.setAcceptCookie(true);
        // Wiping first means values from an earlier session or user do not survive, but it also
        // removes every other cookie the WebView had stored.
        cookieManager.removeAllCookie();

        // Each value is read afresh on every call, so a new login, token or language is picked up
        // the next time this runs.
        cookieManager.setCookie(COOKIE_DOMAIN_URL, "userId=" + BizUtils.getUid() + "; Domain=" + COOKIE_DOMAIN);
        cookieManager.setCookie(COOKIE_DOMAIN_URL, "token=" + BizUtils.getToken() + "; Domain=" + COOKIE_DOMAIN);
        cookieManager.setCookie(COOKIE_DOMAIN_URL, "country=" + BizUtils.getCountryCode() + "; Domain=" + COOKIE_DOMAIN);
        cookieManager.setCookie(COOKIE_DOMAIN_URL, "language=" + BizUtils.getLanguageCode() + "; Domain=" + COOKIE_DOMAIN);
        cookieManager.setCookie(COOKIE_DOMAIN_URL, "timezone=" + BizUtils.getTimeZoneId() + "; Domain=" + COOKIE_DOMAIN);
        cookieManager.setCookie(COOKIE_DOMAIN_URL, "package_name=" + BizUtils.getContext().getPackageName() + "; Domain=" + COOKIE_DOMAIN);
        cookieManager.setCookie(COOKIE_DOMAIN_URL, "osVersion=" + BizUtils.getEncodedOsVersion() + "; Domain=" + COOKIE_DOMAIN);
        cookieManager.setCookie(COOKIE_DOMAIN_URL, "deviceName=" + BizUtils.getModel() + "; Domain=" + COOKIE_DOMAIN);
        cookieManager.setCookie(COOKIE_DOMAIN_URL, "deviceId=" + BizUtils.getDeviceId() + "; Domain=" + COOKIE_DOMAIN);
        cookieManager.setCookie(COOKIE_DOMAIN_URL, "mediaSource=" + BizUtils.getMediaSource() + "; Domain=" + COOKIE_DOMAIN);
        cookieManager.setCookie(COOKIE_DOMAIN_URL, "source=" + BizUtils.getSource() + "; Domain=" + COOKIE_DOMAIN);
        cookieManager.setCookie(COOKIE_DOMAIN_URL, "sexual=" + BizUtils.getGender() + "; Domain=" + COOKIE_DOMAIN);
        cookieManager.setCookie(COOKIE_DOMAIN_URL, "age=" + BizUtils.getAge() + "; Domain=" + COOKIE_DOMAIN);
        cookieManager.setCookie(COOKIE_DOMAIN_URL, "app_version=" + BizUtils.getAppVersionName() + "; Domain=" + COOKIE_DOMAIN);
        cookieManager.setCookie(COOKIE_DOMAIN_URL, "phone_brand=" + DeviceIdUtil.INSTANCE.getBrand() + "; Domain=" + COOKIE_DOMAIN);
        cookieManager.setCookie(COOKIE_DOMAIN_URL, "phone_system=" + DeviceIdUtil.INSTANCE.getAndroidVersion() + "; Domain=" + COOKIE_DOMAIN);
        cookieManager.setCookie(COOKIE_DOMAIN_URL, "area=" + BizUtils.getArea() + "; Domain=" + COOKIE_DOMAIN);
        cookieManager.setCookie(COOKIE_DOMAIN_URL, "userNO=" + BizUtils.getHuajiaoId() + "; Domain=" + COOKIE_DOMAIN);
        cookieManager.setCookie(COOKIE_DOMAIN_URL, "coinMerchantToken=" + BizUtils.getCoinMerchantToken() + "; Domain=" + COOKIE_DOMAIN);


        // This branch runs only for a URL outside the cookie domain, and only when
        // BizUtils.isFeatureDisabled() returns true. It sets the same values without a Domain
        // attribute, so they become host cookies of that URL. Example: a page on another host
        // receives token and userId only through this branch.
        if (!url.contains(".chatapp.example") && BizUtils.isFeatureDisabled()) {
            cookieManager.setCookie(url, "token=" + BizUtils.getToken());
            cookieManager.setCookie(url, "userId=" + BizUtils.getUid());
            cookieManager.setCookie(url, "country=" + BizUtils.getCountryCode());
            cookieManager.setCookie(url, "language=" + BizUtils.getLanguageCode());
            cookieManager.setCookie(url, "timezone=" + BizUtils.getTimeZoneId());
            cookieManager.setCookie(url, "package_name=" + BizUtils.getContext().getPackageName());
            cookieManager.setCookie(url, "osVersion=" + BizUtils.getEncodedOsVersion());
            cookieManager.setCookie(url, "deviceName=" + BizUtils.getModel());
            cookieManager.setCookie(url, "deviceId=" + BizUtils.getDeviceId());
            cookieManager.setCookie(url, "mediaSource=" + BizUtils.getMediaSource());
            cookieManager.setCookie(url, "source=" + BizUtils.getSource());
            cookieManager.setCookie(url, "sexual=" + BizUtils.getGender());
            cookieManager.setCookie(url, "age=" + BizUtils.getAge());
            cookieManager.setCookie(url, "app_version=" + BizUtils.getAppVersionName());
            cookieManager.setCookie(url, "phone_brand=" + DeviceIdUtil.INSTANCE.getBrand());
            cookieManager.setCookie(url, "phone_system=" + DeviceIdUtil.INSTANCE.getAndroidVersion());
            cookieManager.setCookie(url, "area=" + BizUtils.getArea());
            cookieManager.setCookie(url, "userNO=" + BizUtils.getHuajiaoId());
            cookieManager.setCookie(url, "coinMerchantToken=" + BizUtils.getCoinMerchantToken());
        }

        // CookieSyncManager.getInstance requires CookieSyncManager.createInstance to have run
        // earlier; otherwise it throws IllegalStateException.
        CookieSyncManager.getInstance().sync();
    }

}
