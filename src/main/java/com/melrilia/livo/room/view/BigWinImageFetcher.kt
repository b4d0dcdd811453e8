/*
 * Supplies the bitmaps that the animation player mixes into a big-win effect, picking each one by
 * the resource's tag: the given avatar, a text bitmap of the winner's nickname, or a fitted image
 * for the win multiple. The player asks for each resource through fetchImage and later hands them
 * back to releaseResource, which recycles their bitmaps. Text slots always get an empty string.
 */
package com.melrilia.livo.room.view

import android.content.Context
import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.dpToPxInt
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.room.data.RoomLuckyMultipleInfo
import com.melrilia.livo.room.utils.createLuckyGiftBitmap
import com.melrilia.livo.room.utils.createLuckyTxtBitmap
import com.melrilia.livo.room.utils.fitBitmapCentered
import com.melrilia.livo.room.utils.getDensityScale
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.mix.Resource

class BigWinImageFetcher(
    private val manager: RoomEffectManager,
    private val avatarBitmap: Bitmap?,
    private val info: RoomLuckyMultipleInfo,
    private val context: Context
) : IFetchResource {

    override fun fetchText(
        resource: Resource,
        result: (
            String
        ) -> Unit
    ) {
        result("")
    }

    override fun releaseResource(
        resources: MutableList<Resource>
    ) {
        // Every returned bitmap is recycled here, including the avatar passed in, so none of them
        // can be drawn again after release.
        resources.forEach {
            it.bitmap?.recycle()
        }
    }

    override fun fetchImage(
        resource: Resource,
        result: (Bitmap) -> Unit
    ) {
        // A resource without src gets no callback at all.
        val imgSrc = resource.src ?: return
        val scale = getDensityScale(manager.context)
        val tag = resource.tag
        HLog.i(
            "RoomEffectManager",
            "---->tag = $tag w = ${imgSrc.w} h = ${imgSrc.h} -- scale = $scale"
        )
        // A tag other than "avatar" or "name", null included, falls to the gift-multiple image.
        val bitmap: Bitmap? = when (tag) {
            "avatar" -> {
                avatarBitmap
            }

            "name" -> {
                // A null nickname becomes an empty string, and the 293x55 box is scaled by the
                // density factor without truncation, e.g. 805.75x151.25 at 2.75.
                createLuckyTxtBitmap(
                    info.nickname ?: "",
                    25.dpToPxInt().toFloat(),
                    ContextCompat.getColor(context, R.color.ta),
                    293 * scale,
                    55 * scale,
                    false
                ) { paint ->
                    paint.typeface = ResourcesCompat.getFont(context, R.font.a)
                }
            }

            else -> {
                // A missing multiple is drawn as 0.
                val giftBitmap = createLuckyGiftBitmap(context, info.multiple ?: 0)
                // The box is scaled as floats and then truncated, so at 2.75 it is 1408x660.
                fitBitmapCentered(
                    giftBitmap,
                    (512 * scale).toInt(),
                    (240 * scale).toInt()
                )
            }
        }
        // When the chosen bitmap is null, as with a missing avatar, the return skips the callback
        // entirely.
        result(bitmap ?: return)
    }
}
