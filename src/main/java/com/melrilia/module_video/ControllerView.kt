/*
 * A set of video actions inflated into this layout: the report icon forwards to the listener,
 * while tapping the like area flips the bound video's flagged value and shows it as the icon's
 * selected state.
 */
package com.melrilia.module_video

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.melrilia.module_video.databinding.ViewControllerBinding

/**
 * The actions beside a video page: like and report.
 */
class ControllerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    /**
     * Attached to this view, so the layout's views become its children.
     */
    private val binding = ViewControllerBinding.inflate(LayoutInflater.from(context), this, true)

    private var listener: OnVideoControllerListener? = null

    private var videoData: VideoBean? = null

    init {
        binding.ivReport.setOnClickListener { listener?.onReport() }
        binding.rlLike.setOnClickListener {
            // Until setVideoData is called, taps on like do nothing.
            videoData?.let {
                // Changes the bound VideoBean itself, so the toggle is still there when the same
                // bean is bound again.
                it.flagged = !it.flagged
                binding.ivLike.isSelected = it.flagged
            }
        }
    }

    fun setListener(listener: OnVideoControllerListener?) {
        this.listener = listener
    }

    fun setVideoData(videoData: VideoBean) {
        this.videoData = videoData
        binding.ivLike.isSelected = videoData.flagged
    }
}
