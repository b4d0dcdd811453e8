/*
 * Builds and launches web-page screens, either inside this app or in an external viewer. H5Inner
 * holds the page URL and display options, which are set through chained setters. open and
 * openWithParams send URLs starting with "naco" to an external ACTION_VIEW intent. Every other URL
 * goes through launch into startDialog, which appends common query parameters, packs the options
 * into an intent limited to this app's package, and starts it. Subclasses change the intent action
 * through getAction, and SubscriptH5Inner also adds extras through applyExtras. buildExtraInfo
 * supplies the per-call random value, time, network and user id that appendCommonParams adds.
 */
package com.melrilia.livo.biz.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import com.huajiao.utils.ExtraInfo;
import com.melrilia.livo.biz.base.R;
import com.melrilia.livo.biz.base.request.UidCheckUtilsKt;
import com.melrilia.livo.lib.utils.HLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

public class JumpUtils {

    public static final String logTag = "JumpUtils";

    public static class H5Lucid extends H5Inner {

        /**
         * Requires a non-null url, because replace is called on it; each factory here rewrites one
         * fixed host string to another before storing the url.
         */
        public static H5Lucid createLucid(String url) {
            H5Lucid h5 = new H5Lucid();
            h5.url = url.replace("h5.kachi.chat", "h5.livo.chat");
            return h5;
        }

        @Override
        public String getAction() {
            // startDialog uses this as the intent action, so overriding it is what routes this
            // page type to a different target than the base H5Inner.
            return StringUtils.getStringRes(R.string.M0);
        }
    }

    public static class H5Dialog extends H5Inner {

        public static H5Dialog createDialog(String url) {
            H5Dialog h5 = new H5Dialog();
            h5.url = url;
            h5.url = url.replace("h5.kachi.chat", "h5.livo.chat");
            return h5;
        }

        @Override
        public String getAction() {
            return StringUtils.getStringRes(R.string.H0);
        }
    }

    public static class ShengjianH5 extends H5Inner{

        public static ShengjianH5 createShengjian(String url) {
            ShengjianH5 h5 = new ShengjianH5();

            h5.url = url.replace("h5.kachi.chat", "h5.livo.chat");
            return h5;
        }
        @Override
        public String getAction() {
            return StringUtils.getStringRes(R.string.P0);
        }
    }
    public static class SubscriptH5Inner extends H5Inner {

         /**
          * Default height share of the dialog; setDialogRatio keeps the current value when given
          * zero or a negative number.
          */
         public float dialogRatio = 0.6f;
        public boolean hwRatio = false;
        public boolean topParent = false;
     public  boolean orientationChange =false;

        public static SubscriptH5Inner createSubscript(String url) {
            SubscriptH5Inner h5 = new SubscriptH5Inner();
            h5.url = url.replace("h5.kachi.chat", "h5.livo.chat");
            return h5;
        }

        @Override
        public String getAction() {
            return StringUtils.getStringRes(R.string.Q0);
        }


        public SubscriptH5Inner setDialogRatio(float dialogRatio) {
            // Example: setDialogRatio(0.8f) stores 0.8, while setDialogRatio(0) or
            // setDialogRatio(-1) leaves the previous value, 0.6 by default.
            if (dialogRatio > 0) {
                this.dialogRatio = dialogRatio;
            }
            return this;
        }
        /**
         * 设置是否固定高宽比;//默认不固定高宽比
         * @param isHWRatio 是否固定 true 固定
         * @return
         */
        public SubscriptH5Inner setHwRatio(boolean isHWRatio){
            this.hwRatio=isHWRatio;
            return this;
        }

        public SubscriptH5Inner setOrientationChange(boolean ifOrientationChange) {
            this.orientationChange = ifOrientationChange;
            return this;
        }

        public SubscriptH5Inner setTopParent(boolean topParent) {
            this.topParent = topParent;
            return this;
        }

        @Override
        public void applyExtras(Intent intent) {
            // Called by startDialog after all base extras are set, so a key reused here would
            // replace the base value on the same intent.
            super.applyExtras(intent);
            intent.putExtra("dialog_ratio", dialogRatio);
            intent.putExtra("is_hwratio",hwRatio);
            intent.putExtra("topParent",topParent);
            intent.putExtra("if_orientation_change",orientationChange);
        }

    }

