/*
 * Holds a group id, a messaging signature and a list of group ids to join.
 */
package com.melrilia.livo.biz.base.data.user;

import com.melrilia.livo.biz.base.data.BizDataInfo;

import java.util.List;

public class BizTimSignInfo extends BizDataInfo {
    public String broadcast_group_id; // 群id
    public String tim_sig;
    public List<String> join_group_id;
}
