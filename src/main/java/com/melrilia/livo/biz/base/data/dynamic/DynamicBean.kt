/*
 * Holds one post (a "dynamic") with its media list, optional live-room info, author and counters,
 * plus view-side flags such as expand state and like-animation state, and passes it between
 * Android components as a Parcelable. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so a field added to one must be added to the other at the same
 * position. The small check methods turn raw server codes, mostly strings or ints, into booleans
 * for callers.
 */
package com.melrilia.livo.biz.base.data.dynamic

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.base.jump.data.JumpData
import com.melrilia.livo.biz.base.utils.BizUtils

open class DynamicBean : BizDataInfo {
    var id: String? = ""  // 资源ID或动态ID
    var user_id: String? = ""  // 发布资源的用户ID
    var description: String? = ""
    var resource: ArrayList<DynamicResourceBean>? = null
    var like_count: Long = 0  // 动态点赞数
    var share_count: Long = 0   // 动态分享数
    var audit_status: Long = 0
    var live: DynamicLiveBean? = null
    var user: BizUserInfo? = null
    var is_liked: Int = 0   // 1喜欢
    var audit_string: String? = ""  // 审核文言
    var create_time: Long = -1
    var contentLines: Int = 0
    var checkedContentLines: Boolean = false
    var expand: Boolean = false  //是否展开全文
    var followed: Boolean = false
    @Expose
    var playLikeAnima: Boolean = false  // 动态点赞后的动画是否播放过
    var giftCount: Long = 0  // 送礼数量
    var topic_map:ArrayList<Topic>? = null  // 话题集合
    var contentType: String? = null  // 1文本 2单图 3多图 4单视频 5多视频
    var top: Int = 0  // 置顶
    var private_message_jump_data:JumpData? = null  // 私信跳转数据
    @Expose
    var isPreView: Boolean = false // 是否为预览时候的动态
    var commentEnable:String? = null // 0禁止评论, 1允许评论
    var totalCommentNums: Int? = 0 //评论数量
    var commentVisible: Int? = 0 //是否可见，0：不可见，1：可见
    @Expose
    var preLoadTag: Boolean = false //动态预加载记录标记


    constructor() : super()

    /**
     * Rebuilds an instance by reading values in writeToParcel's order; topic_map, top,
     * private_message_jump_data and commentEnable are not in the stream, so a rebuilt copy keeps
     * their defaults (null, 0, null, null).
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        user_id = parcel.readString()
        resource = parcel.createTypedArrayList(DynamicResourceBean)
        description = parcel.readString()
        like_count = parcel.readLong()
        share_count = parcel.readLong()
        audit_status = parcel.readLong()
        live = parcel.readParcelable(DynamicLiveBean::class.java.classLoader)
        user = parcel.readParcelable(BizUserInfo::class.java.classLoader)
        is_liked = parcel.readInt()
        audit_string = parcel.readString()
        create_time = parcel.readLong()
        contentLines = parcel.readInt()
        // Booleans travel as one byte, and any nonzero byte reads back as true.
        checkedContentLines = parcel.readByte() != 0.toByte()
        expand = parcel.readByte() != 0.toByte()
        followed = parcel.readByte() != 0.toByte()
        playLikeAnima = parcel.readByte() != 0.toByte()
        giftCount = parcel.readLong()
        contentType = parcel.readString()
        isPreView = parcel.readByte() != 0.toByte()
        preLoadTag = parcel.readByte() != 0.toByte()
        totalCommentNums = parcel.readInt()
        commentVisible = parcel.readInt()
    }

    /**
     * Only the value 1 counts as pinned; 0 or any other number returns false.
     */
    fun isStickyTop() : Boolean {
        return top == 1
    }

    /**
     * 是否是文本
     */
    fun isJustText(): Boolean {
        // Decided by the resource list alone, not by contentType: a null or empty list means
        // text-only even if contentType says otherwise.
        return resource.isNullOrEmpty()
    }

    /**
     * 是否是图片
     */
    fun isImage(): Boolean {
        // Covers the single-image code "2" and the multi-image code "3"; a null contentType
        // returns false.
        return contentType == "2" || contentType == "3"
    }

    /**
     * 是否是视频
     */
    fun isVideo(): Boolean {
        return contentType == "4" || contentType == "5"
    }

    /**
     * 检查动态是否是自己发布的
     */
    fun checkIsMyDynamic(): Boolean {
        return BizUtils.getUid() == user_id
    }

    fun isLike(): Boolean {
        return is_liked == 1
    }

    /**
     * 是否允许别人评论自己动态
     */
    fun checkCommentEnable(): Boolean {
        // Only the string "1" allows comments, so null, "0" or any other value disables them.
        return commentEnable == "1"
    }

    fun checkCommentVisible(): Boolean {
        return commentVisible == 1
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(id)
        parcel.writeString(user_id)
        parcel.writeTypedList(resource)
        parcel.writeString(description)
        parcel.writeLong(like_count)
        parcel.writeLong(share_count)
        parcel.writeLong(audit_status)
        parcel.writeParcelable(live, flags)
        parcel.writeParcelable(user, flags)
        parcel.writeInt(is_liked)
        parcel.writeString(audit_string)
        parcel.writeLong(create_time)
        parcel.writeInt(contentLines)
        parcel.writeByte(if (checkedContentLines) 1 else 0)
        parcel.writeByte(if (expand) 1 else 0)
        parcel.writeByte(if (followed) 1 else 0)
        parcel.writeByte(if (playLikeAnima) 1 else 0)
        parcel.writeLong(giftCount)
        parcel.writeString(contentType)
        parcel.writeByte(if (isPreView) 1 else 0)
        parcel.writeByte(if (preLoadTag) 1 else 0)
        // A null count is written as 0, so after a round trip totalCommentNums and commentVisible
        // are never null.
        parcel.writeInt(totalCommentNums?:0)
        parcel.writeInt(commentVisible?:0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit a static CREATOR field, which is where
     * Android looks for the factory when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<DynamicBean> {
        override fun createFromParcel(parcel: Parcel): DynamicBean {
            return DynamicBean(parcel)
        }

        override fun newArray(size: Int): Array<DynamicBean?> {
            return arrayOfNulls(size)
        }
    }
}
