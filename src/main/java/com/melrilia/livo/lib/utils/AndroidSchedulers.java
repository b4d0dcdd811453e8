/*
 * Adapts the main-thread Handler into an RxJava Scheduler. execute posts each task to the main
 * looper, and one lazily created shared instance supplies the scheduler.
 */
package com.melrilia.livo.lib.utils;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executor;

public final class AndroidSchedulers implements Executor {

    /**
     * Bound to the main looper, so every task posted later
     * runs on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Wraps this executor, so work scheduled on it goes through execute below.
     */
    public final Scheduler scheduler = Schedulers.from(this);

    public static AndroidSchedulers instance;

    /**
     * Synchronized so that concurrent first calls create only one instance; later calls return the
     * same scheduler.
     */
    public static synchronized Scheduler getScheduler() {

        if (instance == null) {
            instance = new AndroidSchedulers();
        }
        return instance.scheduler;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
