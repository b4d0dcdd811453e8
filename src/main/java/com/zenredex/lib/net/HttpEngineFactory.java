package com.zenredex.lib.net;

public class HttpEngineFactory {

    /**
     * Each call returns a new engine, and each engine holds its own call and listeners.
     */
    public static IHttpEngine create() {
        return new OkHttpEngine();
    }

    /**
     * The argument 10 only picks the constructor that uses the shared 10-thread client.
     */
    public static IHttpEngine createWithThreadPool() {
        return new OkHttpEngine(10);
    }
}
