/*
 * Maps user profile values to images: a mood number to a drawable, a gender code to a shown or
 * hidden icon, and a level name or remote URL to a background that Coil loads into an ImageView.
 */
package com.melrilia.livo.utils

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import com.melrilia.livo.R
import com.melrilia.livo.lib.utils.Utils
import com.melrilia.livo.room.manager.RoomDressUpManager

object UserInfoUtils {

    /**
     * Codes 1–3 and 5–8 have their own icons; any other value, such as 4 or 0, falls back to the
     * happy icon.
     */
    @JvmStatic
    fun getMoodIcon(emoji: Int): Int {
        return when (emoji) {
            1 -> R.drawable.calendar_mood_cry
            2 -> R.drawable.calendar_mood_anger
            3 -> R.drawable.calendar_mood_sad
            5 -> R.drawable.calendar_mood_sun
            6 -> R.drawable.calendar_mood_cake
            7 -> R.drawable.calendar_mood_sleepy
            8 -> R.drawable.calendar_mood_sick
            else -> R.drawable.calendar_mood_happy
        }
    }

    /**
     * Only the exact strings "F" and "M" show an icon; null or any other value makes the view
     * INVISIBLE, so it keeps its layout space.
     */
    fun setGenderIcon(imgMyGender: ImageView?, gender: String?) {
        if (TextUtils.equals(gender, "F")) {
            imgMyGender?.run {
                visibility = View.VISIBLE
                setImageResource(R.drawable.icon_gender_woman)
            }
        } else if (TextUtils.equals(gender, "M")) {
            imgMyGender?.run {
                visibility = View.VISIBLE
                setImageResource(R.drawable.icon_gender_man)
            }
        } else {
            imgMyGender?.visibility = View.INVISIBLE
        }
    }

    /**
     * An empty or null level name loads remoteBg directly; otherwise the level's local path from
     * RoomDressUpManager is loaded, and nothing loads when that path is empty. Any exception falls
     * back to loading remoteBg.
     */
    fun ImageView.loadLevelBackground(levelName: String? = null, remoteBg: String? = null) {
        try {
            if (TextUtils.isEmpty(levelName)) {
               Coil.imageLoader(context).enqueue(ImageRequest.Builder(context).data(remoteBg).target(this).build())
            } else {
                val bgPath = RoomDressUpManager.instance.getUserLevelPath(levelName)
                if (!TextUtils.isEmpty(bgPath)) {
                    Coil.imageLoader(context)
                        .enqueue(ImageRequest.Builder(context).data(Utils.resolvePath(bgPath)).target(this).build())
                }
            }
        } catch (e: Exception) {
            Coil.imageLoader(context).enqueue(ImageRequest.Builder(context).data(remoteBg).target(this).build())
        }
    }

}
