/*
 * Holds the server's verdict on an avatar or face-image check. Only status 1, 2 or 3 makes one
 * helper true; null or any other value makes all three false.
 */
package com.melrilia.livo.main.my.certification.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class AuditCheckResult : BizDataInfo() {
    var avatar: String? = null
    var avatarCompareFail: Int? = null
    var faceImg: String? = null
    var faceImgCompareFail: Int? = null
    /**
     * 3 审核中
     * 2 审核失败
     * 1 审核成功
     */
    var status: Int? = null
    var reason: String? = null

    fun isAuditFail() = status == 2
    fun isUnderReview() = status == 3
    fun isSuccess() = status == 1
}
