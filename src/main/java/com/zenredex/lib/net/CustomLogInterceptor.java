package com.zenredex.lib.net;

import com.melrilia.livo.lib.utils.HLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Writes each request and its answer to the app log: method and URL before, then code, time
 * taken and the start of the body (read through peekBody, so the caller still gets the whole
 * body). A failure is logged and rethrown.
 */
public class CustomLogInterceptor implements Interceptor {

    public static final String TAG = "HttpLog";
    public static final long MAX_LOGGED_BODY = 4096;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HLog.i(TAG, "--> " + request.method() + " " + request.url());
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            HLog.i(TAG, "<-- failed " + request.url() + ": " + e);
            throw e;
        }
        long tookMs = (System.nanoTime() - start) / 1_000_000;
        String body = response.body() == null ? "" : response.peekBody(MAX_LOGGED_BODY).string();
        HLog.i(TAG, "<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms) " + body);
        return response;
    }
}
