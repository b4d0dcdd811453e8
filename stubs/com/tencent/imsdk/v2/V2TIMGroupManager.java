// Stand-in for Tencent IM V2TIM (native libImSDK.so; 6.x not served): group members of the local service.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves member lookups from the local service's in-memory group table under its lock, and reports
 * each result or error through the service's post helpers instead of a network call.
 */
public class V2TIMGroupManager {
    private final LocalIMService service = LocalIMService.INSTANCE;

    V2TIMGroupManager() {
    }

    /** Only a member may look; the listed ids that are members are returned. */
    public void getGroupMembersInfo(String groupID, List<String> memberList,
                                    V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> callback) {
        List<V2TIMGroupMemberFullInfo> result = new ArrayList<>();
        synchronized (service.lock) {
            LocalIMService.GroupState g = LocalIMService.isEmpty(groupID) ? null : service.groups.get(groupID);
            if (service.loginUser == null) {
                service.postValueError(callback, LocalIMService.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (g == null) {
                service.postValueError(callback, LocalIMService.ERR_GROUP_NOT_FOUND, "group not found: " + groupID);
                return;
            }
            if (!g.members.containsKey(service.loginUser)) {
                service.postValueError(callback, LocalIMService.ERR_NO_PERMISSION, "not a member of " + groupID);
                return;
            }
            if (memberList != null) {
                for (String id : memberList) {
                    if (id != null && g.members.containsKey(id)) {
                        result.add(service.memberInfo(g, id));
                    }
                }
            }
        }
        service.postValue(callback, result);
    }
}
