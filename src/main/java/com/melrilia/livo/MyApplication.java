/*
 * Sets up the app process. attachBaseContext prepares MMKV storage and logging. onCreate then
 * stops the process on emulators or virtual environments, and otherwise runs init once. init turns
 * on Gson error logging and analytics in every process, but does the gallery, download, message
 * connection, IM, user, routing, notification and lifecycle setup only in the main process. The
 * listener fields carry login, logout, kick and token-expiry events from BizUser into logout and
 * session teardown, and tell the IM and H5 managers whether a room float is showing.
 */
package com.melrilia.livo;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.annotation.Nullable;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.gson.factory.GsonFactory;
import com.melrilia.livo.biz.base.app.BaseApplication;
import com.melrilia.livo.biz.base.data.BizInfo;
import com.melrilia.livo.biz.base.jump.data.JumpData;
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener;
import com.melrilia.livo.biz.base.utils.BizFileUtils;
import com.melrilia.livo.biz.base.utils.DeviceIdUtil;
import com.melrilia.livo.biz.base.utils.GalleryUtils;
import com.melrilia.livo.biz.base.utils.Timber;
import com.melrilia.livo.biz.gift.emoticons.api.EmoticonResManager;
import com.melrilia.livo.biz.h5.BizH5Listener;
import com.melrilia.livo.biz.h5.BizH5Manager;
import com.melrilia.livo.biz.im.BizIM;
import com.melrilia.livo.biz.im.BizIMListener;
import com.melrilia.livo.biz.im.BizIMManager;
import com.melrilia.livo.biz.im.BizNotify;
import com.melrilia.livo.biz.updownload.BizDownLoad;
import com.melrilia.livo.biz.user.BizUser;
import com.melrilia.livo.biz.user.account.AccountUtils;
import com.melrilia.livo.lib.analyze.EventAgentWrapper;
import com.melrilia.livo.lib.log.Zlog;
import com.melrilia.livo.lib.log.ZlogConfig;
import com.melrilia.livo.lib.msgconnection.MsgConnection;
import com.melrilia.livo.lib.msgconnection.MsgConnectionConfig;
import com.melrilia.livo.lib.utils.HLog;
import com.melrilia.livo.lib.utils.Utils;
import com.melrilia.livo.main.CustomCrashHandler;
import com.melrilia.livo.manager.PeerMessageManager;
import com.melrilia.livo.manager.SocketManager;
import com.melrilia.livo.push.PushManager;
import com.melrilia.livo.request.ClearUserLinkStatusRequest;
import com.melrilia.livo.room.manager.RoomFloatManager;
import com.melrilia.livo.utils.ActivityLifecycleManager;
import com.melrilia.livo.utils.AppLifecycleObserver;
import com.tencent.mmkv.MMKV;

import io.openinstall.api.OpenInstall;

public class MyApplication extends BaseApplication {

    /**
     * Guards init so its setup runs once; onCreate resets it to false just before calling init.
     */
    public static boolean thirdInited;
    public static JumpData pendingJumpData;
    /**
     * This listener and bizIMListener both answer with whether RoomFloatManager currently shows a
     * room; initBiz hands them to the H5 and IM managers.
     */
    private final BizH5Listener bizH5Listener = () -> {
        return RoomFloatManager.getInstance().isRoomShowing();
    };

    private final BizIMListener bizIMListener = () -> {
        return RoomFloatManager.getInstance().isRoomShowing();
    };
    private final BizUser.LoginListener loginListener = new BizUser.LoginListener() {
        @Override
        public void onLoginSuccess() {
            Zlog.info("LoginListener", "login success");
        }

        @Override
        public void onUserKicked() {
            Zlog.info("UID", "onForceOffline -------->");
            // A kick goes through the same AccountUtils.logout call as an expired token.
            AccountUtils.logout(BaseApplication.getInstance(), true, "");
        }

        @Override
        public void onLogout() {
            // Clears per-user state: IM data, the push token report, analytics, emoticon
            // ownership, the held room float view and the socket connection.
            Zlog.info("LoginListener", "logout success");
            BizIM.getInstance().clearAll();
            PushManager.getInstance().reportEmptyToken();
            EventAgentWrapper.onLogout();
            EmoticonResManager.getInstance().clearOwnStatus();
            RoomFloatManager.getInstance().destroyHoldView(true);
            SocketManager.INSTANCE.disconnect();
        }
    };
    private final BizUser.TokenInvalidListener tokenInvalidListener = new BizUser.TokenInvalidListener() {

        @Override
        public void onTokenExpired() {
            Zlog.info("UID", "onTokenInvalid -------->");
            AccountUtils.logout(BaseApplication.getInstance(), true, "");
        }
    };

    /**
     * Sends a request to clear the user's link status; success and failure are only logged and
     * nothing else reacts to the result.
     */
    private void clearUserLinkStatus() {

        SimpleModelRequestListener simpleModelRequestListener = new SimpleModelRequestListener<Object>() {
            @Override
            public void onFailure(int err, String errMsg, BizInfo<Object> response) {
                HLog.logWarn("BizLink", "clearUserLinkStatus:err:" + err + " errMsg:" + errMsg);
            }

            @Override
            public void onSuccess(BizInfo<Object> response) {
                HLog.logWarn("BizLink", "clearUserLinkStatus:onResponse:data:" + response.data);
            }
        };
        ClearUserLinkStatusRequest.create().setListener(simpleModelRequestListener).createSimpleEngine();
    }

