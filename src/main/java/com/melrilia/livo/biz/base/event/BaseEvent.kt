/*
 * Empty open subclass of BizDataInfo that the event classes here inherit from.
 */
package com.melrilia.livo.biz.base.event

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
open class BaseEvent : BizDataInfo()
