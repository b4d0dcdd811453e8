/*
 * Buffers chat, gift, praise and join items in four queues, and on background timers posts
 * main-thread messages telling the listener which queue to drain and how many items it may take.
 * The add methods append under each queue's own monitor. Three fixed-rate tasks created by start
 * call dispatchQueues and dispatchRefreshUserLayout, which post to mainHandler through
 * sendDispatch; mainHandler then hands the live queue to OnDispatchListener while holding that
 * queue's monitor. Items leave a queue only when the listener removes them or cleanQueues empties
 * it. Because stop clears the listener, setOnDispatchListener must supply one again afterwards.
 */
package com.melrilia.livo.room.msgdispatch;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.melrilia.livo.biz.base.data.gift.BaseChat;
import com.melrilia.livo.biz.base.data.gift.GiftMsgInfo;
import com.melrilia.livo.biz.base.utils.BizUtils;
import com.melrilia.livo.lib.utils.HLog;
import com.melrilia.livo.room.data.IJoinQuit;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 消息排发功能.
 * <p/>
 */
public class HandleMessageDispatchManager implements DispatchManagerInterface {

    public static final String TAG = "HandleMessageDispatchManager";

    /**
     * 礼物消息条数-分发频率
     */
    public final static int DISPATCH_PERIOD_MS = 300;

    /**
     * 入场条数-分发频率
     */
    public final static int JOIN_PERIOD_MS = 500;

    /**
     * 刷新头像-分发频率
     */
    public final static int REFRESH_PERIOD_MS = DISPATCH_PERIOD_MS * 5 + 500;


    /**
     * 分发条数-每次
     */
    public final static int MAX_WORK_QUEUE_ONCE = 50;
    /**
     * 分发条数-高级礼物
     */
    public final static int HIGH_WORK_QUEUE_ONCE = 30;
    /**
     * 分发条数-普通礼物
     */
    public final static int MESSAGE_WORK_QUEUE_ONCE = 30;
    /**
     * 分发条数-点赞
     */
    public final static int PRAISE_WORK_QUEUE_ONCE = 30;

    /**
     * Message.what codes that mainHandler switches on; any other code reaching the handler does
     * nothing.
     */
    public final static int WHAT_MESSAGE = 1;
    public final static int WHAT_HIGH_GIFT = 2;
    public final static int WHAT_PRAISE = 3;
    public final static int WHAT_JOIN = 4;
    public final static int WHAT_REFRESH = 6;

    public OnDispatchListener listener;
    public ScheduledExecutorService scheduler;

    /**
     * Serializes dispatchQueues between the 300 ms and 500 ms tasks, which may run on different
     * pool threads.
     */
    public final Lock lock = new ReentrantLock();//锁对象
    /**
     * Set by setNeedRefresh and reset to false by dispatchRefreshUserLayout once it posts a
     * refresh.
     */
    public final AtomicBoolean needRefresh = new AtomicBoolean(false);
    /**
     * Volatile so the timer threads and the main thread see a stop at once. It is checked both
     * before posting and before handling.
     */
    public volatile boolean isStop = false;

    /**
     * Runs on the main looper. While the listener works on a queue, that queue's monitor is held,
     * so add calls from other threads wait until the listener has finished reading or removing
     * items.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isStop) {
                HLog.debug(TAG, String.format("mMainHandler handleMessage isStop:" + isStop));
                return;
            }
            if (listener == null) {
                HLog.error(TAG, "handleMessage mOnDispatchListener == null ");
                return;
            }
            try {
                // Budget written by sendDispatch under the same key, or 0 if absent.
                int availebleSize = msg.getData().getInt("availebleSize", 0);
                switch (msg.what) {
                    case WHAT_MESSAGE:
                        synchronized (messageQueue) {
                            listener.onMessage(messageQueue, availebleSize);
                        }
                        break;
                    case WHAT_HIGH_GIFT:
                        synchronized (highGiftQueue) {
                            listener.onHighGift(highGiftQueue, availebleSize);
                        }
                        break;
                    case WHAT_PRAISE:
                        synchronized (praiseQueue) {
                            listener.onPraise(praiseQueue, availebleSize);
                        }
                        break;
                    case WHAT_JOIN:
                        synchronized (joinQueue) {
                            listener.onJoin(joinQueue, availebleSize);
                        }
                        break;
                    case WHAT_REFRESH:
                        listener.onRefreshUserLayout();
                        break;
                }
            } catch (Exception e) {
                HLog.error(TAG, String.format("mMainHandler exception:" + e.getLocalizedMessage()));
                // When BizUtils.isFeatureDisabled() returns true, the exception is rethrown
                // wrapped and escapes the main thread instead of being logged only.
                if (BizUtils.isFeatureDisabled()) throw new RuntimeException(TAG + ":" + e.getLocalizedMessage(), e);
            }
        }
    };

    /**
     * LinkedList is not thread-safe, so every change to a queue in this class synchronizes on that
     * queue.
     */
    public final Queue<BaseChat> joinQueue = new LinkedList<>();
    public final Queue<BaseChat> praiseQueue = new LinkedList<>();
    public final Queue<GiftMsgInfo> highGiftQueue = new LinkedList<>();
    public final Queue<BaseChat> messageQueue = new LinkedList<>();

