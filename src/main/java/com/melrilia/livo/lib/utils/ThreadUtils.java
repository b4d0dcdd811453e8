package com.melrilia.livo.lib.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Main-thread posting and background work. Runnables posted to the main thread run in the order
 * they were posted; background work runs on a shared pool.
 */
public class ThreadUtils {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Background work whose result is handed to onComplete on the main thread. A throw in
     * doInBackground hands null to onComplete.
     */
    public abstract static class Task<T> {

        public abstract T doInBackground();

        public void onComplete(T result) {
        }
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Always queued, even on the main thread, so it runs after the current message.
     */
    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * Runs at once on the main thread, and is queued from any other thread.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    public static void runOnMainThread(Runnable runnable) {
        runOnUiThread(runnable);
    }

    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        postDelayed(runnable, delayMillis);
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        postDelayed(runnable, delayMillis);
    }

    public static void runAsync(Runnable runnable) {
        executor.execute(runnable);
    }

    public static void runInBackground(Runnable runnable) {
        executor.execute(runnable);
    }

    public static <T> void executeTask(final Task<T> task) {
        executor.execute(() -> {
            T result = null;
            try {
                result = task.doInBackground();
            } catch (Exception e) {
                HLog.error("ThreadUtils", "task failed: " + e);
            }
            final T finalResult = result;
            post(() -> task.onComplete(finalResult));
        });
    }
}
