package com.melrilia.livo.biz.base.event

/**
 * uid 日志事件。
 *
 * @param currentUid 当前 uid
 * @param localUid 本地 uid
 * @param requestUrl 请求地址
 */
class UidLogEvent(
    val currentUid: String?,
    val localUid: String?,
    val requestUrl: String
)
