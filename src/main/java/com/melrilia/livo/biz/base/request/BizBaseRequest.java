/*
 * Base for the app's HTTP requests on top of HttpRequest. buildUrl gives every request the same
 * device, locale, app and time parameters, plus a guid computed natively over them. getHeaders
 * adds the token cookie, user agent and device fingerprint, and getParams returns a lazily created
 * map that addParam fills. Subclasses override getUrlBuilder or buildUrl to set host and path.
 * They then call one of the create methods, each of which binds this request and its wrapped
 * listener to an engine with a different HTTP method or body.
 */
package com.melrilia.livo.biz.base.request;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.huajiao.utils.ExtraInfo;
import com.zenredex.lib.net.HttpEngineFactory;
import com.zenredex.lib.net.IHttpEngine;
import com.zenredex.lib.net.file.DownloadFile;
import com.zenredex.lib.net.file.UploadFile;
import com.zenredex.lib.net.request.HttpRequest;
import com.melrilia.livo.biz.base.AppConfig;
import com.melrilia.livo.biz.base.utils.BizUtils;
import com.melrilia.livo.utils.ClientSignJNI;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;

import org.json.JSONException;

public abstract class BizBaseRequest extends HttpRequest {

    /**
     * Headers, uploads and downloads are fixed containers filled by the add methods. The getters
     * hand these same objects to the engine.
     */
    public final HashMap<String, String> headers = new HashMap<>();
    public final List<UploadFile> uploadFiles = new ArrayList<>();
    public final List<DownloadFile> downloadFiles = new ArrayList<>();

    public HashMap<String, String> extraParams;
    public ModelRequestListener listener;
    public String urlPath;

    public static String secretKey = "YOUR_SECRET_KEY";

    @Override
    public Map<String, String> getParams() {
        return buildBodyParams();
    }

    /**
     * The parameters sent in the body. Subclasses add theirs with addParam and return super's
     * map.
     */
    public Map<String, String> buildBodyParams() {
        return getExtraParams();
    }

    @Override
    public Uri.Builder getUrlBuilder() {
        return buildUrl();
    }

    /**
     * Builds what getUrlBuilder returns; requests override either one.
     */
    public Uri.Builder buildUrl() {
        // With an empty base url the builder starts with only the https scheme, leaving host and
        // path to subclasses. Otherwise it starts from the parsed base url.
        String baseUrl = getBaseUrl();
        Uri.Builder builder = new Uri.Builder();
        if (TextUtils.isEmpty(baseUrl)) {
            builder.scheme("https");
        } else {
            builder = Uri.parse(baseUrl).buildUpon();
        }
        // buildExtraInfo runs once, so userid, rand and time in the query and in the signature
        // below come from the same values.
        ExtraInfo extraInfo = buildExtraInfo(baseUrl);
        builder.appendQueryParameter("userid", extraInfo.userid);
        builder.appendQueryParameter("deviceid", BizUtils.getDeviceId());
        builder.appendQueryParameter("country", BizUtils.getCountryCode());
        builder.appendQueryParameter("language", BizUtils.getLanguageCode());
        builder.appendQueryParameter("timezone", BizUtils.getTimeZoneId());
        builder.appendQueryParameter("platform", "android");
        builder.appendQueryParameter("network", extraInfo.network);
        builder.appendQueryParameter("version", extraInfo.version);
        builder.appendQueryParameter("rand", extraInfo.rand);
        builder.appendQueryParameter("netspeed", "1024");
        builder.appendQueryParameter("time", extraInfo.time);
        builder.appendQueryParameter("package_name", extraInfo.package_name);
        builder.appendQueryParameter("channel", BizUtils.getDefaultChannel());
        // Request signature computed natively over the common parameters
        ClientSignJNI.Parameter parameter = new ClientSignJNI.Parameter();
        // Each field takes the same value already appended to the query above, so a change to one
        // of those parameters must be made here too to keep the two in step.
        parameter.userid = (extraInfo.userid);
        parameter.deviceid = (BizUtils.getDeviceId());
        parameter.netspeed = ("1024");
        parameter.network = (extraInfo.network);
        parameter.platform = ("android");
        parameter.version = (extraInfo.version);
        parameter.rand = (extraInfo.rand);
        parameter.time = (extraInfo.time);
        parameter.package_name = (extraInfo.package_name);
        String guid = ClientSignJNI.makeSign(parameter);
        builder.appendQueryParameter("guid", guid);
        // If any encode or append here throws, the remaining device fields are left off and the
        // builder is still returned with what it has.
        try {
            builder.appendQueryParameter("device", URLEncoder.encode(Build.DEVICE, "utf-8"));
            builder.appendQueryParameter("devicebrand", URLEncoder.encode(Build.BRAND, "utf-8"));
            builder.appendQueryParameter("devicemanufacturer", URLEncoder.encode(Build.MANUFACTURER, "utf-8"));
            builder.appendQueryParameter("model", URLEncoder.encode(BizUtils.deviceModel, "utf-8"));
            builder.appendQueryParameter("androidversion", URLEncoder.encode(Build.VERSION.RELEASE, "utf-8"));
            builder.appendQueryParameter("androidversioncode", URLEncoder.encode(Build.VERSION.SDK_INT + "", "utf-8"));
        } catch (Throwable ignored) {
        }
        return builder;
    }

