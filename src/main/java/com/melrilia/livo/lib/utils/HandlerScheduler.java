package com.melrilia.livo.lib.utils;

/**
 * Its class object is the lock that OkHttpClientHelper takes while building the shared
 * thread-pool client, apart from the lock of the default client.
 */
public final class HandlerScheduler {

    private HandlerScheduler() {
    }
}
