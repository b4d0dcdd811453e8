/*
 * Sealed set of gift origins, each object carrying the fixed string kept in sourceType.
 */
package com.melrilia.livo.biz.gift

sealed class GiftSourceType(val sourceType: String) {
    object Voice : GiftSourceType("voice")
    object PrivateMsg : GiftSourceType("privateMsg")
    object Moment : GiftSourceType("moment")
    object Video : GiftSourceType("video")
    object Room : GiftSourceType("room")
}
