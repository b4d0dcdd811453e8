/*
 * Mutable holder for a channel's join token and name, both nullable.
 */
package com.melrilia.livo.video.bean

/**
 * 加入房间
 */
class JoinChannelBean {
    /**
     * token : <token>
     * channelName : 2203_8888_1654522084
     */
    var token: String? = null
    var channelName: String? = null
}
