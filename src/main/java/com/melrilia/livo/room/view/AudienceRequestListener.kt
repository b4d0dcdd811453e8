/*
 * Takes the result of an audience request and passes the audience list and total count to the
 * RoomHeaderManager. Failures change nothing and are only logged.
 */
package com.melrilia.livo.room.view

import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.room.data.RoomAudienceResultInfo

class AudienceRequestListener(private val manager: RoomHeaderManager) : SimpleModelRequestListener<RoomAudienceResultInfo>() {
    override fun onSuccess(info: BizInfo<RoomAudienceResultInfo>?) {
        // The response is logged only when BizUtils.isFeatureDisabled() returns true. The failure
        // path uses the same check.
        if (BizUtils.isFeatureDisabled()) {
            HLog.i("RoomHeaderView", "getAudience:onResponse:data:" + info?.data)
        }
        // users stays null when the result, its data or its list is missing, so updateAudience
        // must accept a null list.
        var users = info?.data?.list
        // A missing total becomes 0.
        var total = info?.data?.total ?: 0
        this.manager.updateAudience(users, total)
    }

    override fun onFailure(errCode: Int, errMsg: String?, info: BizInfo<RoomAudienceResultInfo>?) {
        if (BizUtils.isFeatureDisabled()) {
            HLog.i("RoomHeaderView", "getAudience:onFailure:errCode:$errCode errMsg:$errMsg")
        }
    }
}
