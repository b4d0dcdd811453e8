package com.melrilia.livo.lib.utils;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executor;

public final class AndroidSchedulers implements Executor {

    /**
     * Bound to the looper of whichever thread first calls getScheduler, so every task posted later
     * runs on that thread.
     */
    public final Handler handler = new Handler(Looper.myLooper());

    public final Scheduler scheduler = Schedulers.from(this);

    public static AndroidSchedulers instance;

    /**
     * Synchronized so that racing first calls create only one instance.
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
