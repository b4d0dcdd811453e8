/*
 * Holds the details of a published video as an event: cover, file path, duration, description,
 * width, height and an integer source. Each value is set once through the single constructor and
 * stays fixed afterwards.
 */
package com.melrilia.livo.dynamic.event

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.event.BaseEvent

@SuppressLint("ParcelCreator")
class VideoPublishEvent : BaseEvent {

    /**
     * 封面
     */
    val videoCover: String

    /**
     * 视频地址
     */
    val videoPath: String

    /**
     * 视频时长
     */
    val videoDuration: Long

    /**
     * 描述
     */
    val description: String

    /**
     * Width, height and source are stored exactly as passed, with no range check.
     */
    val videoWith: Int
    val videoHeight: Int
    val source: Int

    constructor(
        videoCover: String,
        videoPath: String,
        videoDuration: Long,
        description: String,
        videoWith: Int,
        videoHeight: Int,
        source: Int,
    ) {
        this.videoCover = videoCover
        this.videoPath = videoPath
        this.videoDuration = videoDuration
        this.description = description
        this.videoWith = videoWith
        this.videoHeight = videoHeight
        this.source = source
    }

    /**
     * Builds a readable string that quotes the string fields and includes every field except
     * source.
     */
    override fun toString(): String {
        return "VideoPublishEvent(videoCover='$videoCover', videoPath='$videoPath', " +
                "videoDuration=$videoDuration, description='$description', " +
                "videoWith=$videoWith, videoHeight=$videoHeight)"
    }
}
