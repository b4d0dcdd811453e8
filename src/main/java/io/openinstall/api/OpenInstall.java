/*
 * Process-wide singleton API for install parameters, deep-link wake-ups, share reports and event
 * tracking. initialize creates the one instance from the application context and an app key, and
 * every later call returns that same instance. Deep-link intents go through dispatchDeepLink,
 * which marks the intent as handled, runs a request, parses the JSON result into OpData and then
 * forwards the URI to handleUri. start runs its setup only on its first call, guarded by an atomic
 * flag. All results are delivered through ResultCallBack.onResult or onError.
 */
package io.openinstall.api;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.openinstall.sdk.a_2;
import io.openinstall.sdk.b_2;
import io.openinstall.sdk.bh;
import io.openinstall.sdk.bl;
import io.openinstall.sdk.bq;
import io.openinstall.sdk.br;
import io.openinstall.sdk.bu;
import io.openinstall.sdk.bv;
import io.openinstall.sdk.bx;
import io.openinstall.sdk.c;
import io.openinstall.sdk.ce;
import io.openinstall.sdk.cf;
import io.openinstall.sdk.d;
import io.openinstall.sdk.n;
import io.openinstall.sdk.q;
import io.openinstall.sdk.x;
import io.openinstall.sdk.z;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：OpenInstall 入口，提供安装参数获取、唤醒处理、分享及事件上报
 */
public class OpenInstall {

    private final n config;
    private final q core;
    private final z collector;
    /**
     * Set once by start and never reset, so start's body runs at most once per instance.
     */
    private final AtomicBoolean started = new AtomicBoolean(false);

    /**
     * Read and written only while holding lock, so concurrent initialize calls still produce a
     * single instance.
     */
    private static OpenInstall instance;
    private static final Object lock = new Object();

    /**
     * 初始化，AppKey从AndroidManifest.xml读取
     *
     * @param context context
     * @return 全局同一实例
     */
    public static OpenInstall initialize(@NonNull Context context) {
        // Throws before any instance is created if ce.a returns a null or empty key.
        String appKey = ce.a(context);
        if (TextUtils.isEmpty(appKey)) {
            throw new IllegalArgumentException("Please config AppKey in AndroidManifest.xml");
        }
        return initialize(context, appKey);
    }


    /**
     * 初始化
     *
     * @param context    Application 或 Activity 的 Context
     * @param appKey     应用在OpenInstall上的appKey
     * @return 全局同一实例
     */
    public static OpenInstall initialize(@NonNull Context context, @NonNull String appKey) {
        // cf.a is the flag set by setDebug, and every log call in this class is gated on it.
        if (cf.a) cf.a("SDK Version : " + getVersion());
        if (context.getApplicationContext() == null)
            throw new IllegalArgumentException("OpenInstall.initialize method was passed the wrong Context parameter");
        // Keeps only the application context, so the singleton never holds on to the Activity that
        // was passed in.
        context = context.getApplicationContext();
        synchronized (lock) {
            if (instance == null) {
                instance = new OpenInstall(context, appKey);
            } else {
                if (cf.a) cf.a("OpenInstall is already initialized in this process");
            }
        }
        return instance;
    }


    /**
     * 获取OpenInstall全局实例
     *
     * @return 获取唯一OpenInstall实例
     */
    public static OpenInstall getInstance() {
        synchronized (lock) {
            // Calling before initialize throws, rather than returning null.
            if (instance == null)
                throw new IllegalStateException("OpenInstall is not initialized in this process. " +
                        "Make sure to call OpenInstall.initialize(Context) first.");
            return instance;
        }
    }

    //region init inject param

    private OpenInstall(Context context, String appKey) {
        config = n.a();
        config.a(true);
        config.a(context);
        config.a(appKey);
        core = new d();
        collector = new z(core);
        //开启自动采集时立即启动采集
        if (core.d().h()) {
            collector.a();
        }
    }

    /**
     * Static forwarders used from the anonymous callbacks so they can reach the private instance
     * methods.
     */
    public static OpData parseInstallFor(OpenInstall self, String data) throws JSONException {
        return self.parseInstallData(data);
    }

    private OpData parseInstallData(String data) throws JSONException {
        OpData opData = new OpData();
        // Null or empty data yields an empty OpData with no parsing. Malformed JSON throws
        // JSONException back to the caller.
        if (TextUtils.isEmpty(data)) return opData;
        JSONObject json = new JSONObject(data);
        //渠道代码
        {
            // The long key wins over the short one. For example, {"channelCode":"a","c":"b"} gives
            // "a", while {"c":"b"} alone gives "b". optString turns non-string values into text.
            String dataKey = "channelCode";
            if (json.has(dataKey)) {
                opData.setChannelCode(json.optString(dataKey));
            } else {
                dataKey = "c";
                if (json.has(dataKey)) {
                    opData.setChannelCode(json.optString(dataKey));
                }
            }
        }
        //绑定参数
        {
            String dataKey = "bind";
            if (json.has(dataKey)) {
                opData.setBindData(json.optString(dataKey));
            } else {
                dataKey = "d";
                if (json.has(dataKey)) {
                    opData.setBindData(json.optString(dataKey));
                }
            }
        }
        return opData;
    }
    //endregion


