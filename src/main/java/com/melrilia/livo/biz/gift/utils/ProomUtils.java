/*
 * Answers two yes-or-no questions about gift data: whether a play record is for a public room, by
 * handing its room type to BizGiftPlayInfo's own check, and whether a small gift may be replayed
 * as a repeat gift.
 */
package com.melrilia.livo.biz.gift.utils;

import com.melrilia.livo.biz.gift.data.BizGiftInfo;
import com.melrilia.livo.biz.gift.data.BizGiftPlayInfo;
import com.melrilia.livo.biz.gift.data.BizGiftPropertyBean;
import com.melrilia.livo.biz.gift.data.BizSimpleGiftInfo;
import com.melrilia.livo.biz.gift.data.GiftRelativeInfo;
import com.melrilia.livo.biz.gift.data.SmallGiftInfo;

public class ProomUtils {

    public static boolean isPublicRoom(BizGiftPlayInfo giftPlayInfo) {
        return BizGiftPlayInfo.isPublic_room_type(giftPlayInfo.public_room_type);
    }

    /**
     * Walks simpleInfo, gift, relativeInfo and property in turn, and returns false as soon as any
     * link is null, so callers may pass partly filled objects.
     */
    public static boolean isRepeatGiftPlayable(SmallGiftInfo giftInfo) {
        if (giftInfo == null || giftInfo.simpleInfo == null) {
            return false;
        }

        BizSimpleGiftInfo curSimpleGiftInfo = giftInfo.simpleInfo;
        if (curSimpleGiftInfo.gift == null) {
            return false;
        }

        BizGiftInfo curGiftInfo = curSimpleGiftInfo.gift;
        if (curGiftInfo.relativeInfo == null) {
            return false;
        }

        GiftRelativeInfo curRelativeInfo = curGiftInfo.relativeInfo;
        if (curRelativeInfo.property == null) {
            return false;
        }

        BizGiftPropertyBean giftPropertyBean = curRelativeInfo.property;

        if (!giftInfo.enabled) {
            return false;
        }

        // A custom repeat skips the repeat count and flag, but only once the null and enabled
        // checks have passed.
        if (giftInfo.isCustomRepeat) {
            return true;
        }

        // Example: repeatNum 3 with repeatGift 1 gives true, while repeatNum 0 or repeatGift 2
        // gives false.
        return curRelativeInfo.repeatNum > 0
                && giftPropertyBean.repeatGift == 1;
    }
}
