// Stand-in for the OpenInstall SDK API (vendor jar, not served; no install service here): an error of an SDK call.
package io.openinstall.api;

import io.openinstall.sdk.bh;

public class OpError {
    private final int errorCode;
    private final String errorMsg;

    public OpError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public static OpError fromInner(bh.a_2 error) {
        return new OpError(error.a(), error.b());
    }

    public static OpError fromInner(bh error) {
        return new OpError(error.d().a(), error.e());
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        return "OpError{errorCode=" + errorCode + ", errorMsg='" + errorMsg + "'}";
    }
}
