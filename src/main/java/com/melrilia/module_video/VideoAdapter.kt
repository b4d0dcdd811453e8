/*
 * Binds each VideoBean to a page inflated from R.layout.c2 by handing it to that page's
 * ControllerView; RecommendFragment attaches the playback views separately.
 */
package com.melrilia.module_video

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class VideoAdapter : BaseQuickAdapter<VideoBean, BaseViewHolder>(R.layout.c2), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: VideoBean) {
        val controllerView = holder.getView<ControllerView>(R.id.C3)
        controllerView.setVideoData(item)
    }
}
