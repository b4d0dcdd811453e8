package com.zenredex.lib.net;

import com.melrilia.livo.lib.utils.HLog;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Switches the app's hosts from the primary domain to the alternate one when the primary cannot
 * be reached: a call to a primary host that fails is sent once more to the alternate host, and
 * from then on every primary host is rewritten to the alternate (see useAlternate).
 */
public class AutoDomainInterceptor implements Interceptor {

    public static final String TAG = "AutoDomain";
    public static final String PRIMARY_DOMAIN = ".service-a.example";
    public static final String ALTERNATE_DOMAIN = ".service-b.example";

    /**
     * Set once the primary domain failed; read by BizUtils.useAlternateHost.
     */
    public static volatile boolean useAlternate;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        if (!url.host().endsWith(PRIMARY_DOMAIN)) {
            return chain.proceed(request);
        }
        if (useAlternate) {
            return chain.proceed(request.newBuilder().url(alternate(url)).build());
        }
        try {
            return chain.proceed(request);
        } catch (IOException e) {
            if (chain.call().isCanceled()) {
                throw e;
            }
            HLog.i(TAG, "primary host failed, switching: " + url.host() + " " + e);
            useAlternate = true;
            return chain.proceed(request.newBuilder().url(alternate(url)).build());
        }
    }

    public static HttpUrl alternate(HttpUrl url) {
        String host = url.host();
        return url.newBuilder()
                .host(host.substring(0, host.length() - PRIMARY_DOMAIN.length()) + ALTERNATE_DOMAIN)
                .build();
    }
}
