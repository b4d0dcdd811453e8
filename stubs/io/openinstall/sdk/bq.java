// Stand-in for the OpenInstall SDK internals (vendor jar, not served; no install service here): the install-parameter query: with no install service there are none.
package io.openinstall.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class bq {
    private final q core;
    private final boolean wakeUp;
    private final bl callback;
    private int timeoutSeconds = 10;

    public bq(q core, boolean wakeUp, bl callback) {
        this.core = core;
        this.wakeUp = wakeUp;
        this.callback = callback;
    }

    public void a(int timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }

    /** Answers on the main thread with empty data: no channel code and no bind data. */
    public void l() {
        HashMap<String, String> report = new HashMap<>();
        report.put("timeout", String.valueOf(timeoutSeconds));
        core.a(wakeUp ? "wakeupParam" : "installParam", report);
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(bh.success("")));
    }
}
