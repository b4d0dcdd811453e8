/*
 * Groups a gift id with its send count, properties and two optional repeat objects.
 * getEffectiveRepeatNum works out which combo count applies.
 */
package com.melrilia.livo.biz.gift.data;

import com.melrilia.livo.biz.base.data.gift.BizGiftCustomRepeatBean;

/**
 * 礼物关联信息
 */
public class GiftRelativeInfo {
    // 礼物 id
    public String giftId;
    // 礼物赠送数量
    public int repeatNum;
    //礼物属性
    public com.melrilia.livo.biz.gift.data.BizGiftPropertyBean property;
    // 自定义数量对象
    public BizGiftCustomRepeatBean customRepeat;
    //恒定连击数量对象
    public GiftKeepRepeat keepRepeat;

    /**
     * Only keepRepeat decides the result: a number of 5 returns 5, while a null keepRepeat or a
     * number of 0 or -2 returns 1. repeatNum and customRepeat are never consulted.
     */
    public int getEffectiveRepeatNum() {
        if (keepRepeat != null && keepRepeat.number > 0) {
            return keepRepeat.number;
        }
        return 1;
    }

    /**
     * Leaves out giftId; the nested objects print through their own toString.
     */
    @Override
    public String toString() {
        return "(repeatNum=" + repeatNum +
                ", customRepeat=" + customRepeat +
                ", keepRepeat=" + keepRepeat +
                ", property=" + property + ")";
    }
}