    /**
     * Mutable launch description whose public fields are also set by chained setters returning
     * this. startDialog reads them all into the intent at launch time, so changes made after a
     * launch do not reach a screen that has already started.
     */
    public static class H5Inner {
        public String url;
        public String title;
        public boolean hideTopbar = false;
        public int topRadius = 0;
        public boolean cancelable = true;
        public boolean canceledOnTouchOutside = true;
        public boolean inDialogSeq = false;
        public boolean showLoading = true;
        /**
         * Defaults to the color int Color.WHITE and is passed unchanged as the bgColorRes extra.
         */
        public int bgColorRes = Color.WHITE;
        public boolean dart = true;
        public boolean inApp = true;
        public int bgRes = -1;

        public static H5Inner fromUrl(String url) {
            H5Inner h5 = new H5Inner();
            h5.dart = true;
            h5.url = url.replace("h5.kachi.chat", "h5.livo.chat");
            return h5;
        }

        /**
         * 调用系统的第三方浏览器打开Url
         *
         * @param context
         * @param strUri
         */
        public static void viewUri(Context context, String strUri) {
            // FLAG_ACTIVITY_NEW_TASK lets the view intent start from a non-Activity context.
            Uri uri = Uri.parse(strUri);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            IntentUtils.startIntent(context, intent);
        }

        /**
         * Returns the url unchanged when it is empty or when there are no parameters; otherwise it
         * builds a new URI string from the trimmed url.
         */
        public static String appendParams(String url, Map<String, String> params) {
            if (TextUtils.isEmpty(url) || params == null || params.isEmpty()) {
                return url;
            }
            Uri uri = Uri.parse(url.trim());
            Uri.Builder builder = uri.buildUpon();
            // Opaque URIs have no hierarchical query, so the input comes back untouched; note that
            // the early returns give back the untrimmed url, while a built result comes from the
            // trimmed one.
            if (uri.isOpaque()) {
                return url;
            }
            Set<Map.Entry<String, String>> sets = params.entrySet();
            for (Map.Entry<String, String> param : sets) {
                String key = param.getKey();
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                String value = param.getValue();
                if (value == null) {
                    value = "";
                }
                String oldValue = uri.getQueryParameter(key);
                if (TextUtils.equals(oldValue, value)) {
                    continue;
                }
                builder.appendQueryParameter(key, value);
            }
            return builder.toString();
        }

        public void applyExtras(Intent intent) {
        }

        /**
         * Adds random, time, network and userId from a fresh buildExtraInfo call, so random and
         * time change on every call; deviceId and version are gathered but not appended. Because
         * it is final, subclasses cannot change this common set.
         */
        public final String appendCommonParams(String url) {
            if (TextUtils.isEmpty(url)) {
                return url;
            }
            Map<String, String> params = new HashMap<>();
            ExtraInfo info = buildExtraInfo();
            params.put("random", info.rand);
            params.put("time", info.time);
            params.put("network", info.network);
            params.put("userId", info.userid);
            url = appendParams(url, params);
            return url;
        }

        public void launch() {
            // Passes a null context, which leaves the choice of starting context to
            // IntentUtils.startIntent.
            startDialog(null);
        }

        /**
         * Unlike startDialog, this path uses the base action resource even in subclasses, sets no
         * package, and passes only the url, without common parameters or display extras. The
         * result returns to the activity's onActivityResult with requestCode.
         */
        public void launchForResult(Activity activity, int requestCode) {
            if (TextUtils.isEmpty(url)) {
                // Logs only when BizUtils.isFeatureDisabled() returns true; otherwise an empty url
                // returns silently.
                if (BizUtils.isFeatureDisabled()) {
                    HLog.logWarn(logTag, "buildSupportScheme:url is empty");
                }
                return;
            }
            // URLs with the "naco" prefix skip the in-app page and open through an external
            // ACTION_VIEW intent, so no result is delivered for them.
            if (url.startsWith("naco")) {
                openExternal(activity);
                return;
            }
            Intent intent = new Intent();
            intent.setAction(StringUtils.getStringRes(R.string.I0));
            intent.putExtra("url", url);
            activity.startActivityForResult(intent, requestCode);
        }

