/*
 * SVGA player view whose only addition is a mutable cpSeatPos, which defaults to 0.
 */
package com.melrilia.livo.room.view

import android.content.Context
import android.util.AttributeSet
import com.opensource.svgaplayer.SVGAImageView

class RoomCPSVGAImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SVGAImageView(context, attrs, defStyleAttr) {
    var cpSeatPos = 0
}
