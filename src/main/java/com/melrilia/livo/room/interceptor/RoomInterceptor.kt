/*
 * Holds navigation to "/app/room/enter" until both SocketManager and MsgConnection report
 * connected, and lets every other route through unchanged. When the connections are not ready,
 * process keeps the latest postcard and callback, shows a loading view and starts a message
 * connection if none is in progress. onMessage, which is registered as a socket observer in init,
 * later resumes that held request. Both methods are synchronized on the instance, so the stored
 * pair cannot change while a request is being resumed.
 */
package com.melrilia.livo.room.interceptor

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.melrilia.livo.biz.base.socket.SocketObserveManager
import com.melrilia.livo.biz.baseui.utils.CenterLoading
import com.melrilia.livo.biz.user.BizUser
import com.melrilia.livo.lib.msgconnection.MsgConnection
import com.melrilia.livo.manager.SocketManager

@Interceptor(name = "room interceptor", priority = 888)
class RoomInterceptor : IInterceptor, SocketObserveManager.SocketMessageObserve {
    /**
     * Pending callback of the room-enter request that is waiting for a connection; null when
     * nothing is held.
     */
    private var callback: InterceptorCallback? = null
    private var postcard: Postcard? = null

    override fun init(context: Context?) {
        SocketObserveManager.addObserver(this)
    }

    @Synchronized
    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        if (postcard?.path == "/app/room/enter") {
            if (SocketManager.isConnected() && MsgConnection.getApi().isConnected) {
                callback?.onContinue(postcard)
            } else {
                // 连接未就绪时挂起跳转，等待连接成功的消息后再继续
                this.callback?.onInterrupt(RuntimeException("room enter replaced by a newer request"))
                this.postcard = postcard
                this.callback = callback
                CenterLoading.show()
                // connectMsg is skipped while a connection attempt is already running, so repeated
                // taps do not start parallel attempts.
                if (!MsgConnection.getApi().isConnecting()) {
                    BizUser.getInstance().connectMsg()
                }
            }
        } else {
            callback?.onContinue(postcard)
        }
    }

    @Synchronized
    override fun onMessage(code: String, msg: String) {
        // Only these two codes are handled, and a request resumes only when both connections
        // report connected; otherwise it stays held and the loading view stays up.
        if ((code == "666" || code == "667")) {
            if (SocketManager.isConnected() && MsgConnection.getApi().isConnected) {
                CenterLoading.dismissAll()
                callback?.onContinue(postcard)

                // Cleared after resuming so a later matching message does not continue the same
                // postcard again.
                callback = null
                postcard = null
            }
        }
    }

}
