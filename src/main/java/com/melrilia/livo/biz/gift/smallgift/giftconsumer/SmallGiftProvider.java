/*
 * Holds pending gifts in two FIFO queues. Each pushed item goes to quanmaiList or commonList
 * according to isQuanmaiGift, and any set listener is notified on each accepted push. Reads go
 * through currList, which switchToQuanmai and switchToCommon point at one queue or the other. So
 * peekNext and pollNext see only the active queue while the other keeps filling. Subclasses supply
 * the gift classification and sender check. clearAll empties both queues and tells the listener to
 * clear its view.
 */
package com.melrilia.livo.biz.gift.smallgift.giftconsumer;

import android.text.TextUtils;

import com.melrilia.livo.lib.log.Zlog;

import java.util.LinkedList;

/**
 * 连击礼礼物提供者，内部维护连击队列，包括普通礼物队列与全麦礼物队列
 */
public abstract class SmallGiftProvider<T> {
    public static final String TAG = "Gift-Display";

    public interface ProviderListener {
        void onProviderChanged(SmallGiftProvider provider);

        void clear();
    }

    public ProviderListener listener;
    public LinkedList<T> commonList = new LinkedList<T>();
    public LinkedList<T> quanmaiList = new LinkedList<T>();
    /**
     * Starts aliased to commonList; it is a reference to one of the two queues, not a third queue.
     */
    public LinkedList<T> currList = commonList;
    /**
     * When false, push refuses every item and returns false.
     */
    public boolean enabled = true;
    //是否在全麦状态
    public boolean inQuanmai = false;
    public String viewId;

    /**
     * 判断是否为全麦礼物
     */
    public abstract boolean isQuanmaiGift(T t);

    /**
     * 判断某条数据是否为指定人发送
     */
    public abstract boolean isSentBy(T t, String senderId);

    /**
     * 获取下一个Gift，并从队列中移除  ------- remove head
     */
    public T pollNext() {
        T t = currList.poll();
        Zlog.info(TAG, "4. SmallGiftProvider getNext, mIsQuanmai:" + inQuanmai + " t:" + t + " vh:" + viewId);
        return t;
    }

    public T peekNext() {
        return currList.peek();
    }

    public void setListener(ProviderListener listener) {
        this.listener = listener;
    }

    public void setViewId(String viewId) {
        this.viewId = viewId;
    }

    /**
     * 将礼物加入的队列中
     *
     * @param t  礼物
     * @return 加入是否成功
     */
    public boolean push(T t) {
        // A null item or a disabled provider is rejected without touching either queue or the
        // listener.
        boolean success = enabled && t != null;
        if (success) {
            if (isQuanmaiGift(t)) {
                Zlog.info(TAG, "3. SmallGiftProvider isQuaimaiGift, push to quanmaiList vh:" + viewId);
                addToQuanmai(quanmaiList, t);
            } else {
                Zlog.info(TAG, "3. SmallGiftProvider push to commonList vh:" + viewId);
                addToCommon(commonList, t);
            }
            if (listener != null)
                listener.onProviderChanged(this);
        }
        return success;
    }

    public void addToCommon(LinkedList<T> list, T t) {
        list.add(t);
    }

    public void addToQuanmai(LinkedList<T> list, T t) {
        list.add(t);
    }

    /**
     * 从quanmaiList的头部，移除所有senderId相同的数据
     */
    public void removeTopSentBy(String quanmaiSenderId) {
        // A null or empty sender id leaves the queue as it is.
        if (TextUtils.isEmpty(quanmaiSenderId))
            return;
        T t = quanmaiList.peek();
        // Drops consecutive head entries from the given sender and stops at the first entry from
        // someone else; later entries are untouched, e.g. A,A,B,A becomes B,A.
        while (isSentBy(t, quanmaiSenderId)) {
            Zlog.info(TAG, "11. provider removeTopSendToSelf quanmaiSenderId:" + quanmaiSenderId + " vh:" + viewId);
            quanmaiList.poll();
            t = quanmaiList.peek();
        }
    }

    /**
     * 取出QuanmaiList的顶部数据
     */
    public T peekQuanmai() {
        if (quanmaiList == null || quanmaiList.isEmpty())
            return null;
        return quanmaiList.peek();
    }

    public void notifyListener() {
        if (listener == null)
            return;
        listener.onProviderChanged(this);
    }

    /**
     * Changes only which queue is read; items already in commonList stay there until
     * switchToCommon.
     */
    public void switchToQuanmai() {
        inQuanmai = true;
        currList = quanmaiList;
        Zlog.info(TAG, "x. provider switchToQuanmai  currList = quanmaiList vh:"+viewId);

    }

    public void switchToCommon() {
        inQuanmai = false;
        currList = commonList;
        Zlog.info(TAG, "x. provider switchToCommon  currList = commonList vh:" + viewId);
    }

    /**
     * 判断当前的的队列中还有没有数据
     */
    public boolean isCurrentEmpty() {
        // Reports only the active queue; the other one may still hold items.
        boolean empty = currList == null || currList.isEmpty();
        Zlog.info(TAG, "x. provider isEmpty -- " + empty + ", curList:" + currList + ", quanmailist:" + quanmaiList +" vh:" + viewId);

        return empty;
    }

    public void clearAll() {
        if (commonList != null)
            commonList.clear();
        if (quanmaiList != null)
            quanmaiList.clear();
        if (currList != null)
            currList.clear();
        // The listener's clear lets the attached consumer wipe its view too.
        if (listener != null)
            listener.clear();
        inQuanmai = false;
    }

    public void destroy() {
        // After destroy, pushes still queue items but no listener is notified.
        clearAll();
        listener = null;
    }

    public boolean isInQuanmai() {
        return inQuanmai;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("(");
        sb.append(viewId).append(", cl=").append(commonList != null ? commonList.size() : 0);
        sb.append(", ql=").append(quanmaiList != null ? quanmaiList.size() : 0);
        sb.append(", cur=").append(currList != null ? currList.size() : 0);
        sb.append(", enable=").append(enabled).append(", isQuanmai=").append(inQuanmai);
        sb.append(')');
        return sb.toString();
    }
}
