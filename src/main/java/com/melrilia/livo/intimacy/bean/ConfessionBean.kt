/*
 * Data holder pairing the current user and a partner as BizUserInfo with an apply id, applicant
 * and receiver ids, status, income, declaration text and an optional KeepsakeBean.
 */
package com.melrilia.livo.intimacy.bean

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.biz.base.data.user.BizUserInfo

@SuppressLint("ParcelCreator")
class ConfessionBean : BizDataInfo() {
    /** 当前用户 */
    var myInfo: BizUserInfo? = null

    /** 对方 */
    var partnerInfo: BizUserInfo? = null

    /** 0拒绝/1同意 */
    var status = 0

    /** 申请人id */
    var applyUid = 0

    var applyId = 0

    /** 获得亲密度 */
    var income = 0

    /** 宣言文案 */
    var declarationText = ""

    var receiverUid = 0
    /**
     * Null when no keepsake data was set.
     */
    var keepsake: KeepsakeBean? = null
}
