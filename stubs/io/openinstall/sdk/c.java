// Stand-in for the OpenInstall SDK internals (vendor jar, not served; no install service here): adds the app's package, version, business id and android id to reports.
package io.openinstall.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.util.Map;

public class c implements q.Preparer {
    private final Context context;
    private final n config;

    public c(Context context, n config) {
        this.context = context;
        this.config = config;
    }

    @Override
    public void a(Map<String, String> report) {
        report.put("appKey", String.valueOf(config.b()));
        report.put("pkg", context.getPackageName());
        try {
            report.put("ver", String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName));
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        if (config.f() != null) {
            report.put("bizId", config.f());
        }
        if (!config.d()) {
            String id = config.e() != null ? config.e()
                    : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            report.put("androidId", String.valueOf(id));
        }
    }
}
