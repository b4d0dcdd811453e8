// Stand-in for TUIGroup (source module, not published): tells the group listeners when the logged-in user has left a group, from the group tips the IM SDK (V2TIM) delivers.
package com.tencent.qcloud.tuikit.tuigroup;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupTipsElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuigroup.interfaces.GroupEventListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TUIGroupService {
    private static final TUIGroupService INSTANCE = new TUIGroupService();
    private final List<GroupEventListener> listeners = new CopyOnWriteArrayList<>();

    private TUIGroupService() {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                onGroupTips(msg.getGroupTipsElem());
            }
        });
    }

    public static TUIGroupService getInstance() {
        return INSTANCE;
    }

    public void addStrongGroupEventListener(GroupEventListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeStrongGroupEventListener(GroupEventListener listener) {
        listeners.remove(listener);
    }

    private void onGroupTips(V2TIMGroupTipsElem tips) {
        if (tips == null || tips.getType() != V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_QUIT) return;
        String me = V2TIMManager.getInstance().getLoginUser();
        for (V2TIMGroupMemberInfo member : tips.getMemberList()) {
            if (me != null && me.equals(member.getUserID())) {
                for (GroupEventListener listener : listeners) listener.onLeaveGroup(tips.getGroupID());
                return;
            }
        }
    }
}
