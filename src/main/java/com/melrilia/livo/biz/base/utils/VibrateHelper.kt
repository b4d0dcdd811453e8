package com.melrilia.livo.biz.base.utils

import android.content.Context

/**
 * Buzzes for a screen (a gift combo tap) until the screen releases it.
 */
class VibrateHelper private constructor() {

    private var vibrator: VibratorM? = null

    fun vibrate(context: Context?) {
        context ?: return
        (vibrator ?: VibratorM(context.applicationContext).also { vibrator = it }).vibrate()
    }

    fun release() {
        vibrator = null
    }

    companion object {
        @JvmStatic
        fun getInstance(): VibrateHelper = VibrateHelper()
    }
}
