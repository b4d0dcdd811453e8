/*
 * Sealed join-parameter type for joinChannel; AgoraParam holds the token, channel name and numeric
 * uid.
 */
package com.melrilia.livo.biz.link.engine

sealed class JoinLinkParam {
    class AgoraParam(
        val token:String,
        val channelName:String,
        val uid:Int
    ):JoinLinkParam(){

    }

}
