package com.melrilia.livo.dynamic

import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.dynamic.bean.DynamicPublishImageBean
import com.melrilia.livo.dynamic.bean.DynamicPublishResultBean
import com.melrilia.livo.dynamic.request.DynamicLikeRequest
import com.melrilia.livo.dynamic.request.DynamicPublishRequest
import com.melrilia.livo.dynamic.vm.DynamicDetailsVM
import com.melrilia.livo.testing.StandInServerRule
import java.util.function.BooleanSupplier

/** What the signed-in user does to moments outside the screen under test, through the app's own requests. */
class Moments(private val server: StandInServerRule, private val idleUntil: (String, BooleanSupplier) -> Unit) {

    /** Posts a moment (with the image URLs given, as uploaded) and returns its id. */
    fun publish(text: String, vararg images: String): String {
        // Set only by the success callback, so a request that never succeeds makes idleUntil time
        // out instead of returning.
        var id: String? = null
        DynamicPublishRequest.create().withDescription(text)
            .withImages(images.map { url -> DynamicPublishImageBean().apply { this.url = url; width = 90; height = 120 } })
            .setListener(object : SimpleModelRequestListener<DynamicPublishResultBean?>() {
                override fun onSuccess(response: BizInfo<DynamicPublishResultBean?>?) {
                    id = response?.data?.feed_id.toString()
                }
            }).createSimpleEngine()
        idleUntil("moment posted", BooleanSupplier { id != null })
        return id!!
    }

    fun like(momentId: String) {
        var done = false
        DynamicLikeRequest.create().withPostId(momentId).setListener(object : SimpleModelRequestListener<Any?>() {
            override fun onSuccess(response: BizInfo<Any?>?) {
                done = true
            }
        }).createSimpleEngine()
        idleUntil("liked", BooleanSupplier { done })
    }

    fun comment(momentId: String, text: String) {
        // The moment must already be in the server's moments store, or the !! throws before any
        // comment is sent. Counting first gives the baseline the wait compares against.
        val comments = server.server.state.store<com.google.gson.JsonObject>("moments")[momentId]!!.getAsJsonArray("comments")
        val before = comments.size()
        DynamicDetailsVM().sendComment(momentId, text)
        idleUntil("commented", BooleanSupplier { comments.size() > before })
    }
}
