/*
 * Callback with a single no-argument method, onSendFinished, returning nothing.
 */
package com.melrilia.livo.biz.im

interface BizIMSendMessageListener {

    fun onSendFinished()
}
