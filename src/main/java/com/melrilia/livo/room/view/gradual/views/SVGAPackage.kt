/*
 * Wraps a binding that holds an SVGA animation view and a static image view, and lets callers show
 * one or the other. Switching visibility and loading the static image are separate calls: loading
 * a URL does not change which view is visible, so callers pair setStaticImage with
 * toggleStaticImage(true).
 */
package com.melrilia.livo.room.view.gradual.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import coil.Coil
import coil.request.ImageRequest
import com.melrilia.livo.databinding.RoomSvgaPackgeBinding
import com.opensource.svgaplayer.SVGAImageView

class SVGAPackage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    var binding: RoomSvgaPackgeBinding? = null

    init {
        initBinding()
    }

    private fun initBinding() {
        // Children may draw past this view's bounds and padding instead of being cut off.
        clipChildren = false
        clipToPadding = false
        binding = RoomSvgaPackgeBinding
            .inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Returns null whenever binding is null, since binding is a public var that callers can reset.
     */
    fun getSVGA(): SVGAImageView? = binding?.run { mSVGAImage }

    fun toggleStaticImage(showStatic: Boolean) {
        binding?.apply {
            if (showStatic) {
                ivStaticImage.visibility = View.VISIBLE
                // GONE rather than INVISIBLE, so the hidden view takes up no space in the layout.
                mSVGAImage.visibility = View.GONE
            } else {
                ivStaticImage.visibility = View.GONE
                mSVGAImage.visibility = View.VISIBLE
            }
        }
    }

    fun setStaticImage(url: String?) {
        binding?.apply {
            // Coil enqueue is asynchronous; the image shows up later in ivStaticImage, even while
            // that view is hidden.
            Coil.imageLoader(ivStaticImage.context).enqueue(
                ImageRequest.Builder(ivStaticImage.context)
                    .data(url)
                    .target(ivStaticImage)
                    .build()
            )
        }
    }
}
