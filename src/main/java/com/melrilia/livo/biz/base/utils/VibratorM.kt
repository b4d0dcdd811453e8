package com.melrilia.livo.biz.base.utils

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * A short vibration as touch feedback, e.g. when voice recording starts. Does nothing on a device
 * without a vibrator.
 */
class VibratorM(private val context: Context) {

    fun vibrate(millis: Long = 50L) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (!vibrator.hasVibrator()) return
        vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE))
    }
}