    //region Custom method
    public static void handleUriFor(OpenInstall self, Uri data) {
        self.handleUri(data);
    }

    private void handleUri(Uri uri) {
        new bv(core, uri).l();
    }

    public static void dispatchDeepLinkFor(OpenInstall self, Intent intent, boolean isAutoWake, ResultCallBack callBack) {
        self.dispatchDeepLink(intent, isAutoWake, callBack);
    }

    private void dispatchDeepLink(Intent intent, boolean isAutoWake, ResultCallBack callBack) {
        // Proceeds only for a non-null intent that has data and an action, whose action is VIEW
        // ignoring case, and that is not yet marked.
        if (isUnhandledViewIntent(intent)) {
            // The flag is set before the request, so the same Intent reaching this method again,
            // from the lifecycle callback or from handleDeepLink, is not processed twice.
            intent.putExtra("_OP_HANDLED_", true);
            final Uri data = intent.getData();
            new br(core, data, new bl() {
                @Override
                public void onResult(bh r) {
                    // A null r.c() is treated as success. A parse failure still delivers an empty
                    // OpData instead of an error, and the URI is forwarded after the callback in
                    // both success cases.
                    if (r.c() == null) {
                        try {
                            OpData opData = parseInstallFor(OpenInstall.this, r.b());
                            if (callBack != null) callBack.onResult(opData);
                        } catch (JSONException e) {
                            if (callBack != null) callBack.onResult(new OpData());
                        }
                        handleUriFor(OpenInstall.this, data);
                    } else {
                        if (callBack != null) callBack.onError(OpError.fromInner(r.c()));
                    }
                }
            }).l();
        } else {
            // When no qualifying intent is found, explicit handleDeepLink calls get
            // INVALID_INTENT. Automatic calls from activity creation stay silent, because most
            // activities start without a deep link.
            if (!isAutoWake && callBack != null) {
                callBack.onError(OpError.fromInner(bh.a_2.INVALID_INTENT));
            }
        }
    }

    private boolean isUnhandledViewIntent(Intent intent) {
        if (intent != null && intent.getData() != null && intent.getAction() != null) {
            final String action = intent.getAction();
            // The extra defaults to false, so an intent that was never marked counts as unhandled.
            final boolean handled = intent.getBooleanExtra("_OP_HANDLED_", false);
            return action.equalsIgnoreCase(Intent.ACTION_VIEW) && !handled;
        }
        return false;
    }
    //endregion


    /**
     * sdk版本
     *
     * @return sdk版本
     */
    @NonNull
    public static String getVersion() {
        // A fixed string, which is also logged by initialize when debug output is on.
        return "1.0.0";
    }

    //region config

    /**
     * 设置debug模式
     *
     * @param debug debug模式下会输出log
     */
    public static void setDebug(boolean debug) {
        // Static, so it switches logging for the whole process, including calls made before
        // initialize.
        cf.a = debug;
    }

    /**
     * 不检测模拟器
     */
    public void disableCheckSimulator() {
        config.b(true);
    }

    /**
     * 不获取AndroidId
     */
    public void disableFetchAndroidId() {
        config.d(true);
    }

    /**
     * 不读取剪切板
     */
    public void disableFetchClipData() {
        config.a(Boolean.FALSE);
    }

    /**
     * 设置是否为模拟器
     */
    public void setSimulator(boolean simulate) {
        config.c(simulate);
    }

    /**
     * 设置AndroidId
     *
     */
    public void setAndroidId(String androidId) {
        config.c(androidId);
    }

    /**
     * 设置bizId
     */
    public void setBizID(String bizId) {
        config.b(bizId);
        // The bizId is stored in two places: the config and core.d().
        core.d().e(bizId);
    }

    /**
     * 设置自定义剪切板数据
     */
    public void setClipData(ClipData clipData) {
        config.a(clipData);
    }

    /**
     * 设置是否自动采集
     */
    public void setAutoCollect(boolean auto) {
        // Collection is started or stopped immediately, and the new setting is then recorded
        // through core.d().
        if (auto) collector.a();
        else collector.b();
        core.d().a(auto);
    }

    /**
     * 处理唤醒Intent，获取携带的数据
     */
    public void handleDeepLink(Intent intent, ResultCallBack<OpData> callBack) {
        if (cf.a) cf.a("handleDeepLink");
        // isAutoWake is false, so an intent that does not qualify produces onError rather than
        // silence.
        dispatchDeepLink(intent, false, callBack);
    }

