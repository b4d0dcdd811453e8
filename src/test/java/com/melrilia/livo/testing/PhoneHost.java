package com.melrilia.livo.testing;

import android.app.Application;
import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.melrilia.livo.biz.base.utils.BizUtils;
import com.melrilia.livo.biz.base.utils.DialogSeqManager;
import com.melrilia.livo.biz.im.BizIM;
import com.melrilia.livo.biz.im.BizNotify;
import com.melrilia.livo.biz.user.BizUser;
import com.melrilia.livo.biz.base.socket.SocketObserveManager;
import com.melrilia.livo.lib.msgconnection.MsgConnection;
import com.tencent.imsdk.manager.BaseManager;
import com.tencent.imsdk.v2.V2TIMManager;

import android.net.Uri;
import android.webkit.CookieSyncManager;
import android.webkit.RoboCookieManager;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCookieManager;
import org.robolectric.shadows.ShadowCookieSyncManager;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.io.File;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * The phone the app runs on (registered for every test in robolectric.properties). When the framework's
 * Application.onCreate runs, first in the app's own onCreate, it presents a physical device's Build values
 * (or an emulator's, for a test that asks) and lays out what an installed app that ran before has: ARouter's
 * table of generated route classes in ARouter's own SharedPreferences cache, for this app version, as ARouter
 * writes it after scanning the APK's dex. ARouter then loads its tables from that cache. Each Application starts
 * in a new process ({@link #newProcess()}); for the manifest's (not a test's plain one) the process is also set
 * up as the system does it ({@link #startProcess()}).
 */
@Implements(Application.class)
public class PhoneHost extends ShadowApplication {

    /** ARouter's generated tables live in this package (kapt, arouter-compiler). */
    static final String ROUTES_PACKAGE = "com.alibaba.android.arouter.routes";

    private static boolean emulator;

    @RealObject
    private Application app;

    /**
     * Presents an emulator's Build values to the next Application that starts: call it before the Application
     * starts (a test with {@code @LazyApplication(LazyLoad.ON)}).
     */
    public static void presentEmulator() {
        emulator = true;
    }

    @Implementation
    protected void onCreate() {
        boolean asEmulator = emulator;
        emulator = false;
        if (asEmulator) {
            device("google/sdk_gphone64_x86_64/emu64x:14/UE1A.230829.036/10795407:userdebug/dev-keys", "ranchu",
                    "sdk_gphone64_x86_64", "google", "emu64x", "sdk_gphone64_x86_64", "Google");
        } else {
            device("google/panther/panther:14/UQ1A.240205.004/11269751:user/release-keys", "panther", "Pixel 7",
                    "google", "panther", "panther", "Google");
        }
        // a device's own id, which Robolectric leaves unset
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID,
                "5f2d9c61a04be7d3");
        writeRouterCache();
        newProcess();
        try {
            field(ShadowCookieManager.class, "cookieManager").set(null, new DomainCookies());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (app.getClass() != Application.class) {
            startProcess();
        }
    }

    private static void device(String fingerprint, String hardware, String model, String brand, String device,
                               String product, String manufacturer) {
        ShadowBuild.setFingerprint(fingerprint);
        ShadowBuild.setHardware(hardware);
        ShadowBuild.setModel(model);
        ShadowBuild.setBrand(brand);
        ShadowBuild.setDevice(device);
        ShadowBuild.setProduct(product);
        ShadowBuild.setManufacturer(manufacturer);
    }

    private void writeRouterCache() {
        // ARouter keeps its state in statics, which outlive one test's Application: start it afresh
        try {
            for (String router : new String[] {"ARouter", "_ARouter"}) {
                java.lang.reflect.Field hasInit = Class.forName("com.alibaba.android.arouter.launcher." + router)
                        .getDeclaredField("hasInit");
                hasInit.setAccessible(true);
                hasInit.setBoolean(null, false);
            }
            java.lang.reflect.Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse")
                    .getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        PackageInfo info;
        try {
            info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        app.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
                .putStringSet("ROUTER_MAP", routeClasses())
                .putString("LAST_VERSION_NAME", info.versionName)
                .putInt("LAST_VERSION_CODE", info.versionCode)
                .commit();
    }

    /**
     * The manifest's content providers created (androidx.startup's initializers run there), as the system creates
     * them between the Application's attachBaseContext and its onCreate. Then the
     * signed-in user is read from this phone's storage, as BizUtils does when its class loads.
     */
    private void startProcess() {
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
            for (ProviderInfo provider : info.providers == null ? new ProviderInfo[0] : info.providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class))
                        .create(provider);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        BizUtils.loadUserInfo();
    }

    /**
     * Before the Application attaches (its modules register their socket observers there), the earlier process's
     * listeners are gone: no socket observers, and no RTC engine in a channel (call channels repeat from one
     * stand-in server to the next).
     */
    @Override
    public void callAttach(Context context) {
        try {
            // no socket observers of its screens and modules (a Kotlin object registers once, as its class loads: it stays)
            SocketObserveManager.INSTANCE.getObservers().removeIf(observer -> !isObject(observer));
            // the RTC engines of an earlier process are in no channel
            Class<?> rtc = Class.forName("io.agora.rtc2.RtcEngine");
            java.util.Map<?, ?> channels = (java.util.Map<?, ?>) field(rtc, "CHANNELS").get(null);
            synchronized (channels) {
                for (Object engines : channels.values()) {
                    for (Object engine : (java.util.List<?>) engines) {
                        field(rtc, "channel").set(engine, null);
                    }
                }
                channels.clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.callAttach(context);
    }

    /**
     * Robolectric keeps one class loader for all tests, so what lives in the process outlives a test: a new
     * process has none of the app's singletons of an earlier test and an IM SDK that is not initialized, signed
     * out, with no listeners, and an empty IM stand-in store (uids repeat from one stand-in server to the next).
     */
    private static void newProcess() {
        BizUser.instance = null;
        com.melrilia.livo.utils.ActivityLifecycleManager.Companion.setInstance(null); // registers with each new Application
        MsgConnection.api = null;
        BizIM.instance = null;
        BizNotify.instance = null;
        // no dialog queued
        DialogSeqManager.getInstance().clear();
        DialogSeqManager.getInstance().setCurrentItem(null);
        try {
            Class<?> type = Class.forName("com.tencent.imsdk.v2.LocalIMService");
            Object service = field(type, "INSTANCE").get(null);
            for (String name : new String[] {"users", "groups"}) {
                ((java.util.Map<?, ?>) field(type, name).get(service)).clear();
            }
            for (String name : new String[] {"sdkListeners", "simpleListeners", "advancedListeners", "conversationListeners"}) {
                ((java.util.Collection<?>) field(type, name).get(service)).clear();
            }
            field(type, "loginUser").set(service, null);
            field(type, "loginStatus").setInt(service, V2TIMManager.V2TIM_STATUS_LOGOUT);
            field(BaseManager.class, "context").set(BaseManager.getInstance(), null);
            // no activities yet (utilcode's list, which ActivityUtils.getTopActivity reads)
            Class<?> activities = Class.forName("com.blankj.utilcode.util.UtilsActivityLifecycleImpl");
            Object lifecycle = field(activities, "INSTANCE").get(null);
            ((java.util.Collection<?>) field(activities, "mActivityList").get(lifecycle)).clear();
            ((java.util.Map<?, ?>) field(activities, "mActivityLifecycleCallbacksMap").get(lifecycle)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isObject(Object observer) {
        try {
            return field(observer.getClass(), "INSTANCE").get(null) == observer;
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    private static java.lang.reflect.Field field(Class<?> type, String name) throws NoSuchFieldException {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** The names of the classes in ARouter's routes package on the class path, as ARouter's dex scan lists them. */
    static Set<String> routeClasses() {
        Set<String> names = new HashSet<>();
        try {
            Enumeration<URL> dirs = PhoneHost.class.getClassLoader().getResources(ROUTES_PACKAGE.replace('.', '/'));
            while (dirs.hasMoreElements()) {
                URL dir = dirs.nextElement();
                String[] files = "file".equals(dir.getProtocol()) ? new File(dir.toURI()).list() : null;
                for (String file : files == null ? new String[0] : files) {
                    if (file.endsWith(".class") && !file.matches(".*\\$\\d+\\.class")) {
                        names.add(ROUTES_PACKAGE + "." + file.substring(0, file.length() - ".class".length()));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return names;
    }

    /**
     * The phone's CookieSyncManager (registered beside PhoneHost): the framework's own, which allows getInstance once
     * a WebView exists (the WebView's constructor allows it) or createInstance was called. Robolectric's shadow
     * allows it after createInstance only. A new process starts with neither.
     */
    @Implements(CookieSyncManager.class)
    public static class WebViewCookies extends ShadowCookieSyncManager {

        @Implementation
        protected static CookieSyncManager getInstance() {
            return reflector(Framework.class).getInstance();
        }

        @Implementation
        protected static CookieSyncManager createInstance(Context context) {
            return reflector(Framework.class).createInstance(context);
        }

        @Resetter
        public static void startProcess() {
            try {
                field(CookieSyncManager.class, "sGetInstanceAllowed").setBoolean(null, false);
                field(CookieSyncManager.class, "sRef").set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        @ForType(CookieSyncManager.class)
        interface Framework {
            @Static @Direct
            CookieSyncManager getInstance();

            @Static @Direct
            CookieSyncManager createInstance(Context context);
        }
    }

    /**
     * The phone's cookie store (CookieManager.getInstance() in each new process): a cookie set for a domain
     * (".chatapp.example", as its Domain attribute names it) goes to the hosts under it too, as on a phone.
     * Robolectric's store gives a page only the cookies set for its own host.
     */
    static class DomainCookies extends RoboCookieManager {
        @Override
        public String getCookie(String url) {
            Map<String, String> cookies = new LinkedHashMap<>();
            add(cookies, super.getCookie(url));
            String host = Uri.parse(url).getHost();
            for (int dot = host == null ? -1 : host.indexOf('.'); dot >= 0 && host.indexOf('.', dot + 1) > 0;
                 dot = host.indexOf('.', dot + 1)) {
                add(cookies, super.getCookie(host.substring(dot))); // the cookies of that domain
            }
            StringBuilder header = new StringBuilder();
            cookies.forEach((name, value) -> header.append(header.length() == 0 ? "" : "; ").append(name).append('=').append(value));
            return header.length() == 0 ? null : header.toString();
        }

        private static void add(Map<String, String> cookies, String header) {
            for (String cookie : header == null ? new String[0] : header.split("; ")) {
                int eq = cookie.indexOf('=');
                cookies.putIfAbsent(eq < 0 ? cookie : cookie.substring(0, eq), eq < 0 ? "" : cookie.substring(eq + 1));
            }
        }
    }
}
