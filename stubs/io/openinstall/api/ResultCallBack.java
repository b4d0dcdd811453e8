// Stand-in for the OpenInstall SDK API (vendor jar, not served; no install service here): the result of an install-parameter, deep-link or share call.
package io.openinstall.api;

public interface ResultCallBack<T> {
    void onResult(T t);

    void onError(OpError error);
}
