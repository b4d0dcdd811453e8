package com.melrilia.livo.biz.base.utils

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * 短振动反馈（礼物连击时）
 */
class VibrateHelper private constructor() {

    private var vibrator: Vibrator? = null

    fun vibrate(context: Context?) {
        val v = vibrator ?: (context?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)?.also { vibrator = it } ?: return
        if (!v.hasVibrator()) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(DURATION_MS, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            v.vibrate(DURATION_MS)
        }
    }

    fun release() {
        vibrator?.cancel()
        vibrator = null
    }

    companion object {
        private const val DURATION_MS = 30L

        @JvmStatic
        fun getInstance(): VibrateHelper = VibrateHelper()
    }
}
