/*
 * Builds the create-moment request. Each optional part is set through a chained with method, and
 * buildBodyParams adds only the parts that were set. Images and the sound bean are serialised to
 * JSON strings, topics are sent as given, and the comment flags and source are sent as integers in
 * text form. The reply is parsed into a BizInfo that carries a DynamicPublishResultBean.
 */
package com.melrilia.livo.dynamic.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.dynamic.bean.DynamicPublishAudioBean
import com.melrilia.livo.dynamic.bean.DynamicPublishImageBean
import com.melrilia.livo.dynamic.bean.DynamicPublishResultBean
import com.melrilia.livo.lib.utils.JSONUtils

class DynamicPublishRequest : BaseDynamicRequest() {
    /**
     * Starts as "" and is always added as "description", even after withDescription(null).
     */
    private var description: String? = ""
    private var images: List<DynamicPublishImageBean>? = null
    private var sound: DynamicPublishAudioBean? = null
    /**
     * source and the two comment flags stay null until their with method is called; only then is
     * the matching field sent.
     */
    private var source: Int? = null
    /**
     * Sent as a single string under "topic_ids"; no joining or formatting happens here.
     */
    private var topics: String? = null

    //评论是否可见
    private var commentVisible: Int? = null

    //评论是否可评论
    private var commentEnable: Int? = null

    companion object {
        @JvmStatic
        fun create(): DynamicPublishRequest {
            return DynamicPublishRequest()
        }
    }

    fun withDescription(description: String?): DynamicPublishRequest {
        this.description = description
        return this
    }

    fun withImages(images: List<DynamicPublishImageBean>?): DynamicPublishRequest {
        this.images = images
        return this
    }

    fun withSound(sound: DynamicPublishAudioBean?): DynamicPublishRequest {
        this.sound = sound
        return this
    }

    fun withSource(source: Int): DynamicPublishRequest {
        this.source = source
        return this
    }

    fun withTopics(topics: String?): DynamicPublishRequest {
        this.topics = topics
        return this
    }

    fun withCommentEnable(commentEnable: Int): DynamicPublishRequest {
        this.commentEnable = commentEnable
        return this
    }

    fun withCommentVisible(commentVisible: Int): DynamicPublishRequest {
        this.commentVisible = commentVisible
        return this
    }

    override fun buildBodyParams(): MutableMap<String, String> {
        addParam("description", description)
        // An empty image list counts as null, so no "resource" field is sent.
        if(images != null && images!!.isNotEmpty()) {
            addParam("resource", JSONUtils.toJson(images))
        }

        if (sound != null) {
            addParam("sound", JSONUtils.toJson(sound))
        }

        if (topics != null) {
            addParam("topic_ids", topics)
        }

        // Only null is skipped, so a zero is still sent; for example, withCommentVisible(0) sends
        // commentVisible=0.
        if (commentVisible != null) {
            addParam("commentVisible", commentVisible.toString())
        }

        if (commentEnable != null) {
            addParam("commentEnable", commentEnable.toString())
        }
        if (source != null) {
            addParam("source", source.toString())
        }
        return super.buildBodyParams()
    }

    override fun getUrlBuilder(): Uri.Builder? {
        return super.getUrlBuilder()?.path("/moment/create")
    }

    override fun parseResponse(s: String?): BizInfo<DynamicPublishResultBean>? {
        val jsonType: TypeToken<BizInfo<DynamicPublishResultBean>> =
            object : TypeToken<BizInfo<DynamicPublishResultBean>>() {
            }
        return gson.fromJson<BizInfo<DynamicPublishResultBean>>(s, jsonType.type)
    }
}
