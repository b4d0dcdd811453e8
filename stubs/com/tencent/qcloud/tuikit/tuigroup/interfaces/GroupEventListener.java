// Stand-in for TUIGroup (source module, not published): told when a group is disbanded, left or changed.
package com.tencent.qcloud.tuikit.tuigroup.interfaces;

public abstract class GroupEventListener {
    public void onGroupDisband(String groupID) {
    }

    public void onLeaveGroup(String groupID) {
    }

    public void onGroupInfoChanged(String groupID) {
    }
}
