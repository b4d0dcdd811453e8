// Stand-in for the OpenInstall SDK internals (vendor jar, not served; no install service here): the core; with no server, reports are kept in memory.
package io.openinstall.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class d implements q {
    private final Chain chain = new Chain();
    private final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<>());

    @Override
    public n d() {
        return n.a();
    }

    @Override
    public Chain c() {
        return chain;
    }

    @Override
    public Context g() {
        return n.a().c();
    }

    @Override
    public void a(String kind, Map<String, String> report) {
        report.put("kind", kind);
        for (Preparer p : chain.preparers) {
            p.a(report);
        }
        reports.add(report);
        if (cf.a) cf.a("report %s", report);
    }

    /** The reports kept so far, oldest first. */
    public List<Map<String, String>> h() {
        synchronized (reports) {
            return new ArrayList<>(reports);
        }
    }
}
