/*
 * Groups the dynamic resource lists by kind. Each list defaults to null, so callers must treat a
 * missing list apart from an empty one.
 */
package com.melrilia.livo.biz.base.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.melrilia.livo.biz.base.data.user.ResourceInfo

//动态资源
@SuppressLint("ParcelCreator")
data class AppResource(
    var decorationList: ArrayList<ResourceInfo>? = null,//装饰列表，包含头像框、麦上特效
    var giftList: ArrayList<ResourceInfo>? = null,//礼物列表
    var animList: ArrayList<ResourceInfo>? = null,//动效（入场、排麦、连击、开麦等动效）
    var svgaList: ArrayList<ResourceInfo>? = null//SVGA资源
) : Parcelable{

    /**
     * Returns 0 because no special contents need marking.
     */
    override fun describeContents(): Int = 0

    // 不写入任何字段
    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }
}
