// Stand-in for the OpenInstall SDK internals (vendor jar, not served; no install service here): reports the app's start from an activity.
package io.openinstall.sdk;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class bx {
    private final q core;
    private final WeakReference<Activity> activity;
    private b_2 device;

    public bx(q core, WeakReference<Activity> activity) {
        this.core = core;
        this.activity = activity;
    }

    public void a(b_2 device) {
        this.device = device;
    }

    public void l() {
        HashMap<String, String> report = new HashMap<>();
        Activity a = activity.get();
        report.put("activity", a == null ? "" : a.getClass().getName());
        if (device != null) {
            device.a(report);
        }
        core.a("start", report);
    }
}
