/*
 * Supplies the images that the animation player mixes into a room-entry effect, chosen by each
 * resource's tag. fetchImage reads the slot's source size, multiplies it by the display density
 * scale, and answers through the callback with the tag image, text bitmaps for the member's
 * nickname and welcome text, the avatar, or an empty bitmap. releaseResource recycles the bitmaps
 * held by the resources it is given.
 */
package com.melrilia.livo.room.view

import android.graphics.Bitmap
import com.melrilia.livo.biz.base.data.user.ResourceInfo
import com.melrilia.livo.biz.base.utils.SizeUtils
import com.melrilia.livo.biz.base.utils.getLocalizedValue
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.room.data.RoomMemberJoinInfo
import com.melrilia.livo.room.utils.createTxtBitmap
import com.melrilia.livo.room.utils.getDensityScale
import com.melrilia.livo.room.utils.scaleBitmapToHeight
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.mix.Resource

/**
 * Holds the inputs that are read on every fetch; tagBitmap, resourceInfo and avatarBitmap may be
 * null.
 */
class RoomEntryResourceFetcher(
    private val manager: RoomEffectManager,
    private val tagBitmap: Bitmap?,
    private val memberInfo: RoomMemberJoinInfo,
    private val textColor: Int,
    private val resourceInfo: ResourceInfo?,
    private val avatarBitmap: Bitmap?
) : IFetchResource {
    override fun fetchImage(resource: Resource, result: (Bitmap?) -> Unit) {
        // A resource without a source rect returns early, so result is never called for it.
        val srcRect = resource.src ?: return
        val tag = resource.tag
        val scale = getDensityScale(manager.context)
        HLog.i(
            "RoomEffectManager",
            "---->tag = ${tag} w = ${srcRect.w} h = ${srcRect.h} -- scale = ${scale}"
        )
        // A null or unlisted tag falls through to else.
        when (tag) {
            "tag1" -> {
                // The slot size is scaled before toInt(): with a scale of 2.75 and w = 100
                // the target width is 275 px, as for the text tags.
                result(scaleBitmapToHeight(tagBitmap, (srcRect.w * scale).toInt(), (srcRect.h * scale).toInt()))
            }

            "name" -> {
                // A null nickname becomes an empty string; the font is 24 dp, and the last
                // argument is true only when resourceInfo is null.
                val bitmap = createTxtBitmap(
                    memberInfo.nickname ?: "",
                    SizeUtils.dpToPx(24f).toFloat(),
                    textColor,
                    srcRect.w * scale,
                    srcRect.h * scale,
                    resourceInfo == null
                )
                result(bitmap)
            }

            "welcome" -> {
                // The entry text is localized first, and a null text gives an empty string.
                val bitmap = createTxtBitmap(
                    memberInfo.roomEntryText?.getLocalizedValue() ?: "",
                    SizeUtils.dpToPx(24f).toFloat(),
                    textColor,
                    srcRect.w * scale,
                    srcRect.h * scale,
                    resourceInfo == null
                )
                result(bitmap)
            }

            "avatar" -> {
               // avatarBitmap is passed on as is, even when null.
               result(avatarBitmap)
            }

            else -> {
                // Unknown tags get a new ARGB_8888 bitmap, which starts fully transparent.
                result(
                    Bitmap.createBitmap(
                        srcRect.w * scale.toInt(), srcRect.h * scale.toInt(), Bitmap.Config.ARGB_8888
                    )
                )
            }
        }
    }

    override fun fetchText(resource: Resource, result: (String?) -> Unit) {
        // Text slots always get an empty string, because names and welcome text arrive as bitmaps
        // from fetchImage.
        result("")
    }

    override fun releaseResource(resources: List<Resource>) {
        // A recycled bitmap can no longer be drawn, and resources with a null bitmap are skipped.
        resources.forEach { resource ->
            resource.bitmap?.recycle()
        }
    }
}
