package com.melrilia.livo.testing;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.melrilia.livo.biz.base.utils.BizUtils;
import com.melrilia.livo.biz.user.BizUser;
import com.melrilia.livo.lib.msgconnection.MsgConnection;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

/**
 * The phone the app runs on (registered for every test in robolectric.properties). When the framework's
 * Application.onCreate runs, first in the app's own onCreate, it presents a physical device's Build values
 * (or an emulator's, for a test that asks) and lays out what an installed app that ran before has: ARouter's
 * table of generated route classes in ARouter's own SharedPreferences cache, for this app version, as ARouter
 * writes it after scanning the APK's dex. ARouter then loads its tables from that cache. For the manifest's
 * Application (not a test's plain one) it also starts a new process of the app: see {@link #startProcess()}.
 */
@Implements(Application.class)
public class PhoneHost extends ShadowApplication {

    /** ARouter's generated tables live in this package (kapt, arouter-compiler). */
    static final String ROUTES_PACKAGE = "com.alibaba.android.arouter.routes";

    private static boolean emulator;

    @RealObject
    private Application app;

    /** Presents an emulator's Build values to the next Application that starts, in this test. */
    public static void presentEmulator() {
        emulator = true;
    }

    @Implementation
    protected void onCreate() {
        if (emulator) {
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
        // the IM SDK's sign-in lives in the process: a new one starts signed out
        com.tencent.imsdk.v2.V2TIMManager.getInstance().logout(null);
        if (app.getClass() != Application.class) {
            startProcess();
        }
    }

    @Resetter
    public static void reset() {
        emulator = false;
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
        app.getSharedPreferences("SP_AROUTER_CACHE", 0).edit()
                .putStringSet("ROUTER_MAP", routeClasses())
                .putString("LAST_VERSION_NAME", info.versionName)
                .putInt("LAST_VERSION_CODE", info.versionCode)
                .commit();
    }

    /**
     * What a new process of the app has before its onCreate: none of the app's singletons from an earlier test
     * (Robolectric keeps one class loader), and the manifest's content providers created (androidx.startup's
     * initializers run there), as the system creates them between attachBaseContext and onCreate. Then the
     * signed-in user is read from this phone's storage, as BizUtils does when its class loads.
     */
    private void startProcess() {
        BizUser.instance = null;
        MsgConnection.api = null;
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
}
