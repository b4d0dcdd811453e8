package com.melrilia.module_video

import android.content.Context

/**
 * The recommended videos: the addresses listed in the app's recommend_videos array.
 */
class DataCreate {

    companion object {
        @JvmField
        val videoList = ArrayList<VideoBean>()
    }

    fun initData(context: Context) {
        videoList.clear()
        for (url in context.resources.getStringArray(R.array.recommend_videos)) {
            videoList.add(VideoBean().apply { videoUrl = url })
        }
    }
}