        public void startDialog(@Nullable Context context) {
            if (TextUtils.isEmpty(url)) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.logWarn(logTag, "buildSupportScheme:url is empty");
                }
                return;
            }
            // Overwrites the stored url, so calling startDialog again on the same instance appends
            // a second random value, and a second time value if the second has changed.
            url = appendCommonParams(url);
            Intent intent = new Intent();
            intent.setAction(getAction());
            // setPackage limits resolution to this app's own components.
            intent.setPackage(BizUtils.getContext().getPackageName());
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            intent.putExtra("hideTopbar", hideTopbar);
            intent.putExtra("cancelable", cancelable);
            intent.putExtra("canceledOnTouchOutside", canceledOnTouchOutside);
            intent.putExtra("bgColorRes", bgColorRes);
            intent.putExtra("bgRes", bgRes);
            intent.putExtra("topRadius", topRadius);
            intent.putExtra("isInDialogSeq", inDialogSeq);
            intent.putExtra("isShowLoading", showLoading);
            intent.putExtra("isDart", dart);
            intent.putExtra("inApp", inApp);
            applyExtras(intent);
            // Any exception from starting the intent is swallowed and logged only when
            // BizUtils.isFeatureDisabled() returns true, so the caller gets no signal of failure.
            try {
                IntentUtils.startIntent(context, intent);
            } catch (Exception e) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.logInfo(logTag, "jump activity failure:" + e.toString());
                }
            }
        }

        /**
         * The context is used only for the external branch; the in-app branch goes through
         * launch().
         */
        public void open(Context context) {
            if (TextUtils.isEmpty(url)) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.logWarn(logTag, "buildSupportScheme:url is empty");
                }
                return;
            }
            if (url.startsWith("naco")) {
                openExternal(context);
                return;
            }
            launch();
        }

        public void openWithParams(Context context, Map<String, String> params) {
            if (TextUtils.isEmpty(url)) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.logWarn(logTag, "buildSupportScheme:url is empty");
                }
                return;
            }
            if (url.startsWith("naco")) {
                openExternal(context);
                return;
            }
            // Caller parameters are appended first, and startDialog then appends the common ones
            // after them in the query.
            url = appendParams(url, params);
            launch();
        }

        public String getAction() //设置激活action
        {
            return StringUtils.getStringRes(R.string.I0);
        }

        /**
         * Requires a non-null url, which is trimmed before parsing; NEW_TASK allows starting from
         * a non-Activity context.
         */
        public final void openExternal(Context context) {
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url.trim()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            IntentUtils.startIntent(context, intent);
        }

        public H5Inner setBgColorRes(int bgColorRes) {
            this.bgColorRes = bgColorRes;
            return this;
        }

        public H5Inner setBgRes(int bgRes) {
            this.bgRes = bgRes;
            return this;
        }

        public H5Inner setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public H5Inner setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public H5Inner setHideTopbar(boolean hideTopbar) {
            this.hideTopbar = hideTopbar;
            return this;
        }

        public H5Inner setInApp(boolean inApp) {
            this.inApp = inApp;
            return this;
        }

        public H5Inner setInDialogSeq(boolean isInDialogSeq) {
            this.inDialogSeq = isInDialogSeq;
            return this;
        }

        public H5Inner setShowLoading(boolean isShowLoading) {
            this.showLoading = isShowLoading;
            return this;
        }

        public H5Inner setDart(boolean isDart) {
            this.dart = isDart;
            return this;
        }

        public H5Inner setTitle(String title) {
            this.title = title;
            return this;
        }

        public H5Inner setTopRadius(int topRadius) {
            this.topRadius = topRadius;
            return this;
        }

        // default constructor
        private H5Inner() {
        }
    }

    /**
     * time is whole seconds by integer division, so 123456789 ms gives 123456. rand is a double in
     * [0,1) turned into text by String.valueOf. The id returned by checkUserId is trimmed, so it
     * must not be null.
     */
    public static ExtraInfo buildExtraInfo() {
        long time = System.currentTimeMillis() / 1000;
        double rand = Math.random();
        String userId = UidCheckUtilsKt.checkUserId(BizUtils.getUid(), "h5");
        ExtraInfo info = new ExtraInfo();
        info.userid = userId.trim();
        info.deviceId = BizUtils.getDeviceId();
        info.network = BizUtils.getNetworkTypeName();
        info.version = BizUtils.getAppVersionName();
        info.rand = String.valueOf(rand);
        info.time = String.valueOf(time);
        return info;
    }

}
