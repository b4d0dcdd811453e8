/*
 * Helpers for H5 pages: pulling a host-like token out of a string, building and caching the
 * WebView user agent, starting H5Activity with a URL, and checking a URL's host against a fixed
 * list of domains. isWhitelistedUrl parses with extractHost and matches with plain suffix checks
 * or isDomainOrSubdomain. getConfig wraps buildUserAgent's cached string in a SonicHelper.Config.
 * The only shared state is the static userAgent, filled once under the class lock.
 */
package com.melrilia.livo.h5;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.melrilia.livo.biz.base.utils.BizUtils;
import com.melrilia.livo.biz.base.utils.DeviceUtils;
import com.melrilia.livo.biz.base.utils.IntentUtils;
import com.melrilia.livo.webview.SonicHelper;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class H5Utils {
    /**
     * Cached result; null or empty means buildUserAgent has not built it yet.
     */
    public static String userAgent;

    public static String extractDomain(String url) {
        Matcher matcher = Pattern.compile("[a-zA-Z0-9\\-_]+(\\.[a-zA-Z0-9\\-_]+)+").matcher(url);
        if (matcher.find() && matcher.groupCount() <= 1) {
            return matcher.group(0);
        }
        return null;
    }

    /**
     * Synchronized so that concurrent first callers build the string only once. The Android part
     * holds the release, then language-country in lower case, then the device model only on
     * release builds (codename "REL"), then " Build/" and the build ID when present. Example:
     * release 13, locale en_US, model M and ID X give "Android 13; en-us; M Build/X", with the app
     * version following naco/.
     */
    public static synchronized String buildUserAgent() {
        if (TextUtils.isEmpty(userAgent)) {
            Locale locale = Locale.getDefault();
            StringBuffer buffer = new StringBuffer();
            String version = Build.VERSION.RELEASE;
            if (version.length() > 0) {
                buffer.append(version);
            } else {
                buffer.append("1.0");
            }
            buffer.append("; ");
            String language = locale.getLanguage();
            if (language != null) {
                buffer.append(language.toLowerCase());
                String country = locale.getCountry();
                if (country != null) {
                    buffer.append("-");
                    buffer.append(country.toLowerCase());
                }
            } else {
                buffer.append("en");
            }
            if ("REL".equals(Build.VERSION.CODENAME)) {
                String model = DeviceUtils.model;
                if (model.length() > 0) {
                    buffer.append("; ");
                    buffer.append(model);
                }
            }
            String id = Build.ID;
            if (id.length() > 0) {
                buffer.append(" Build/");
                buffer.append(id);
            }
            userAgent = String.format("Mozilla/5.0 (Linux; U; Android %s) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 naco/%s Mobile Safari/533.1", buffer, BizUtils.getAppVersionName());
        }
        return userAgent;
    }

    /**
     * What every H5 page is loaded with: the app's user agent.
     */
    public static SonicHelper.Config getConfig() {
        return new SonicHelper.Config(buildUserAgent());
    }

    /**
     * A null context falls back to BizUtils.getContext(). The URL travels as the "url" extra, and
     * the start goes through IntentUtils.startIntent.
     */
    public static void startH5Activity(Context context, String url) {
        if (context == null) {
            context = BizUtils.getContext();
        }
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra("url", url);
        IntentUtils.startIntent(context, intent);
    }

    /**
     * Null input, a host that extractHost rejects, or any exception all give false. Suffixes
     * written with a leading dot match only subdomains, so the bare domain fails them. The two
     * entries checked with isDomainOrSubdomain accept the bare domain and its subdomains.
     */
    public static boolean isWhitelistedUrl(String url) {
        boolean ret = false;
        if (url == null) {
            return false;
        }
        try {
            String domain = extractHost(url);
            if (domain == null) {
                return false;
            }
            if (domain.endsWith(".360.cn") || domain.endsWith(".360.com") || domain.endsWith(".so.com") || domain.endsWith(".360kan.com") || domain.endsWith(".360pay.cn") || domain.endsWith(".alipay.com") || isDomainOrSubdomain(domain, "huajiao.com") || domain.endsWith(".chatapp.example") || isDomainOrSubdomain(domain, "partnerapp.example")) {
                ret = true;
            }
            return ret;
        } catch (Exception e) {
            return ret;
        }
    }

    private static String extractHost(String url) {
        String normalized = url.trim().replace('\\', '/');
        Uri uri = Uri.parse(normalized);
        if (uri.getScheme() == null) {
            uri = Uri.parse("http://" + normalized);
        }
        String host = uri.getHost();
        if (TextUtils.isEmpty(host) || !host.matches("[a-zA-Z0-9\\-_]+(\\.[a-zA-Z0-9\\-_]+)+")) {
            return null;
        }
        return host.toLowerCase(Locale.ROOT);
    }

    /**
     * The dot before the domain keeps look-alikes out: with "example.com", both "a.example.com"
     * and "example.com" match, but "badexample.com" does not.
     */
    private static boolean isDomainOrSubdomain(String host, String domain) {
        return host.equals(domain) || host.endsWith("." + domain);
    }
}
