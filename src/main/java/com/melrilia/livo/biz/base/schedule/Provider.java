/*
 * Keeps a FIFO queue of items that subclasses build from pushed inputs through createItem, and
 * tells an optional ProviderListener each time an item is queued. Consumers take items with
 * pollNext or peekNext. Disabling the provider or releasing it empties the queue and calls the
 * listener's clear.
 */
package com.melrilia.livo.biz.base.schedule;

import com.melrilia.livo.lib.log.Zlog;
import com.melrilia.livo.lib.utils.HLog;

import java.util.Iterator;
import java.util.LinkedList;

public abstract class Provider<T, S> {
    public static final String TAG = "Provider";
    public static final boolean DEBUG = true;
    public LinkedList<S> items = new LinkedList<S>();
    public ProviderListener listener;
    public boolean enabled = true;

    public abstract S createItem(T t);

    public void clear() {
        if (items != null) {
            items.clear();
        }
        if (listener != null) {
            listener.clear();
        }
    }

    public void release() {
        clear();
        listener = null;
    }

    public void setEnabled(boolean enable) {
        enabled = enable;
        if (!enable) {
            clear();
        }
    }

    /**
     * Returns null when the queue is empty.
     */
    public S pollNext() {
        if (DEBUG) {
            Zlog.info(TAG, "provider-notice, before getNext, size:" + items.size());
        }
        return items.poll();
    }

    public S peekNext() {
        return items.peek();
    }

    /**
     * Returns true only when the provider is enabled, the input is non-null and createItem returns
     * non-null. The listener is notified after the item is already in the queue, so it can poll
     * that item right away.
     */
    public boolean push(T t) {
        HLog.i(TAG, "push: push new item enable:" + enabled);
        if (DEBUG) {
            Zlog.info(TAG, "provider-notice, before push, size:" + items.size() + ", enable:" + enabled);
        }
        if (enabled && t != null) {
            S s = createItem(t);
            if (s == null) {
                return false;
            }
            items.add(s);
            if (listener != null) {
                listener.onItemAdded(Provider.this);
            }
            return true;
        }
        return false;
    }

    public void setListener(ProviderListener l) {
        listener = l;
    }

    /**
     * Unlike clear, this leaves the queued items and the listener reference in place.
     */
    public void clearListener() {
        if (listener != null) {
            listener.clear();
        }
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        Iterator<S> iterator = items.iterator();
        // Items are appended with no separator between them.
        while (iterator.hasNext()) {
            result.append(iterator.next());
        }
        return result.toString();
    }

    public interface ProviderListener {
        void onItemAdded(Provider p);
        void clear();
    }
}
