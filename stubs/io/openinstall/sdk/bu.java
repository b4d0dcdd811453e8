// Stand-in for the OpenInstall SDK internals (vendor jar, not served; no install service here): reports a share.
package io.openinstall.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class bu {
    private final q core;
    private final x share;
    private final bl callback;

    public bu(q core, x share, bl callback) {
        this.core = core;
        this.share = share;
        this.callback = callback;
    }

    public void l() {
        HashMap<String, String> report = new HashMap<>();
        report.put("shareCode", share.shareCode);
        report.put("platform", String.valueOf(share.platform));
        core.a("share", report);
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(bh.success("")));
    }
}
