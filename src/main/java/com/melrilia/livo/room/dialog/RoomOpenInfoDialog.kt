/*
 * Shows a room's cover, description and tag in a dialog, with a button that opens the room and
 * then closes the dialog. The host sets the public fields before the view is created, and
 * initViews reads them once. The cover loads asynchronously through Coil, and the placeholder
 * views stay until that load succeeds.
 */
package com.melrilia.livo.room.dialog

import android.graphics.Color
import androidx.core.view.isVisible
import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.melrilia.livo.biz.base.jump.RoomJumpBuilder
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.dialog.percentage.BaseVBDialog20PerFragment
import com.melrilia.livo.databinding.DialogRoomOpenInfoBinding
import com.scwang.smartrefresh.layout.util.DensityUtil

class RoomOpenInfoDialog : BaseVBDialog20PerFragment<DialogRoomOpenInfoBinding>() {
    /**
     * Any of these may be null. Tag text and tag image fall back to an empty string, while a null
     * desc leaves the description text empty.
     */
    var coverUrl: String? = ""
    var tagImage: String? = ""
    var tagText: String? = ""
    var roomId: String? = ""
    var desc: String? = ""

    override fun initViews() {
        val ivCover = binding.ivCover
        val loader = Coil.imageLoader(ivCover.context)
        val request = ImageRequest.Builder(ivCover.context)
            .data(coverUrl)
            .target(ivCover)
            .listener(object : ImageRequest.Listener {
                override fun onStart(request: ImageRequest) {}

                override fun onCancel(request: ImageRequest) {}

                override fun onError(request: ImageRequest, result: ErrorResult) {}

                // Only a successful load hides the placeholders, so after an error or a cancel
                // they keep covering the cover view.
                override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                    binding.vPlaceholderBg.isVisible = false
                    binding.ivPlaceholder.isVisible = false
                }

            })
            .build()
        loader.enqueue(request)
        binding.tvDesc.text = desc
        binding.tagView.setTagImage(tagImage ?: "")
        binding.tagView.setTagNameAndColor(tagText ?: "", Color.parseColor("#FFFFFF"))
        // The background is half-transparent black (alpha 0x80), and the second argument is 100dp
        // converted to pixels.
        binding.tagView.setTagBackground(Color.parseColor("#80000000"), DensityUtil.dp2px(100f).toFloat())
        // The 18dp text size is converted to pixels before it is passed.
        binding.tagView.setTagTextSize(DensityUtil.dp2px(18f).toFloat())
        binding.tvEnterRoom.setOnSingleClickListener {
            // The room is opened with the enter way "share". The dialog dismisses right after
            // navigating, so it does not stay over the room screen.
            RoomJumpBuilder.create(roomId).setEnterWay("share").navigate(context)
            dismissAllowingStateLoss()
        }
        binding.ivRoomOpenClose.setOnSingleClickListener {
            dismissAllowingStateLoss()
        }
    }

}
