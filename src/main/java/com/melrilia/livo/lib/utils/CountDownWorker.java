/*
 * Counts down on a handler, giving the listener the remaining count once per interval and then
 * calling onFinish. start resets the count and clears queued ticks, stop pauses and clears pending
 * ticks, and each tick schedules the next one.
 */
package com.melrilia.livo.lib.utils;

import android.os.Message;

public class CountDownWorker implements WeakHandler.IHandler {

    public interface CountDownListener {

        void onTick(int leftTotal);

        void onFinish();
    }

    public WeakHandler handler = new WeakHandler(this);

    public int count;

    public CountDownListener listener;

    public int intervalMillis = 1000;

    public static final int MSG_TICK = 111;

    public boolean paused = false;

    public CountDownWorker(CountDownListener listener) {

        setListener(listener);
    }

    public void setListener(CountDownListener listener) {

        this.listener = listener;
    }

    public void start(int count, int intervalMillis) {

        paused = false;
        this.count = count;
        this.intervalMillis = intervalMillis;
        // Clearing queued ticks first keeps a restart from running two tick chains at once.
        handler.removeMessages(MSG_TICK);
        handler.sendEmptyMessageDelayed(MSG_TICK, intervalMillis);
    }

    public void stop() {

        paused = true;
        handler.removeMessages(MSG_TICK);
    }

    @Override
    public void handleMessage(Message msg) {

        if (msg.what == MSG_TICK && !paused) {
            // Example: start(3, 1000) gives onTick 2, 1 and 0 one second apart, then onFinish one
            // second later, so count+1 intervals pass in all.
            --count;
            if (count <= -1) {
                paused = true;
                handler.removeMessages(MSG_TICK);
                listener.onFinish();
            }
            else {
                listener.onTick(count);
                handler.sendEmptyMessageDelayed(MSG_TICK, intervalMillis);
            }
        }
    }
}
