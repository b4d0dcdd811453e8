package com.melrilia.livo.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melrilia.livo.BuildConfig;
import com.melrilia.livo.biz.base.utils.BizFileUtils;
import com.melrilia.livo.biz.base.utils.BizPreference;
import com.melrilia.livo.biz.base.utils.BizUtils;
import com.melrilia.livo.biz.base.utils.GalleryUtils;
import com.melrilia.livo.biz.im.BizIM;
import com.melrilia.livo.biz.im.BizNotify;
import com.melrilia.livo.biz.user.BizUser;
import com.melrilia.livo.lib.msgconnection.MsgConnection;
import com.melrilia.livo.lib.msgconnection.MsgConnectionConfig;
import com.melrilia.livo.lib.utils.storage.PreferenceHelper;
import com.tencent.imsdk.manager.BaseManager;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The app's IM side for one test, set up as MyApplication does it (the app's stores, the IM connection through
 * MsgConnection, BizIM and BizNotify listening to the IM SDK), with the backend stand-in started and pointed at.
 * Users sign in by phone through BizUser, which logs the IM in with the sign the backend gives; signing in as
 * another user switches the IM to that user, as on a second phone. The IM stand-in's store starts empty for each
 * test: uids repeat from one stand-in server to the next, and Robolectric keeps one class loader for all tests.
 */
public class ImHost extends StandInServerRule {

    @Override
    protected void before() throws Throwable {
        super.before();
        Application app = ApplicationProvider.getApplicationContext();
        clearImService();
        BizIM.instance = null;
        BizNotify.instance = null;
        BizUser.instance = null;
        MsgConnection.api = null;
        // a device's own id, which Robolectric leaves unset
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID,
                "5f2d9c61a04be7d3");
        MMKV.initialize(app);
        PreferenceHelper.initialize();
        BizUtils.setContext(app);
        GalleryUtils.setAppContext(app);
        GalleryUtils.setGalleryDir(BizFileUtils.getRootDir() + "gallery/");
        ARouter.init(app);
        MsgConnectionConfig config = new MsgConnectionConfig();
        config.sdkAppId = BuildConfig.MSG_SDK_APP_ID;
        MsgConnection.init(app, MsgConnection.ConnectionType.TIM, config);
        BizIM.getInstance().register();
        BizNotify.getInstance().addConversationListener();
        // what MyApplication's login listener does with the IM state when a user logs out
        BizUser.getInstance().setLoginListener(new BizUser.LoginListener() {
            @Override
            public void onUserKicked() {
            }

            @Override
            public void onLogout() {
                BizIM.getInstance().clearAll();
            }

            @Override
            public void onLoginSuccess() {
            }
        });
        BizUser.getInstance().initConnectionListener();
    }

    /**
     * Signs in with a phone number (the debug code), lets the IM log in as that user; returns the uid. A user signed
     * in before logs out first, as the app's logout does (the IM connection keeps a login for a day otherwise).
     */
    public String signIn(String phone) {
        return signIn(phone, true);
    }

    private String signIn(String phone, boolean again) {
        if (BizUser.getInstance().isLoggedIn()) {
            BizUser.getInstance().logout();
            idleUntil("IM logout", () -> V2TIMManager.getInstance().getLoginUser() == null);
        }
        boolean[] done = new boolean[1];
        BizUser.getInstance().requestMobileLogin(phone, "0000", new BizUser.IRequestListener() {
            @Override
            public void onFailure(int errno, String errmsg, Object data) {
                throw new AssertionError("login " + errno + " " + errmsg);
            }

            @Override
            public void onSuccess(Object data) {
                done[0] = true;
            }
        });
        idleUntil("login", () -> done[0]);
        String uid = BizUtils.getUid();
        BizUser.getInstance().requestTimSign();
        BooleanSupplier imLogin = () -> uid.equals(V2TIMManager.getInstance().getLoginUser());
        if (again && !idleWithin(10_000, imLogin)) {
            // a request built on an OkHttp thread without a uid reloads the user from the store (checkUserId); run
            // while the login stores it, it can read the token before it is written and blank it. The user is read
            // from the store again (signed in again if gone), and, as the app does when its IM login fails, the
            // sign asked for once more.
            BizUtils.loadUserInfo();
            if (!BizUser.getInstance().isLoggedIn()) {
                return signIn(phone, false);
            }
            BizUser.getInstance().disconnectMsg();
            idleUntil("IM logout", () -> V2TIMManager.getInstance().getLoginUser() == null);
            BizUser.getInstance().requestTimSign();
        }
        idleUntil("IM login (token " + BizUtils.getToken() + ", stored " + BizPreference.getString("token") + ", IM user " + V2TIMManager.getInstance().getLoginUser()
                + ", status " + V2TIMManager.getInstance().getLoginStatus() + ")", imLogin);
        return uid;
    }

    /**
     * Runs the main looper, its clock moving on as real time does (the app posts delayed work), until the condition
     * holds (network answers come from OkHttp's threads); fails after 30 s.
     */
    public void idleUntil(String what, BooleanSupplier condition) {
        if (!idleWithin(30_000, condition)) {
            throw new AssertionError("timed out waiting for " + what);
        }
    }

    /** Idles as idleUntil does, for at most the given real time; tells whether the condition came to hold. */
    private boolean idleWithin(long millis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    @Override
    protected void after() {
        try {
            clearImService();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.after();
    }

    /** Empties the IM stand-in's users, groups and listeners and un-initializes it (its in-process state outlives one test). */
    private static void clearImService() throws ReflectiveOperationException {
        Class<?> type = Class.forName("com.tencent.imsdk.v2.LocalIMService");
        Object service = field(type, "INSTANCE").get(null);
        for (String name : new String[] {"users", "groups"}) {
            ((Map<?, ?>) field(type, name).get(service)).clear();
        }
        for (String name : new String[] {"sdkListeners", "simpleListeners", "advancedListeners", "conversationListeners"}) {
            ((Collection<?>) field(type, name).get(service)).clear();
        }
        field(type, "loginUser").set(service, null);
        field(type, "loginStatus").setInt(service, V2TIMManager.V2TIM_STATUS_LOGOUT);
        // nor is the SDK initialized, so the app registers its SDK listeners again
        field(BaseManager.class, "context").set(BaseManager.getInstance(), null);
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
