// Stand-in for TUIGroup (source module, not published): the line shown for a group tips message (who joined or left).
package com.tencent.qcloud.tuikit.tuigroup.util;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupTipsElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.List;

public final class TUIGroupUtils {
    private TUIGroupUtils() {
    }

    public static String createGroupTipsMessageInfo(V2TIMMessage message, Context context) {
        V2TIMGroupTipsElem tips = message.getGroupTipsElem();
        if (tips == null) return null;
        List<String> names = new ArrayList<>();
        for (V2TIMGroupMemberInfo member : tips.getMemberList()) {
            names.add(TextUtils.isEmpty(member.getNickName()) ? member.getUserID() : member.getNickName());
        }
        String who = "\"" + TextUtils.join("\", \"", names) + "\"";
        switch (tips.getType()) {
            case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_JOIN:
                return who + " joined the group";
            case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_QUIT:
                return who + " left the group";
            default:
                return who;
        }
    }
}
