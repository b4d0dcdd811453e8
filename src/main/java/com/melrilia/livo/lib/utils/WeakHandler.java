package com.melrilia.livo.lib.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A Handler that holds its target weakly, so a queued message does not keep a view or manager
 * alive. Messages that arrive after the target is gone are dropped.
 */
public class WeakHandler extends Handler {

    public interface IHandler {

        void handleMessage(Message msg);
    }

    public final WeakReference<IHandler> target;

    /**
     * Bound to the calling thread's looper, or the main looper on a thread without one.
     */
    public WeakHandler(IHandler handler) {
        this(handler, Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    }

    public WeakHandler(IHandler handler, Looper looper) {
        super(looper);
        target = new WeakReference<>(handler);
    }

    @Override
    public void handleMessage(Message msg) {
        IHandler handler = target.get();
        if (handler != null) {
            handler.handleMessage(msg);
        }
    }
}
