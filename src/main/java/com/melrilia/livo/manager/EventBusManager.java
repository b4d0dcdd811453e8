/*
 * Keeps a lazily created shared manager that lazily builds greenrobot EventBus instances, each on
 * its own fixed-size pool of numbered, prioritized threads. Every bus getter except
 * getBackgroundBus returns the same default bus, and registerSubscriber and unregisterSubscriber
 * use that bus too. poolSize and secondaryPoolSize are read only when a bus is first built, so
 * later changes do not reach an existing bus.
 */
package com.melrilia.livo.manager;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;

public class EventBusManager {

    public static final int DEFAULT_SECONDARY_POOL_SIZE = 10;
    public static final int DEFAULT_POOL_SIZE = 20;

    public EventBus ioBus;
    public EventBus computationBus;
    public EventBus syncBus;
    private EventBus defaultBus;
    private EventBus backgroundBus;
    public static EventBusManager instance;

    public int poolSize = DEFAULT_POOL_SIZE;
    public int secondaryPoolSize = DEFAULT_SECONDARY_POOL_SIZE;

    /**
     * Equal core and maximum sizes with an unbounded queue cap the pool at corePoolSize threads
     * and queue any extra tasks; a poolSize of 20 means at most 20 threads. The second argument is
     * a thread priority.
     */
    public static ThreadPoolExecutor createExecutor(int corePoolSize, int priority) {
        LinkedBlockingQueue<Runnable> poolWorkQueue = new LinkedBlockingQueue<>();
        return new ThreadPoolExecutor(
                corePoolSize,
                corePoolSize,
                0L,
                TimeUnit.MILLISECONDS,
                poolWorkQueue,
                createThreadFactory(priority, "event-pool-")
        );
    }

    public static ThreadFactory createThreadFactory(int priority, String prefix) {
        return new EventBusManager.DefaultThreadFactory(priority, prefix);
    }

    public static synchronized EventBusManager getInstance() {
        if (instance == null) {
            instance = new EventBusManager();
        }
        return instance;
    }

    public EventBus getEventBus() {
        return getDefaultBus();
    }

    public EventBus getDefaultBus() {
        if (defaultBus == null) {
            // secondaryPoolSize is passed as the priority, so the default bus's threads run at
            // priority 10, equal to Thread.MAX_PRIORITY, while the background bus below uses 5.
            defaultBus = EventBus.builder()
                    .executorService(
                            createExecutor(poolSize, secondaryPoolSize)
                    )
                    .build();
        }
        return defaultBus;
    }

    public EventBus getBackgroundBus() {
        if (backgroundBus == null) {
            backgroundBus = EventBus.builder()
                    .executorService(
                            createExecutor(poolSize, 5)
                    )
                    .build();
        }
        return backgroundBus;
    }

    public EventBus getMainBus() {
        return getDefaultBus();
    }

    public EventBus getPostBus() {
        return getDefaultBus();
    }


    public EventBus getAsyncBus() {
        return getDefaultBus();
    }


    public void registerSubscriber(Object subscriber) {
        EventBus eventBus = getDefaultBus();
        // EventBus.register throws for a subscriber that is already registered, so this check lets
        // callers register twice without an exception.
        if (!eventBus.isRegistered(subscriber)) {
            eventBus.register(subscriber);
        }
    }


    public void unregisterSubscriber(Object subscriber) {
        EventBus eventBus = getDefaultBus();
        if (eventBus.isRegistered(subscriber)) {
            eventBus.unregister(subscriber);
        }
    }

    public static class DefaultThreadFactory implements ThreadFactory {
        /**
         * Shared by all factories, so each executor's threads get a distinct pool number: the
         * first factory created yields event-pool-1-thread-1 and the second yields
         * event-pool-2-thread-1.
         */
        public static final AtomicInteger poolNumber = new AtomicInteger(1);
        public final ThreadGroup group;
        public final AtomicInteger threadNumber = new AtomicInteger(1);
        public final String namePrefix;
        public final int priority;

        public DefaultThreadFactory(int priority, String prefix) {
            this.priority = priority;
            group = Thread.currentThread().getThreadGroup();
            namePrefix = prefix + poolNumber.getAndIncrement() + "-thread-";
        }

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(group, runnable, namePrefix + threadNumber.getAndIncrement(), 0L);
            // New threads inherit daemon status from the creating thread, so it is cleared to keep
            // pool threads non-daemon whichever thread built them.
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }
            thread.setPriority(priority);
            return thread;
        }
    }

}
