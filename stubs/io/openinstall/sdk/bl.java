// Stand-in for the OpenInstall SDK internals (vendor jar, not served; no install service here): a command's result callback.
package io.openinstall.sdk;

public interface bl {
    void onResult(bh r);
}
