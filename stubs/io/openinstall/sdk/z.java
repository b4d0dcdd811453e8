// Stand-in for the OpenInstall SDK internals (vendor jar, not served; no install service here): collects app use and events into reports.
package io.openinstall.sdk;

import java.util.HashMap;
import java.util.Map;

public class z {
    private final q core;
    private volatile boolean collecting;

    public z(q core) {
        this.core = core;
    }

    /** Starts automatic collection. */
    public void a() {
        collecting = true;
    }

    /** Stops automatic collection. */
    public void b() {
        collecting = false;
    }

    /** The app opened: reported while collecting. */
    public void c() {
        if (collecting) {
            core.a("open", new HashMap<>());
        }
    }

    /** A registration (sign-up) in the app. */
    public void d() {
        core.a("register", new HashMap<>());
    }

    public void a(String eventId, long eventValue, Map<String, String> metadata) {
        HashMap<String, String> report = new HashMap<>();
        if (metadata != null) {
            report.putAll(metadata);
        }
        report.put("eventId", eventId);
        report.put("eventValue", String.valueOf(eventValue));
        core.a("event", report);
    }
}
