/*
 * Picks the uid for a request. A given uid of two or more characters is returned unchanged;
 * otherwise it falls back to the stored "uid" preference, and then to the guest uid.
 */
package com.melrilia.livo.biz.base.request

import android.text.TextUtils
import com.melrilia.livo.biz.base.event.UidLogEvent
import com.melrilia.livo.biz.base.utils.BizPreference
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.YoukeUtils
import com.melrilia.livo.lib.log.Zlog
import com.melrilia.livo.manager.EventBusManager

fun checkUserId(userid:String?, requestUrl:String):String{
    //非错误uid检测处理
    Zlog.info("UID", "checkUserId 0------->local uid = $userid ---->memory = ${BizUtils.uid}")
    if (userid != null && userid.length >= 2) {
      return userid
    }

    // From here on the uid is null or shorter than two characters. A sticky UidLogEvent records
    // the given value, the stored value and the URL, and BizUtils.loadUserInfo is called before
    // the fallback.
    Zlog.info("UID", "checkUserId ------->uid = $userid")
    val uid = BizPreference.getString("uid")
    EventBusManager.getInstance().defaultBus.postSticky(UidLogEvent(userid, uid, requestUrl))

    Zlog.info("UID", "checkUserId 2------->local uid = $uid")

    BizUtils.loadUserInfo()
    // No stored uid either: fall back to the guest uid
    if (TextUtils.isEmpty(uid)) {
      return  YoukeUtils.getYoukeUid()!!
    }
    // uid is non-null at this point because TextUtils.isEmpty returns true for null.
    return  uid!!
}