    @Override
    public List<DownloadFile> getDownloadFiles() {
        return downloadFiles;
    }

    @Override
    public boolean isSignRequired() {
        return true;
    }

    @Override
    public Object parseResponse(String s) throws JSONException {
        // The base returns the raw response text, and subclasses override this to parse it.
        return s;
    }

    @Override
    public Map<String, String> getHeaders() {
        // These puts write into the same map that addHeader fills, so the token cookie, User-Agent
        // and device fingerprint replace any value added under those names. User-Agent is set on
        // every call, the other two only when non-empty.
        if (!TextUtils.isEmpty(BizUtils.getToken())) {
            headers.put("Cookie", "token=" + BizUtils.getToken());
        }
        headers.put("User-Agent", BizUtils.getUserAgent());
        AppConfig appConfig = AppConfig.INSTANCE;
        if (!TextUtils.isEmpty(appConfig.getTreeState())) {
            headers.put("deviceFingerprint", appConfig.getTreeState());
        }
        return headers;
    }

    @Override
    public List<UploadFile> getUploadFiles() {
        return uploadFiles;
    }

    public String getBaseUrl() {
        return "";
    }

    public BizBaseRequest setUrlPath(String urlPath) {
        this.urlPath = urlPath;
        return this;
    }

    public BizBaseRequest setListener(ModelRequestListener listener) {
        this.listener = listener;
        return this;
    }

    public BizBaseRequest addParam(String key, String value) {
        getExtraParams().put(key, value);
        return this;
    }

    public BizBaseRequest addHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public BizBaseRequest addUploadFile(UploadFile uploadFile) {
        uploadFiles.add(uploadFile);
        return this;
    }

    public BizBaseRequest addDownloadFile(DownloadFile downloadFile) {
        downloadFiles.add(downloadFile);
        return this;
    }

    /**
     * Sends the request as a GET, with the listener wrapped by SimpleRequestListener.create.
     */
    public IHttpEngine createEngine() {
        return HttpEngineFactory.create()
                .setRequest(this)
                .setRequestListener(SimpleRequestListener.create(listener))
                .sendGet();
    }

    /**
     * Sends the parameters as a form POST.
     */
    public IHttpEngine createSimpleEngine() {
        return HttpEngineFactory.create()
                .setRequest(this)
                .setRequestListener(SimpleRequestListener.create(listener))
                .postForm();
    }

    /**
     * Sends the request as a JSON POST.
     */
    public IHttpEngine createFileEngine() {
        return HttpEngineFactory.create()
                .setRequest(this)
                .setRequestListener(SimpleRequestListener.create(listener))
                .postJson();
    }

    /**
     * Sends a JSON POST through the given OkHttp interceptor.
     */
    public IHttpEngine createEngineWithInterceptor(Interceptor interceptor) {
        return HttpEngineFactory.create()
                .setRequest(this)
                .setRequestListener(SimpleRequestListener.create(listener))
                .postJsonWithInterceptor(interceptor);
    }

    /**
     * Sends the parameters as a form PUT.
     */
    public IHttpEngine createDefaultEngine() {
        return HttpEngineFactory.create()
                .setRequest(this)
                .setRequestListener(SimpleRequestListener.create(listener))
                .putForm();
    }

    /**
     * The map is created on first use and the method is final, so getParams and addParam see the
     * same map unless a subclass overrides buildBodyParams.
     */
    public final HashMap<String, String> getExtraParams() {
        if (extraParams == null) {
            extraParams = new HashMap<>();
        }
        return extraParams;
    }

    public ExtraInfo buildExtraInfo(String url) {
        // time is in whole seconds, so 12345678 ms becomes 12345. rand is Math.random(), a value
        // in [0, 1), as a decimal string.
        long timestamp = System.currentTimeMillis() / 1000;
        double noise = Math.random();
        // The user id is what UidCheckUtilsKt.checkUserId returns for the current uid and this
        // url, trimmed of surrounding spaces.
        String userId = UidCheckUtilsKt.checkUserId(BizUtils.getUid(), url);
        ExtraInfo extraInfo = new ExtraInfo();
        extraInfo.userid = (userId.trim());
        extraInfo.deviceId = (BizUtils.getDeviceId());
        extraInfo.network = (BizUtils.getNetworkTypeName());
        extraInfo.version = (BizUtils.getAppVersionName());
        extraInfo.rand = (String.valueOf(noise));
        extraInfo.time = (String.valueOf(timestamp));
        extraInfo.package_name = (BizUtils.getContext().getPackageName());
        return extraInfo;
    }
}