    /**
     * 注册全局唤醒回调，在Activity创建时处理唤醒Intent
     */
    public void registerDeepLinkCallback(Application application, ResultCallBack<OpData> callBack) {
        if (cf.a) cf.a("registerDeepLinkCallback");
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Each newly created activity's launch intent is checked. Those without VIEW data
                // are skipped silently, and already-marked intents are not processed again.
                dispatchDeepLinkFor(OpenInstall.this, activity.getIntent(), true, callBack);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
    //endregion


    //region start
    public void register() {
        if (cf.a) cf.a("register");
        collector.d();
    }

    /**
     * 启动SDK，仅首次调用生效
     *
     * @param context 当前Activity
     */
    public void start(Activity context) {
        if (cf.a) cf.a("start");
        // compareAndSet lets only the first caller through, even when calls are concurrent. Later
        // calls, even with a different Activity, do nothing.
        if (started.compareAndSet(false, true)) {
            core.c().a(new c(core.g(), core.d()));
            core.c().a(new a_2());
            // Held weakly so that the setup does not keep the Activity from being garbage
            // collected.
            WeakReference<Activity> wr = new WeakReference<>(context);
            bx bx = new bx(core, wr);
            Context ctx = n.a().c();
            bx.a(new b_2(ctx));
            bx.l();
            collector.c();
        }
    }
    //endregion


    //region 公共API

    /**
     * 获取安装携带的数据，使用默认超时时间
     *
     * @param callBack 安装参数回调
     */
    public void getInstallParam(ResultCallBack<OpData> callBack) {
        // Uses 10 as the default value of s.
        getInstallParam(10, callBack);
    }

    /**
     * 自定义超时时间获取安装数据
     *
     * @param s 超时时间
     * @param callBack 安装参数回调
     */
    public void getInstallParam(int s, final ResultCallBack<OpData> callBack) {
        if (cf.a) cf.a("getInstallParam");
        bq cmd = new bq(core, false, new bl() {
            @Override
            public void onResult(bh r) {
                // The same outcome rules as deep links apply: a null r.c() means success, and
                // unparseable data still yields an empty OpData.
                if (r.c() == null) {
                    if (cf.a) cf.a("getInstallParam success : %s", r.b());
                    try {
                        OpData opData = parseInstallFor(OpenInstall.this, r.b());
                        if (callBack != null) callBack.onResult(opData);
                    } catch (JSONException e) {
                        if (cf.a) cf.c("getInstallParam error : %s", e.toString());
                        if (callBack != null) callBack.onResult(new OpData());
                    }
                } else {
                    if (cf.a) cf.c("getInstallParam fail : %s", r.c());
                    if (callBack != null) callBack.onError(OpError.fromInner(r.c()));
                }
            }
        });
        cmd.a(s);
        cmd.l();
    }


    /**
     * 分享上报
     *
     * @param shareCode 分享渠道编号
     * @param platform  分享平台
     */
    public void reportShare(String shareCode, OpSharePlatform platform, ResultCallBack<Boolean> callBack) {
        // Sends the enum constant's name() as the platform string.
        reportShare(shareCode, platform.name(), callBack);
    }

    /**
     * 分享上报
     *
     * @param shareCode 分享渠道编号
     * @param platform  分享平台
     */
    public void reportShare(String shareCode, String platform, final ResultCallBack<Boolean> callBack) {
        if (cf.a) cf.a("reportShare");
        // callBack must be non-null, because it is invoked directly both here and in the result
        // handler. An empty code fails at once, without any request.
        if (TextUtils.isEmpty(shareCode)) {
            if (cf.a) cf.c("shareCode is empty");
            callBack.onError(OpError.fromInner(bh.a_2.REQUEST_ERROR.a("shareCode is empty").c()));
            return;
        }
        // A code longer than 128 characters only logs a warning and is still sent.
        if (shareCode.length() > 128) {
            if (cf.a) cf.b("shareCode is longer than 128");
        }
        x cmd = new x(shareCode);
        cmd.a(platform);
        new bu(core, cmd, new bl() {
            @Override
            public void onResult(bh r) {
                if (r.c() == null) {
                    callBack.onResult(Boolean.TRUE);
                } else {
                    callBack.onError(OpError.fromInner(r.c()));
                }
            }
        }).l();
    }

    /**
     * 事件追踪接口
     *
     * @param eventId    事件ID
     * @param eventValue 事件值
     */
    public void saveEvent(String eventId, long eventValue) {
        // Forwards with null metadata.
        saveEvent(eventId, eventValue, null);
    }

    public void saveEvent(String eventId, long eventValue, Map<String, String> metadata) {
        if (cf.a) cf.a("saveEvent");
        // The event and its possibly-null metadata go to collector, not core.
        collector.a(eventId, eventValue, metadata);
    }

    //endregion

}
