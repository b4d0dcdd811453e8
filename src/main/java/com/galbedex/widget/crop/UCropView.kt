package com.galbedex.widget.crop

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.galbedex.databinding.GalleryUcropViewBinding

/**
 * The crop screen's view: the movable image under the crop frame. Both children fill this view and
 * place the same centred crop area from the aspect ratio each is given.
 */
class UCropView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val binding = GalleryUcropViewBinding.inflate(LayoutInflater.from(context), this)

    val cropImageView: GestureCropImageView get() = binding.imageViewCrop

    val overlayView: OverlayView get() = binding.viewOverlay
}
