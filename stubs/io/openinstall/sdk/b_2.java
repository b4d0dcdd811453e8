// Stand-in for the OpenInstall SDK internals (vendor jar, not served; no install service here): the device facts an app start reports.
package io.openinstall.sdk;

import android.content.Context;
import android.os.Build;

import java.util.Map;

public class b_2 {
    private final Context context;

    public b_2(Context context) {
        this.context = context;
    }

    void a(Map<String, String> report) {
        report.put("model", Build.MODEL);
        report.put("sdk", String.valueOf(Build.VERSION.SDK_INT));
        report.put("screen", context.getResources().getDisplayMetrics().widthPixels + "x"
                + context.getResources().getDisplayMetrics().heightPixels);
    }
}
