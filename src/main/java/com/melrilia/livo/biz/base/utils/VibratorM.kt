package com.melrilia.livo.biz.base.utils

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * One short buzz (40 ms), as a press on the record button gives; nothing on a device without a
 * vibrator.
 */
class VibratorM(private val context: Context) {

    fun vibrate() {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(VibrationEffect.createOneShot(40, VibrationEffect.DEFAULT_AMPLITUDE))
        }
    }
}
