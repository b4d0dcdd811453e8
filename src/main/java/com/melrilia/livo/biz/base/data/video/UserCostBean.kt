/*
 * Bundles cost and call settings with two Languages tips and moves them through a Parcel. The
 * Parcel constructor reads fields in the same order that writeToParcel writes them, so both must
 * change together. checkIsMatchCall turns the isMatchCall Int into a Boolean.
 */
package com.melrilia.livo.biz.base.data.video

import android.os.Parcel
import android.os.Parcelable
import com.melrilia.livo.biz.base.data.BizDataInfo

class UserCostBean : BizDataInfo {
    var currency = 0
    var cost = 0
    var unit = ""
    var freeCost = 0
    var showIncomeOfMinDuration = 0
    var amountTip: Languages? = null
    var invitationTip: Languages? = null
    var allowHangupCountdown: Int = 0
    var isMatchCall: Int = 0
    /**
     * Only 1 gives true. 0, 2 or a negative value all give false.
     */
    fun checkIsMatchCall(): Boolean {
        return isMatchCall == 1
    }
    // Currency code 29 is the blue diamond currency
    fun isBlueDiamond() = currency == 29

    constructor()

    constructor(parcel: Parcel) : this() {
        currency = parcel.readInt()
        cost = parcel.readInt()
        // A null string from the parcel becomes "", so unit stays non-null.
        unit = parcel.readString() ?: ""
        freeCost = parcel.readInt()
        showIncomeOfMinDuration = parcel.readInt()
        // The Languages class loader lets the parcel find that class's CREATOR. A null tip that
        // was written reads back as null.
        amountTip = parcel.readParcelable(Languages::class.java.classLoader)
        invitationTip = parcel.readParcelable(Languages::class.java.classLoader)
        allowHangupCountdown = parcel.readInt()
        isMatchCall = parcel.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(currency)
        parcel.writeInt(cost)
        parcel.writeString(unit)
        parcel.writeInt(freeCost)
        parcel.writeInt(showIncomeOfMinDuration)
        // Each tip is nested with its own writeToParcel, and the same flags are passed down.
        parcel.writeParcelable(amountTip, flags)
        parcel.writeParcelable(invitationTip, flags)
        parcel.writeInt(allowHangupCountdown)
        parcel.writeInt(isMatchCall)
    }

    companion object CREATOR : Parcelable.Creator<UserCostBean> {
        override fun createFromParcel(parcel: Parcel): UserCostBean {
            return UserCostBean(parcel)
        }

        override fun newArray(size: Int): Array<UserCostBean?> {
            return arrayOfNulls(size)
        }
    }
}
