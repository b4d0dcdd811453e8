/*
 * An empty BizDataInfo subclass with the parcel-creator lint check suppressed.
 */
package com.melrilia.livo.main.party.bean

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class PartyBannerBean : BizDataInfo()