    /**
     * 重写 getResources 方法，如果 configuration.fontScale 不等于 1
     * 就将 fontScale 设置为 1，来屏蔽系统字体大小设置对 app 字体的影响。
     *
     * @return Resources
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // The configuration is rewritten only when fontScale is not 1; a system scale of 1.3, for
        // example, is set to 1 and pushed back through updateConfiguration.
        if (resources != null && resources.getConfiguration().fontScale != 1) {
            Configuration newConfig = resources.getConfiguration();
            newConfig.fontScale = 1;
            resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void attachBaseContext(@Nullable Context base) {
        // Runs before onCreate, so MMKV and Zlog are ready before init and before any listener it
        // registers.
        super.attachBaseContext(base);
        MMKV.initialize(this);
        initLog(this);
    }

    /**
     * Points Zlog's tag and logDir at two folders under the app root dir, with debug output
     * following BuildConfig.DEBUG. Then plants a Timber debug tree tagged with a string resource.
     */
    private void initLog(Context base) {
        ZlogConfig config = new ZlogConfig();
        config.debugEnabled = BuildConfig.DEBUG;
        config.publicKey = "";
        config.tag = BizFileUtils.getRootDirOf(base) + "log/cache/";
        config.logDir = BizFileUtils.getRootDirOf(base) + "log/log_folder/";
        Zlog.init(config);

        Timber.plant(new Timber.DebugTree());
        Timber.tag(base.getString(R.string.L6));
    }

    /**
     * Calls after the first one return at the guard without repeating any setup.
     */
    public void init() {
        Zlog.info("UID", "MyApplication ------->init ==> thirdInited = " + thirdInited);
        if (thirdInited) {
            return;
        }
        // Set before any step runs, so a later call returns at the guard even if one of the steps
        // below throws.
        thirdInited = true;
        initGson();
        initAgentWrapper();
        // Gson and analytics above are set up in every process; everything below is for the main
        // process only.
        if (!Utils.isMainProcess(this)) {
            return;
        }

        initGallery();
        initUpDownLoad();
        // The message connection is set up before initBiz registers BizIM and starts BizUser.
        initMsgConnection();
        initBiz();
        initIMChat();
        resisterActivityCallbacks();
        initRouter();
        createNotificationChannel();

        // 注册应用前后台状态监听
        ProcessLifecycleOwner.get().getLifecycle().addObserver(AppLifecycleObserver.INSTANCE);

        CustomCrashHandler.Companion.getInstance().install();
    }

    private void initGallery() {
        GalleryUtils.setAppContext(this);
        GalleryUtils.setGalleryDir(BizFileUtils.getRootDir() + "gallery/");
    }

    private void initUpDownLoad() {
        BizDownLoad.setDownloadDir(BizFileUtils.getRootDir() + "download/");
    }

    /**
     * The callback only logs the type token, field name and JSON token of a mismatch; parsing
     * itself carries on as GsonFactory handles it.
     */
    private void initGson() {
        // 注册本地的 Gson 解析异常监听
        GsonFactory.setJsonCallback((typeToken, fieldName, jsonToken) -> HLog.logInfo("Gson",
                "类型解析异常：" + typeToken + "#" + fieldName + "，后台返回的类型为：" + jsonToken));
    }

    private void initIMChat() {
        BizNotify.getInstance().loadConversations();
    }

    private void resisterActivityCallbacks() {
        ActivityLifecycleManager.init(this);
    }

    /**
     * Registers the IM, conversation and peer-message listeners and hands over the room-showing
     * listeners. Then sets the token and login listeners before BizUser.init, so events raised
     * during init reach them.
     */
    private void initBiz() {
        BizIM.getInstance().register();
        BizNotify.getInstance().addConversationListener();
        PeerMessageManager.getInstance().registerListener();

        BizIMManager.getInstance().updateListener(bizIMListener);
        BizH5Manager.Companion.getInstance().updateListener(bizH5Listener);

        // 设置 Token 过期的监听
        BizUser.getInstance().setTokenInvalidListener(tokenInvalidListener);
        // 设置登录、登出监听
        BizUser.getInstance().setLoginListener(loginListener);

        BizUser.getInstance().init();
    }

    private void initMsgConnection() {
        // sdkAppId comes from BuildConfig, groupId is set to a timlog folder under the root dir,
        // and the connection type is TIM.
        MsgConnectionConfig config = new MsgConnectionConfig();
        config.sdkAppId = BuildConfig.MSG_SDK_APP_ID;
        config.groupId = BizFileUtils.getRootDir() + "timlog/";
        MsgConnection.init(this, MsgConnection.ConnectionType.TIM, config);
    }

    /**
     * Notifications posted with the id channel_notifications use this high-importance channel.
     * Android keeps an existing channel's importance when the same id is created again, so
     * changing it here does not affect a channel that already exists.
     */
    private void createNotificationChannel() {
        // 创建默认频道
        NotificationChannel channel = new NotificationChannel("channel_notifications",
                "Notifications",
                NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription("This is the default notification channel");

        // 注册通道
        NotificationManager manager = getSystemService(NotificationManager.class);
        manager.createNotificationChannel(channel);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DeviceIdUtil deviceIdUtil = DeviceIdUtil.INSTANCE;
        // On an emulator or virtual environment the process is killed and exited before any setup,
        // so nothing after this runs.
        if (deviceIdUtil.isEmulator() || deviceIdUtil.isVirtualEnvironment(this)) {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
            return;
        }
        // Reset so init performs its full setup on this process start.
        thirdInited = false;
        init();
    }

    private void initAgentWrapper() {
        // Runs in every process, because init calls it before the main-process check.
        EventAgentWrapper.instance.init(this);
    }

    private void initRouter() {
        // ARouter has to be initialised before BaseActivity.onCreate calls inject; here that
        // happens during application onCreate.
        ARouter.init(this);
    }

    private void initOpenInstall() {
        OpenInstall.initialize(this);
    }

}
