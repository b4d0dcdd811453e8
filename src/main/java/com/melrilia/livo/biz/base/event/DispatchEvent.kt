/*
 * Event carrying an optional goto string, which is null when none is given.
 */
package com.melrilia.livo.biz.base.event

import android.annotation.SuppressLint

@SuppressLint("ParcelCreator")
class DispatchEvent(var goto: String? = null) : BaseEvent()
