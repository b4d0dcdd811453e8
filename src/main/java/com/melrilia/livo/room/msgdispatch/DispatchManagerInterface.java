/*
 * Contract for feeding chat, gift, praise and join items into timed dispatch, with start, stop and
 * reset controlling the timers.
 */
package com.melrilia.livo.room.msgdispatch;

import com.melrilia.livo.biz.base.data.gift.BaseChat;
import com.melrilia.livo.biz.base.data.gift.GiftMsgInfo;
import com.melrilia.livo.room.data.IJoinQuit;

/**
 * 消息排发功能.
 * <p/>
 */
interface DispatchManagerInterface {

    void start();

    void stop();

    void addMessage(BaseChat item);

    void addHighGift(GiftMsgInfo item);

    void addPraise(BaseChat item);

    void addJoin(IJoinQuit item);

    void reset();
}
