// Stand-in plumbing for the app's backend (not reachable here): sends the requests of the app's OkHttp clients to the stand-in server.
package standin.server;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * When the system property {@link #PROPERTY} holds the stand-in server's base URL, every request is
 * sent there instead, whatever host the code named, with that host in the header {@link #HOST_HEADER}.
 * Without the property requests pass unchanged. The property is read on every request.
 */
public final class StandInRedirect implements Interceptor {

    public static final String PROPERTY = "livo.standin.server";
    public static final String HOST_HEADER = "X-Standin-Host";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl target = target();
        if (target == null) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url();
        return chain.proceed(request.newBuilder()
                .url(url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build())
                .header(HOST_HEADER, url.host())
                .build());
    }

    private static HttpUrl target() {
        String base = System.getProperty(PROPERTY, "");
        return base.isEmpty() ? null : HttpUrl.get(base);
    }

    /** The client to hand the OSS SDK (ClientConfiguration.setOkHttpClient): null, its own, when the property is unset. */
    public static OkHttpClient ossClient() {
        return target() == null ? null : new OkHttpClient.Builder().addInterceptor(new StandInRedirect()).build();
    }
}
