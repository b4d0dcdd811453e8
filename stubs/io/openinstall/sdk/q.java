// Stand-in for the OpenInstall SDK internals (vendor jar, not served; no install service here): the SDK core: settings, the report preparers and the reports kept.
package io.openinstall.sdk;

import android.content.Context;

import java.util.List;
import java.util.Map;

public interface q {

    /** Adds fields to every report before it is kept. */
    interface Preparer {
        void a(Map<String, String> report);
    }

    final class Chain {
        final List<Preparer> preparers = new java.util.concurrent.CopyOnWriteArrayList<>();

        public void a(Preparer preparer) {
            preparers.add(preparer);
        }
    }

    n d();

    Chain c();

    Context g();

    /** Prepares and keeps a report of that kind. */
    void a(String kind, Map<String, String> report);
}
