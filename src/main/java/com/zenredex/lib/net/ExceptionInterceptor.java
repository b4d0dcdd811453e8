package com.zenredex.lib.net;

import com.zenredex.lib.net.exception.CustomHttpException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Outermost interceptor: a CustomHttpException from further in passes as it is, and any other
 * failure of the call becomes CustomHttpException with code -1 and the failure's message, so
 * callers handle one exception type.
 */
public class ExceptionInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            return chain.proceed(chain.request());
        } catch (CustomHttpException e) {
            throw e;
        } catch (Exception e) {
            if (chain.call().isCanceled()) {
                throw e instanceof IOException ? (IOException) e : new IOException(e);
            }
            throw new CustomHttpException(-1, e.getMessage() == null ? e.toString() : e.getMessage(), null);
        }
    }
}
