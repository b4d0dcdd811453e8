package com.melrilia.livo.video.bean

import com.melrilia.livo.video.vm.HangingUpInfo

/**
 * [视频功能]主动挂断的状态: Success carries the reasons chosen and the text typed.
 */
sealed class HangingUpState {
    class Success(val reason: HangingUpInfo?) : HangingUpState()
}
