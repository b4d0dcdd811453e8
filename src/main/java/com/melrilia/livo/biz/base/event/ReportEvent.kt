/*
 * Event carrying a non-null uid string, which is empty unless one is given.
 */
package com.melrilia.livo.biz.base.event

import android.annotation.SuppressLint

@SuppressLint("ParcelCreator")
class ReportEvent(
    var uid: String = ""
) : BaseEvent()
