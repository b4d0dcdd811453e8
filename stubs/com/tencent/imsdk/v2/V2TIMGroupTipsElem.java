// Stand-in for Tencent IM V2TIM (native libImSDK.so; 6.x not served): a group event (a member joined or quit).
package com.tencent.imsdk.v2;

import java.util.List;

/**
 * Holds a join or quit event that the local service builds, and returns the values it was given
 * unchanged; getMemberCount is the size of the list passed in.
 */
public class V2TIMGroupTipsElem extends V2TIMElem {
    public static final int V2TIM_GROUP_TIPS_TYPE_JOIN = 1;
    public static final int V2TIM_GROUP_TIPS_TYPE_QUIT = 3;

    private final int type;
    private final String groupID;
    private final V2TIMGroupMemberInfo opMember;
    private final List<V2TIMGroupMemberInfo> memberList;

    V2TIMGroupTipsElem(int type, String groupID, V2TIMGroupMemberInfo opMember, List<V2TIMGroupMemberInfo> memberList) {
        this.type = type;
        this.groupID = groupID;
        this.opMember = opMember;
        this.memberList = memberList;
    }

    public int getType() {
        return type;
    }

    public String getGroupID() {
        return groupID;
    }

    public V2TIMGroupMemberInfo getOpMember() {
        return opMember;
    }

    public List<V2TIMGroupMemberInfo> getMemberList() {
        return memberList;
    }

    public int getMemberCount() {
        return memberList.size();
    }
}
