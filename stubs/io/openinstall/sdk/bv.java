// Stand-in for the OpenInstall SDK internals (vendor jar, not served; no install service here): reports a handled wake-up.
package io.openinstall.sdk;

import android.net.Uri;

import java.util.HashMap;

public class bv {
    private final q core;
    private final Uri uri;

    public bv(q core, Uri uri) {
        this.core = core;
        this.uri = uri;
    }

    public void l() {
        HashMap<String, String> report = new HashMap<>();
        report.put("uri", String.valueOf(uri));
        core.a("wakeup", report);
    }
}
