package com.melrilia.livo.video

import androidx.activity.OnBackPressedCallback

/**
 * Passing true enables it at once, so while it is registered, back navigation is blocked.
 */
class VideoCallBackPressedCallback : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // Consumes the back press without doing anything.
    }
}
