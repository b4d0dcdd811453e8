package com.melrilia.livo.video.bean

/**
 * What the hang-up channel tells the call screen: show or hide its loading, or hang up.
 */
sealed class HangingUpCollectData {
    object ShowLoading : HangingUpCollectData()
    object DismissLoading : HangingUpCollectData()

    class HangUp(val state: HangingUpState) : HangingUpCollectData()
}
