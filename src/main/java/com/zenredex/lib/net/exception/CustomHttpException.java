package com.zenredex.lib.net.exception;

import java.io.IOException;

import org.json.JSONObject;

/**
 * A failed request as the app sees it: the server's errno (or -1 when the request itself failed),
 * its message and the data object that came with it. An IOException, so OkHttp hands it to the
 * caller of the call.
 */
public class CustomHttpException extends IOException {

    public final int code;
    public final String errorMsg;
    public final JSONObject data;

    public CustomHttpException(int code, String errorMsg, JSONObject data) {
        super(errorMsg);
        this.code = code;
        this.errorMsg = errorMsg;
        this.data = data;
    }

    public String getMsg() {
        return errorMsg;
    }
}
