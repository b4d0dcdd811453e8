package com.zenredex.lib.net;

import com.melrilia.livo.lib.utils.HandlerScheduler;

import java.util.concurrent.Executors;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public class OkHttpClientHelper {

    /**
     * Both fields are volatile so double-checked locking never hands out a partly built client.
     */
    public volatile static OkHttpClient threadPoolClient;
    public volatile static OkHttpClient client;

    /**
     * Caches into the field client. All calls share one fixed pool of 10 threads. This locks
     * HandlerScheduler.class, so it never blocks getClient.
     */
    public static OkHttpClient getThreadPoolClient() {
        if (client == null) {
            synchronized (HandlerScheduler.class) {
                if (client == null) {
                    client = new OkHttpClient().newBuilder()
                            .dispatcher(new Dispatcher(Executors.newFixedThreadPool(10)))
                            .addInterceptor(new AutoDomainInterceptor())
                            .addInterceptor(new CustomLogInterceptor())
                            .addInterceptor(new standin.server.StandInRedirect())
                            .build();
                }
            }
        }
        return client;
    }

    /**
     * Caches into the field threadPoolClient with the default dispatcher. ExceptionInterceptor
     * runs between the domain and log interceptors.
     */
    public static OkHttpClient getClient() {
        if (threadPoolClient == null) {
            synchronized (OkHttpClientHelper.class) {
                if (threadPoolClient == null) {
                    threadPoolClient = new OkHttpClient().newBuilder()
                            .addInterceptor(new AutoDomainInterceptor())
                            .addInterceptor(new ExceptionInterceptor())
                            .addInterceptor(new CustomLogInterceptor())
                            .addInterceptor(new standin.server.StandInRedirect())
                            .build();
                }
            }
        }
        return threadPoolClient;
    }
}
