// Stand-in for the OpenInstall SDK internals (vendor jar, not served; no install service here): a share to report.
package io.openinstall.sdk;

public class x {
    final String shareCode;
    String platform;

    public x(String shareCode) {
        this.shareCode = shareCode;
    }

    public void a(String platform) {
        this.platform = platform;
    }
}
