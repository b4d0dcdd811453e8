/*
 * Binds one party banner page. The banner image loads through Coil while a placeholder, coloured
 * by position, covers it; if loading fails, an error view replaces the placeholder. Ranking
 * banners also get an avatar, an animated frame, a gender badge and a name drawn on top. Views are
 * looked up from the holder on every bind, and each branch sets its views' visibility explicitly,
 * so a recycled page drops the previous banner's overlay state.
 */
package com.melrilia.livo.main.party.adapter

import android.text.TextUtils
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import coil.imageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.melrilia.livo.R
import com.melrilia.livo.biz.baseui.kt.getListColor
import com.melrilia.livo.biz.baseui.utils.decodeFromURL
import com.melrilia.livo.main.discover.bean.BannerBean
import com.opensource.svgaplayer.SVGAImageView
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class PartyBannerAdapter: BaseBannerAdapter<BannerBean>() {
    override fun getLayoutId(viewType: Int): Int = R.layout.Hc

    override fun bindData(
        holder: BaseViewHolder<BannerBean>?,
        data: BannerBean?,
        position: Int,
        pageSize: Int
    ) {
        // Nothing can be bound without a holder. Data may still be null: the image request then
        // gets a null URL, and the overlay falls to the hidden branch.
        if (
            holder == null
        ) {
            return
        }
        val ivBanner = holder.findViewById<AppCompatImageView>(R.id.Eo)
        val ivPlaceHolder = holder.findViewById<AppCompatImageView>(R.id.nt)
        val ivBannerError = holder.findViewById<AppCompatImageView>(R.id.Eq)
        val ivBannerBottomBg = holder.findViewById<AppCompatImageView>(R.id.wo)
        val ivBannerAvatarBg = holder.findViewById<AppCompatImageView>(R.id.Dq)
        val ivBannerAvatarGender = holder.findViewById<AppCompatImageView>(R.id.Lu)
        val ivBannerAvatarFrame = holder.findViewById<AppCompatImageView>(R.id.D20)
        val svgaBannerAvatar = holder.findViewById<SVGAImageView>(R.id.Xx)
        val tvBannerRankName = holder.findViewById<AppCompatTextView>(R.id.DV)

        ivBanner?.let {
            // Resets to the loading look before each request, since the page may be recycled from
            // a banner that was showing its error view.
            ivPlaceHolder?.isVisible = true
            ivBannerError.isVisible = false
            val imageUrl: String? = data?.image
            it.context.imageLoader.enqueue(ImageRequest.Builder(it.context).data(imageUrl).target(it).listener(
                object : ImageRequest.Listener {
                    override fun onStart(request: ImageRequest) {

                    }

                    override fun onCancel(request: ImageRequest) {

                    }

                    // On failure the error view takes the placeholder's place; both get the same
                    // fill colour below.
                    override fun onError(request: ImageRequest, result: ErrorResult) {
                        ivBannerError.isVisible = true
                        ivPlaceHolder?.isVisible = false
                    }

                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        ivPlaceHolder?.isVisible = false
                        ivBannerError.isVisible = false
                    }
                }
            ).build())
        }

        //透明底图，填充色
        ivPlaceHolder?.context?.let { context ->
            val listColor = getListColor(context, position)
            // The colour depends only on position, e.g. page 2 gets getListColor(context, 2). The
            // elvis return below fires only when the placeholder or its context is null, and it
            // ends the bind before the ranking overlay is set.
            ivPlaceHolder.setBackgroundColor(listColor)
            ivBannerError.setBackgroundColor(listColor)
        }?: return

        // Non-ranking banners and null data both fall to the else branch, which hides every
        // overlay view.
        if (data?.checkIsRankings() == true) {
            ivBannerBottomBg.isVisible = true
            svgaBannerAvatar.isVisible = true
            tvBannerRankName.isVisible = true
            ivBannerAvatarFrame.isVisible = true

            // The avatar image is loaded into the bottom background view. The frame URL, or an
            // empty string when it is absent, is decoded into the SVGA view.
            if (!TextUtils.isEmpty(data.avatar)) {
                ivBannerAvatarBg.isVisible = false
                ivBannerBottomBg.isVisible = true
                svgaBannerAvatar.isVisible = true
                ivBannerAvatarGender.isVisible = true
                svgaBannerAvatar.decodeFromURL(
                    data.frame?:"", true, null, null
                )
                ivBannerBottomBg.context.imageLoader.enqueue(ImageRequest.Builder(ivBannerBottomBg.context).data(
                    data.avatar
                ).target(ivBannerBottomBg).build())
                tvBannerRankName.text = data.name
                when {
                    // Shown only when gender is non-null and not blank. isMale() then picks the
                    // male icon; any other value gets the female one.
                    data.gender?.isNullOrBlank() == false -> {
                        ivBannerAvatarGender.isVisible = true
                        ivBannerAvatarGender.setImageResource(
                            if (data.isMale()) R.drawable.icon_circle_sex_male else R.drawable.icon_circle_sex_female
                        )
                    }
                    else -> {
                        ivBannerAvatarGender.isVisible = false
                    }
                }
            } else {
                ivBannerAvatarBg.isVisible = true
                ivBannerBottomBg.isVisible = false
                // With no avatar, the name reads "???". The SVGA view is made invisible rather
                // than gone, so it keeps its layout space.
                svgaBannerAvatar.isInvisible = true
                ivBannerAvatarGender.isVisible = false
                tvBannerRankName.text = "???"
            }
        } else {
            ivBannerBottomBg.isVisible = false
            svgaBannerAvatar.isVisible = false
            tvBannerRankName.isVisible = false
            ivBannerAvatarFrame.isVisible = false
            ivBannerAvatarBg.isVisible = false
            ivBannerAvatarGender.isVisible = false
        }
    }
}
