/*
 * Data holder for one fertilize entry: the user, tree id, count used and a Long time, listed by
 * TreeFertilizeRecordBean.
 */
package com.melrilia.livo.intimacy.bean

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.biz.base.data.user.BizUserInfo

@SuppressLint("ParcelCreator")
class FertilizeBean : BizDataInfo() {
    /** 用户信息 */
    var userInfo: BizUserInfo? = null

    /** 树id */
    var treeId = 0

    /** 使用个数 **/
    var usedNums = 0

    /** 时间 */
    var time = 0L
}
