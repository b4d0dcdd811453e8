/*
 * Sends follow and unfollow requests for a user id. When no listener is passed, it attaches one
 * that turns the outcome into a FollowEvent. A null or empty uid sends nothing, so neither a
 * listener nor the event bus hears anything.
 */
package com.melrilia.livo.biz.user.manager

import android.text.TextUtils
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.event.FollowEvent
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.user.request.BizUserFollowRequest
import com.melrilia.livo.biz.user.request.BizUserUnFollowRequest
import com.melrilia.livo.manager.EventBusManager

/**
 * Without a caller listener, a default one posts a FollowEvent on the default bus: event FOLLOW
 * for follow, UNFOLLOW for unfollow.
 */
object BizUserFollowManager {
    /**
     * The caller's listener, if one is given, replaces the default, so no FollowEvent is posted
     * unless the caller posts one itself.
     */
    fun follow(uid: String?, listener: SimpleModelRequestListener<Any>? = null) {
        // TextUtils.isEmpty is true for both null and "", so either value returns without sending
        // a request.
        if (!TextUtils.isEmpty(uid)) {
            (listener ?: FollowRequestListener(uid)).let { listener ->
                BizUserFollowRequest.newInstance()
                    .withUid(uid)
                    .setListener(listener)
                    .createSimpleEngine()
            }
        }

    }

    /**
     * Works like follow, but builds its request through BizUserUnFollowRequest.create().
     */
    fun unfollow(uid: String?, listener: SimpleModelRequestListener<Any>? = null) {
        if (!TextUtils.isEmpty(uid)) {
            (listener ?: UnFollowRequestListener(uid)).let { listener ->
                BizUserUnFollowRequest.create()
                    .withUid(uid)
                    .setListener(listener)
                    .createSimpleEngine()
            }
        }
    }

    /**
     * Keeps the target uid so that every event it posts says which user the result is about.
     */
    class FollowRequestListener(val uid: String?) : SimpleModelRequestListener<Any>() {
        /**
         * Overridden with an empty body, so a success only leads to the event posted from
         * onResponse.
         */
        override fun onSuccess(response: BizInfo<Any>?) {}

        /**
         * After the base handling, posts a FOLLOW event with an empty message. errno comes from
         * the response, and a null response gives -1.
         */
        override fun onResponse(response: BizInfo<Any>?) {
            super.onResponse(response)
            FollowEvent().let { event ->
                event.event = FollowEvent.FOLLOW
                event.errno = response?.errno ?: -1
                event.errMsg = ""
                event.uid = uid
                EventBusManager.getInstance().defaultBus.post(event)
            }
        }

        /**
         * Posts the same kind of event, but carries errMsg from the failure. errno is still read
         * from the response, so a failure without a response has errno -1.
         */
        override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<Any>?) {
            FollowEvent().let { event ->
                event.event = FollowEvent.FOLLOW
                event.errno = response?.errno ?: -1
                event.errMsg = errMsg
                event.uid = uid
                EventBusManager.getInstance().defaultBus.post(event)
            }
        }
    }

    /**
     * Same as FollowRequestListener, but with event code UNFOLLOW.
     */
    class UnFollowRequestListener(val uid: String?) : SimpleModelRequestListener<Any>() {
        override fun onSuccess(response: BizInfo<Any>?) {}

        /**
         * A null response here also yields errno -1, with an empty errMsg.
         */
        override fun onResponse(response: BizInfo<Any>?) {
            super.onResponse(response)
            FollowEvent().let { event ->
                event.event = FollowEvent.UNFOLLOW
                event.errno = response?.errno ?: -1
                event.errMsg = ""
                event.uid = uid
                EventBusManager.getInstance().defaultBus.post(event)
            }
        }

        /**
         * Carries errMsg from the failure; errno is -1 when response is null.
         */
        override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<Any>?) {
            FollowEvent().let { event ->
                event.event = FollowEvent.UNFOLLOW
                event.errno = response?.errno ?: -1
                event.errMsg = errMsg
                event.uid = uid
                EventBusManager.getInstance().defaultBus.post(event)
            }
        }
    }

}
