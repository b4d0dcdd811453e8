/*
 * Carries an Int unread flag for call history, which defaults to 0.
 */
package com.melrilia.livo.biz.base.event

import android.annotation.SuppressLint

@SuppressLint("ParcelCreator")
class CallHistoryUnReadEvent(
    var hasUnRead: Int = 0
) : BaseEvent()
