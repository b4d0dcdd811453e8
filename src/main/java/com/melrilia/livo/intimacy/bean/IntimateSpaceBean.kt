/*
 * Data holder linking the current user and a partner, with level and intimacy numbers, the
 * applicant's invite info, a status, day counts and an optional keepsake.
 */
package com.melrilia.livo.intimacy.bean

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.im.data.BizImIntimateInviteInfo

@SuppressLint("ParcelCreator")
class IntimateSpaceBean : BizDataInfo() {
    /**
     * Nullable, but starts as an empty string rather than null.
     */
    var id: String? = ""

    /** 亲密等级ID */
    var loveLimit = 0

    /** 亲密度 */
    var intimacy = 0

    /** 自己用户信息 */
    var myInfo: BizUserInfo? = null

    /** 申请人用户信息 */
    var applyUserInfo: BizImIntimateInviteInfo? = null

    /** 目标用户信息 */
    var partnerInfo: BizUserInfo? = null

    /** 状态 */
    var status = 0

    /** 相识时间 */
    var metDays = 0

    /** 恋爱时间天数 */
    var loveDays = 0

    /** 信物 */
    var keepsake: KeepsakeBean? = null

}
