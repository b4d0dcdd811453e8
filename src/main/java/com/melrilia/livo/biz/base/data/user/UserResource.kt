/*
 * Holds one user resource's display and playback data and lets Android pass it between components
 * as a Parcelable. The secondary constructor and writeToParcel must handle the thirteen properties
 * in the same order, and CREATOR rebuilds instances from a parcel through that constructor.
 */
package com.melrilia.livo.biz.base.data.user

import android.os.Parcel
import android.os.Parcelable

/**
 * 用户资源数据
 */

data class UserResource(

    // 资源id
     var id: Int = 0,

    // 资源类型
     var type: Int = 0,

    // 首页图标
     var icon: String? = "",

    // 播放地址，框播放地址
     var resource: String? = "",

    // 播放框数据
     var resourceInfo: ResourceInfo? = null,

    // 名字
     var name: String? = "",

    // 多语言字段
     var nameLang: Language? = null,

    // 同类别下的level
     var level: Int = 0,

    // 文字颜色值
     var textColor: String? = "",

    // 角标信息 0不显示 1显示
     var tagBubble: Int = 0,

    //当前资源支持镜像信息
     var mirrorResourceInfo: ResourceInfo? = null,

    // 派发途径说明
     var getwayDescLang: Language? = null,

     var goto: String? = null
):Parcelable{
    /**
     * Reads the fields in exactly the order writeToParcel writes them; the nested ResourceInfo and
     * Language values are read with their own class loaders.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(ResourceInfo::class.java.classLoader),
        parcel.readString(),
        parcel.readParcelable(Language::class.java.classLoader),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readParcelable(ResourceInfo::class.java.classLoader),
        parcel.readParcelable(Language::class.java.classLoader),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * 当前是否有tag
     */
    fun haveTag(): Boolean {
        // Only the value 1 counts as having a tag; 0 and any other value give false.
        return tagBubble == 1
    }

    /**
     * Adding, removing or reordering a write here needs the same change in the parcel constructor,
     * or later fields are read from the wrong positions.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(type)
        parcel.writeString(icon)
        parcel.writeString(resource)
        parcel.writeParcelable(resourceInfo, flags)
        parcel.writeString(name)
        parcel.writeParcelable(nameLang, flags)
        parcel.writeInt(level)
        parcel.writeString(textColor)
        parcel.writeInt(tagBubble)
        parcel.writeParcelable(mirrorResourceInfo, flags)
        parcel.writeParcelable(getwayDescLang, flags)
        parcel.writeString(goto)
    }

    companion object CREATOR : Parcelable.Creator<UserResource> {
        override fun createFromParcel(parcel: Parcel): UserResource {
            return UserResource(parcel)
        }

        /**
         * Returns an array of the given size with every slot null.
         */
        override fun newArray(size: Int): Array<UserResource?> {
            return arrayOfNulls(size)
        }
    }

}