    @Override
    public synchronized void stop() {
        Log.d(TAG, "stopDispatch");
        // The flag goes up first, so messages already queued on mainHandler are dropped by its
        // isStop check. shutdownNow then cancels the periodic tasks, and cleanQueues empties the
        // queues and clears the listener.
        try {
            isStop = true;
            if (scheduler != null){
                scheduler.shutdownNow(); // 终止所有定时任务
            }
            cleanQueues();
        } catch (Exception e) {
            HLog.error(TAG, e.getLocalizedMessage());
        }
    }

    @Override
    public void addMessage(BaseChat chatBean) {
        synchronized (messageQueue) {
            messageQueue.add(chatBean);
        }
    }
    @Override
    public void addPraise(BaseChat chatBean) {
        synchronized (praiseQueue) {
            praiseQueue.add(chatBean);
        }

    }

    @Override
    public synchronized void start() {
        // Any earlier scheduler is shut down first, so a repeated start never leaves two sets of
        // timers running. All three tasks fire immediately, then every 300, 500 and 2000 ms.
        try {
            isStop = false;

            if (scheduler != null) {
                scheduler.shutdownNow();
            }
            scheduler = Executors.newScheduledThreadPool(3);
            scheduler.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    dispatchQueues(false);
                }
            }, 0, DISPATCH_PERIOD_MS, TimeUnit.MILLISECONDS);
            scheduler.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    dispatchQueues(true);
                }
            }, 0, JOIN_PERIOD_MS, TimeUnit.MILLISECONDS);
            scheduler.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    dispatchRefreshUserLayout();
                }
            }, 0, REFRESH_PERIOD_MS, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            HLog.error(TAG, e.getLocalizedMessage());
        }
    }

    @Override
    public void addJoin(IJoinQuit chatBean) {
        synchronized (joinQueue) {
            // Callers must pass an IJoinQuit that is also a BaseChat; otherwise the cast throws
            // ClassCastException.
            joinQueue.add((BaseChat) chatBean);
        }
    }
    @Override
    public void addHighGift(GiftMsgInfo chatBean) {
        synchronized (highGiftQueue) {
            highGiftQueue.add(chatBean);
        }
    }

    /**
     * Empties joins only. A WHAT_JOIN message already posted still reaches the listener, now with
     * an empty queue.
     */
    public void clearJoinQueue() {
        synchronized (joinQueue) {
            joinQueue.clear();
        }
    }


    public final synchronized void cleanQueues() {
            Log.d(TAG, "doCleanQueue");
        try {
            // Pending queue messages are removed before the queues are cleared, so the listener is
            // not handed work that was just discarded. WHAT_REFRESH messages are not removed here.
            mainHandler.removeMessages(WHAT_MESSAGE);
            mainHandler.removeMessages(WHAT_HIGH_GIFT);
            mainHandler.removeMessages(WHAT_PRAISE);
            mainHandler.removeMessages(WHAT_JOIN);
            synchronized (messageQueue) {
                messageQueue.clear();
            }
            synchronized (highGiftQueue) {
                highGiftQueue.clear();
            }
            synchronized (praiseQueue) {
                praiseQueue.clear();
            }
            synchronized (joinQueue) {
                joinQueue.clear();
            }
            listener = null;
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
        }

    }


    /**
     * Posts signals only; the size sent is a count of items the listener may take. Example: with
     * 40 high gifts, 100 messages and some praise queued, high gift posts 50 and leaves
     * 50-min(40,30)=20. Messages then post min(20,30)=20 and leave 20-min(100,30)=-10, so praise
     * waits for a later tick. With no gifts and 10 messages, messages post 30 and leave 40, and
     * praise posts 30.
     */
    public final void dispatchQueues(final boolean isPostJoinOnly) {
        lock.lock();
        try {
            if (listener == null || isStop) {
                return;
            }
            // The 500 ms task takes this branch and posts joins with a fixed budget of
            // min(50,30)=30.
            if (isPostJoinOnly) {
                if (joinQueue.size() > 0) {
                    int submitSize = Math.min(MAX_WORK_QUEUE_ONCE, MESSAGE_WORK_QUEUE_ONCE);
                    sendDispatch(WHAT_JOIN, submitSize);
                }
                return;
            }
            int availeblesize = MAX_WORK_QUEUE_ONCE;
            if (highGiftQueue.size() > 0) {
                int submitSize = Math.min(highGiftQueue.size(), HIGH_WORK_QUEUE_ONCE);
                availeblesize -= submitSize;
                // The high-gift message carries the full 50, while at most 30 is charged against
                // the budget shared with messages and praise.
                submitSize = MAX_WORK_QUEUE_ONCE;
                HLog.i(TAG, String.format("handle mHighQueue.size:%d,HIGH_WORK_QUEUE_ONCE:%d,MAX_WORK_QUEUE_ONCE:%d,availebleSize", highGiftQueue.size(), HIGH_WORK_QUEUE_ONCE, MAX_WORK_QUEUE_ONCE, availeblesize));
                sendDispatch(WHAT_HIGH_GIFT, submitSize);
            }

            if (availeblesize <= 0) {
                HLog.i(TAG, String.format("mGiftQueue availebleSize <= 0 don't dispatch"));
                return;
            }

            int queueSize = messageQueue.size();
            if (queueSize > 0) {
                int submitSize = Math.min(availeblesize, MESSAGE_WORK_QUEUE_ONCE);
                sendDispatch(WHAT_MESSAGE, submitSize);
                // The budget is charged by what the queue holds, capped at 30, not by the size
                // just posted.
                availeblesize -= Math.min(queueSize, MESSAGE_WORK_QUEUE_ONCE);
                if (availeblesize <= 0) {
                    HLog.i(TAG, String.format(" mMessageQueue availebleSize <= 0 don't dispatch"));
                    return;
                }
            }
            queueSize = praiseQueue.size();
            if (queueSize > 0) {
                int submitSize = Math.min(availeblesize, PRAISE_WORK_QUEUE_ONCE);
                sendDispatch(WHAT_PRAISE, submitSize);
                availeblesize -= Math.min(queueSize, PRAISE_WORK_QUEUE_ONCE);
                if (availeblesize <= 0) {
                    HLog.i(TAG, String.format("mPraiseList availebleSize <= 0 don't dispatch"));
                    return;
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "error:" + e.getMessage());
        } finally {
            lock.unlock();
        }
    }

    /**
     * stop clears the listener through cleanQueues, so after reset the timers run, but every tick
     * returns early until setOnDispatchListener provides a listener.
     */
    @Override
    public void reset() {
        HLog.i(TAG, String.format("reset"));
        stop();
        start();
    }

    /**
     * Runs every 2000 ms without the lock and posts one WHAT_REFRESH per time the flag is set.
     * mainHandler does not read the size for that message.
     */
    public final void dispatchRefreshUserLayout() {
        try {
            if (listener == null || isStop) {
                return;
            }
            if (needRefresh.get()) {
                sendDispatch(WHAT_REFRESH, MAX_WORK_QUEUE_ONCE);
                needRefresh.set(false);
            }
        } catch (Exception e) {
            HLog.error(TAG, String.format("doDisptchRefreshUserLayout exception:" + e.getLocalizedMessage()));
        }


    }


    public final void sendDispatch(int what, int size) {
        // Message.obtain reuses pooled messages, and getData creates the Bundle that holds the
        // budget under the key mainHandler reads.
        Message message = Message.obtain();
        message.what = what;
        message.getData().putInt("availebleSize", size);
        mainHandler.sendMessage(message);
    }

    /**
     * Each non-null call restarts the timers, because start shuts the old scheduler down; null
     * stops them and empties the queues.
     */
    public void setOnDispatchListener(OnDispatchListener onDispatchListener) {
        listener = onDispatchListener;
        if (listener != null) {
            start();
        } else {
            stop();
        }
    }

    /**
     * Only the refresh task reads this flag, so a change is seen up to 2000 ms later.
     */
    public void setNeedRefresh(boolean isneedRefresh) {
        needRefresh.set(isneedRefresh);
    }
}
