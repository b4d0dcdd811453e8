// Stand-in for the OpenInstall SDK internals (vendor jar, not served; no install service here): the SDK's settings, one per process.
package io.openinstall.sdk;

import android.content.ClipData;
import android.content.Context;

public final class n {
    private static final n INSTANCE = new n();

    private Context context;
    private String appKey;
    private boolean autoCollect;
    private boolean skipSimulatorCheck;
    private boolean skipAndroidId;
    private Boolean readClipData = Boolean.TRUE;
    private boolean simulator;
    private String androidId;
    private String bizId;
    private ClipData clipData;

    public static n a() {
        return INSTANCE;
    }

    /** Automatic collection of app use (on by default). */
    public void a(boolean autoCollect) {
        this.autoCollect = autoCollect;
    }

    public boolean h() {
        return autoCollect;
    }

    public void a(Context context) {
        this.context = context;
    }

    public Context c() {
        return context;
    }

    public void a(String appKey) {
        this.appKey = appKey;
    }

    public String b() {
        return appKey;
    }

    public void b(boolean skipSimulatorCheck) {
        this.skipSimulatorCheck = skipSimulatorCheck;
    }

    public void d(boolean skipAndroidId) {
        this.skipAndroidId = skipAndroidId;
    }

    public boolean d() {
        return skipAndroidId;
    }

    public void a(Boolean readClipData) {
        this.readClipData = readClipData;
    }

    public void c(boolean simulator) {
        this.simulator = simulator;
    }

    public void c(String androidId) {
        this.androidId = androidId;
    }

    public String e() {
        return androidId;
    }

    /** The business id the reports carry; e(String) sets the same. */
    public void b(String bizId) {
        this.bizId = bizId;
    }

    public void e(String bizId) {
        this.bizId = bizId;
    }

    public String f() {
        return bizId;
    }

    public void a(ClipData clipData) {
        this.clipData = clipData;
    }
}
