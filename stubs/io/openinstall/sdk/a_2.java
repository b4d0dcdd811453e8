// Stand-in for the OpenInstall SDK internals (vendor jar, not served; no install service here): adds the report time.
package io.openinstall.sdk;

import java.util.Map;

public class a_2 implements q.Preparer {
    @Override
    public void a(Map<String, String> report) {
        report.put("time", String.valueOf(System.currentTimeMillis()));
    }
}
