/*
 * Carries the data of one video-call socket message and moves it between Android components.
 * Socket text enters through CREATOR.parseModel, which lets Gson fill a BaseSocketBean and returns
 * its extends payload. The object can then be parceled by writeToParcel and rebuilt by the Parcel
 * constructor. The nested CancelReasonInfo, CancelReasonItem and ScreenshotConfig types are
 * parceled the same way inside it. Each writer and its matching reader must handle the same fields
 * in the same order, since a Parcel holds no field names. Callers read the hang-up and charge-tip
 * rules through isNotAllowHangup and isShowChargeTip rather than through the raw Int flags.
 */
package com.melrilia.livo.biz.base.data.video

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BaseSocketBean
import java.lang.reflect.Type

 /**
  * Every field is nullable and defaults to null, so the no-argument constructor yields an empty
  * message that Gson or the Parcel constructor then fills in.
  */
 @SuppressLint("ParcelCreator")
 class VideoMessageData() : Parcelable {
    var inviteUid: Long? = null                 // 邀请人uid
    var nickname: String? = null                // 昵称
    var avatar: String? = null                  // 头像
    var gender: String? = null                  // 性别
    var age : Int? = null                       // 年龄

    var callId: Long? = null                    // callId
    var remainingAmount: Long? = null           // 剩余金额

    var duration: Long? = null                  // 聊天时长
    var amount: Long? = null                    // 金额

    var msg: String? = null                     // 提示语

    /**
     * Only the value 1 makes isShowChargeTip true; null or any other value reads as no tip.
     */
    var status: Int? = null                     // 状态，1 表示显示计费提示
    var type: String? = null                    // 类型
    var channelName: String? = null             // 频道（房间）名称
    var token: String? = null                   // Token
    var connectResponse: String? = null         // 接通响应
    var time: Long? = null                  // 时间
    var currency: Int? = null                   // 货币
    var unit: String? = null                   // 货币单位
    var freeCost: Int? = null                   // 免费金额
    var showIncomeOfMinDuration: Int? = null    // 是否显示最短时长收益
    // 截屏配置
    var screenshotConfig: ScreenshotConfig? = null
    var amountTip: Languages? = null          // 金额提示
    var invitationTip: Languages? = null      // 邀请提示
    var callTip: Languages? = null            // 呼叫提示

    /**
     * Read through isNotAllowHangup, where null and every value but 1 count as hang-up allowed.
     */
    var notAllowHangup: Int? = null             // 是否允许挂断，1-不允许
    var allowHangupCountdown: Int? = null       // 允许挂断倒计时

    var isMatchCall: Int? = null                //是否是配对通话
    var cancelReason : CancelReasonInfo? = null //挂断原因列表
    @Expose
     var cancelReasonType : List<Int>? = null            //选择的挂断原因类型
    @Expose
     var cancelReasonText : String? = null            //输入的挂断原因

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Adding, removing or reordering a
     * field on one side without the other shifts every later read onto the wrong bytes.
     */
    constructor(parcel: Parcel) : this() {
        // readValue pairs with writeValue, which stores a type tag before each value, so a null
        // written for a nullable number comes back as null; the as? cast also yields null if the
        // stored value is not a Long.
        inviteUid = parcel.readValue(Long::class.java.classLoader) as? Long
        nickname = parcel.readString()
        avatar = parcel.readString()
        gender = parcel.readString()
        age = parcel.readValue(Int::class.java.classLoader) as? Int
        callId = parcel.readValue(Long::class.java.classLoader) as? Long
        remainingAmount = parcel.readValue(Long::class.java.classLoader) as? Long
        duration = parcel.readValue(Long::class.java.classLoader) as? Long
        amount = parcel.readValue(Long::class.java.classLoader) as? Long
        msg = parcel.readString()
        status = parcel.readValue(Int::class.java.classLoader) as? Int
        type = parcel.readString()
        channelName = parcel.readString()
        token = parcel.readString()
        connectResponse = parcel.readString()
        time = parcel.readValue(Long::class.java.classLoader) as? Long
        currency = parcel.readValue(Int::class.java.classLoader) as? Int
        unit = parcel.readString()
        freeCost = parcel.readValue(Int::class.java.classLoader) as? Int
        showIncomeOfMinDuration = parcel.readValue(Int::class.java.classLoader) as? Int
        // readParcelable returns null when null was written, matching the writeParcelable calls
        // for these four nested objects.
        screenshotConfig = parcel.readParcelable(ScreenshotConfig::class.java.classLoader)
        amountTip = parcel.readParcelable(Languages::class.java.classLoader)
        invitationTip = parcel.readParcelable(Languages::class.java.classLoader)
        callTip = parcel.readParcelable(Languages::class.java.classLoader)
        notAllowHangup = parcel.readValue(Int::class.java.classLoader) as? Int
        allowHangupCountdown = parcel.readValue(Int::class.java.classLoader) as? Int
        isMatchCall = parcel.readValue(Int::class.java.classLoader) as? Int
        cancelReason = parcel.readParcelable(CancelReasonInfo::class.java.classLoader)
    }

     /**
      * Returns true only when notAllowHangup is exactly 1; for example, null gives false, and 0 or
      * 2 also give false.
      */
     fun isNotAllowHangup(): Boolean {
        return if (this.notAllowHangup != null) {
            this.notAllowHangup!! == 1
        } else {
            false
        }
    }

     /**
      * Same rule as isNotAllowHangup, applied to status: true only for 1, false for null.
      */
     fun isShowChargeTip() = this.status != null && this.status!! == 1

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here is the contract the Parcel constructor reads back; flags is only
     * forwarded to the nested writeParcelable calls.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(inviteUid)
        parcel.writeString(nickname)
        parcel.writeString(avatar)
        parcel.writeString(gender)
        parcel.writeValue(age)
        parcel.writeValue(callId)
        parcel.writeValue(remainingAmount)
        parcel.writeValue(duration)
        parcel.writeValue(amount)
        parcel.writeString(msg)
        parcel.writeValue(status)
        parcel.writeString(type)
        parcel.writeString(channelName)
        parcel.writeString(token)
        parcel.writeString(connectResponse)
        parcel.writeValue(time)
        parcel.writeValue(currency)
        parcel.writeString(unit)
        parcel.writeValue(freeCost)
        parcel.writeValue(showIncomeOfMinDuration)
        parcel.writeParcelable(screenshotConfig, flags)
        parcel.writeParcelable(amountTip, flags)
        parcel.writeParcelable(invitationTip, flags)
        parcel.writeParcelable(callTip, flags)
        parcel.writeValue(notAllowHangup)
        parcel.writeValue(allowHangupCountdown)
        parcel.writeValue(isMatchCall)
        parcel.writeParcelable(cancelReason, flags)
    }

    /**
     * Named CREATOR so Android finds it as the static creator the Parcelable contract requires; it
     * also hosts the JSON entry point parseModel.
     */
    companion object CREATOR : Parcelable.Creator<VideoMessageData> {
        override fun createFromParcel(parcel: Parcel): VideoMessageData {
            return VideoMessageData(parcel)
        }

        override fun newArray(size: Int): Array<VideoMessageData?> {
            return arrayOfNulls(size)
        }

        fun parseModel(message: String): VideoMessageData? {
            return try {
                // The anonymous TypeToken keeps the generic argument at runtime, so Gson builds
                // the extends payload as a VideoMessageData instead of a generic map.
                val type: Type = object : TypeToken<BaseSocketBean<VideoMessageData?>?>() {}.type
                // The unchecked cast only restores the static type; a null socket, as Gson returns
                // for empty input, makes the function return null.
                val socket: BaseSocketBean<VideoMessageData>? = Gson().fromJson<Any>(message, type) as BaseSocketBean<VideoMessageData>?
                socket?.extends
            } catch (e: Exception) {
                // Any parse or cast failure, such as malformed JSON or a field of the wrong type,
                // is swallowed and reported as null, so callers must handle null rather than
                // catch.
                null
            }

        }
    }

    //中途断开原因对象
    class CancelReasonInfo() : Parcelable{
        var title : String? = null
        var desc : String? = null
        var reasons : List<CancelReasonItem>? = null

        constructor(parcel: Parcel) : this() {
            title = parcel.readString()
            desc = parcel.readString()
            // createTypedArrayList uses CancelReasonItem's CREATOR companion and returns null when
            // writeTypedList was given a null list, so a missing reasons list stays null.
            reasons = parcel.createTypedArrayList(CancelReasonItem)
        }


        companion object CREATOR : Parcelable.Creator<CancelReasonInfo> {
            override fun createFromParcel(parcel: Parcel): CancelReasonInfo {
                return CancelReasonInfo(parcel)
            }

            override fun newArray(size: Int): Array<CancelReasonInfo?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(desc)
            // Writes a length and then each item through its own writeToParcel, the layout that
            // createTypedArrayList in the Parcel constructor expects.
            parcel.writeTypedList(reasons)
        }
    }

    //中途断开原因数组对象
    class CancelReasonItem() : Parcelable{
        var type : Int? = null
        var text : String? = null

        /**
         * Mirrors writeToParcel below: first the nullable type as a tagged value, then text.
         */
        constructor(parcel: Parcel) : this() {
            type = parcel.readValue(Int::class.java.classLoader) as? Int
            text = parcel.readString()
        }


        companion object CREATOR : Parcelable.Creator<CancelReasonItem> {
            override fun createFromParcel(parcel: Parcel): CancelReasonItem {
                return CancelReasonItem(parcel)
            }

            override fun newArray(size: Int): Array<CancelReasonItem?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeValue(type)
            parcel.writeString(text)
        }
    }

    //截图配置
    class ScreenshotConfig() : Parcelable {
        var maxNum: Int? = null
        var interval: Int? = null
        var begin: Int? = null

        /**
         * The three nullable settings are read in the same order writeToParcel stores them, and
         * each null survives through the readValue type tag.
         */
        constructor(parcel: Parcel) : this() {
            maxNum = parcel.readValue(Int::class.java.classLoader) as? Int
            interval = parcel.readValue(Int::class.java.classLoader) as? Int
            begin = parcel.readValue(Int::class.java.classLoader) as? Int
        }

        companion object CREATOR : Parcelable.Creator<ScreenshotConfig> {

            override fun createFromParcel(parcel: Parcel): ScreenshotConfig {
                return ScreenshotConfig(parcel)
            }

            override fun newArray(size: Int): Array<ScreenshotConfig?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeValue(maxNum)
            parcel.writeValue(interval)
            parcel.writeValue(begin)
        }
    }
}
