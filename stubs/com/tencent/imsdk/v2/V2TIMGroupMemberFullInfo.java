// Stand-in for Tencent IM V2TIM (native libImSDK.so; 6.x not served): a group member with role and join time.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberFullInfo extends V2TIMGroupMemberInfo {
    public static final int V2TIM_GROUP_MEMBER_ROLE_MEMBER = 200;
    public static final int V2TIM_GROUP_MEMBER_ROLE_OWNER = 400;

    int role;
    long joinTime;

    public int getRole() {
        return role;
    }

    /** Seconds since the epoch. */
    public long getJoinTime() {
        return joinTime;
    }
}
