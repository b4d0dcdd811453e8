/*
 * Renders a chat message that invites the current user and the peer to form a pair, showing both
 * avatars, names and gender icons over an optional background and link animation. setModel parses
 * the message's extendsData JSON into a BizImIntimateGuideInfo, then overwrites its names and
 * avatars with the callback's self and peer user info. It assigns genders by checking whether the
 * current user is the applicant, and then binds every view from that one object. Tapping the
 * action view records a tracking event and passes a route to the dispatch service found through
 * ARouter. Any exception while parsing or binding is logged, and the remaining bind steps are
 * skipped.
 */
package com.melrilia.livo.biz.im.chatadapter.holder

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.Coil
import coil.request.ImageRequest
import com.alibaba.android.arouter.launcher.ARouter
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.Timber
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewInvisible
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.kt.loadImage
import com.melrilia.livo.biz.baseui.utils.decodeFromURL
import com.melrilia.livo.biz.im.R
import com.melrilia.livo.biz.im.data.BizImIntimateGuideInfo
import com.melrilia.livo.biz.im.data.CustomMessage
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.lib.utils.JSONUtils
import com.melrilia.livo.service.DispatchBuriedService
import com.opensource.svgaplayer.SVGAImageView

class ChatIntimateGuideHolder(itemView: View?) : ChatEmptyHolder<CustomMessage>(itemView), View.OnClickListener {
    private var selfAvatarView: ImageView = findViewById(R.id.Aj)
    private var otherAvatarView: ImageView = findViewById(R.id.vg)
    private var selfNameView: TextView = findViewById(R.id.Cj)
    private var otherNameView: TextView = findViewById(R.id.wg)
    private var clickView: TextView = findViewById(R.id.X4)
    private var selfSexView: ImageView = findViewById(R.id.Dj)
    private var otherSexView: ImageView = findViewById(R.id.xg)
    private var cpBgView: ImageView = findViewById(R.id.K3)
    private var cpBgSvgaView: SVGAImageView = findViewById(R.id.ne)
    private var cpLinkSvgaView: SVGAImageView = findViewById(R.id.td)
    /**
     * Parsed info for the message currently bound; it is replaced on every setModel that gets past
     * the null checks.
     */
    private var guideInfo: BizImIntimateGuideInfo? = null

    @SuppressLint("SetTextI18n")
    override fun setModel(model: CustomMessage?, position: Int) {
        super.setModel(model, position)
        // With a null model or no extendsData, the method returns after the base bind and the
        // recycled views keep what the previous message showed.
        model ?: return
        val extendsData = model.extendsData ?: return
        try {
            guideInfo = JSONUtils.fromJson<BizImIntimateGuideInfo>(BizImIntimateGuideInfo::class.java, extendsData)
            guideInfo?.selfName = callback?.getSelfUserInfo()?.userName
            guideInfo?.selfAvatar = callback?.getSelfUserInfo()?.avatar
            guideInfo?.otherName = callback?.getPeerUserInfo()?.userName
            guideInfo?.otherAvatar = callback?.getPeerUserInfo()?.avatar
            // Genders are stored from the applicant's and receiver's view, so they are mapped by
            // role. If applyUid equals the current uid, the user applied: self takes applyGender
            // and other takes receiverGender. Otherwise the two are swapped.
            if (guideInfo?.applyUid == BizUtils.getUid()) {
                guideInfo?.selfSex = guideInfo?.applyGender
                guideInfo?.otherSex = guideInfo?.receiverGender
            } else {
                guideInfo?.selfSex = guideInfo?.receiverGender
                guideInfo?.otherSex = guideInfo?.applyGender
            }
            selfAvatarView.loadImage(guideInfo?.selfAvatar)
            otherAvatarView.loadImage(guideInfo?.otherAvatar)
            selfNameView.text = guideInfo?.selfName
            otherNameView.text = guideInfo?.otherName
            // Only the exact value "M" picks the male icon. Any other value, including null, shows
            // the female icon.
            selfSexView.setImageResource(
                if (guideInfo?.selfSex == "M")
                    R.drawable.icon_circle_sex_male
                else
                    R.drawable.icon_circle_sex_female
            )
            otherSexView.setImageResource(
                if (guideInfo?.otherSex == "M")
                    R.drawable.icon_circle_sex_male
                else
                    R.drawable.icon_circle_sex_female
            )

            // If there is no background resource or it has no url, neither background view is
            // touched on this bind.
            guideInfo?.cpBgResource?.let {
                it.url?.let { url ->
                    if (url.contains(".svga")) {
                        cpBgSvgaView.setViewVisible(true)
                        cpBgSvgaView.decodeFromURL(
                            url = url,
                            loop = true,
                            block = {
                                cpBgView.setViewInvisible(true)
                            },
                            sCallBack = null
                        )
                    } else {
                        // For a non-SVGA url, the animation view is hidden, the static view is
                        // shown, and Coil loads the url straight into it.
                        cpBgSvgaView.setViewVisible(false)
                        cpBgView.setViewInvisible(false)
                        Coil.imageLoader(cpBgView.context).enqueue(
                            ImageRequest.Builder(cpBgView.context).data(url).target(cpBgView).build()
                        )
                    }
                }
            }

            // The link animation is cleared first, so a recycled row whose new message has no link
            // resource does not keep the previous one.
            cpLinkSvgaView.clear()
            guideInfo?.cpLinkResource?.let {
                it.url?.let { url ->
                    cpLinkSvgaView.decodeFromURL(
                        url = url,
                        loop = true,
                        block = null,
                        sCallBack = null
                    )
                }
            }

            // The listener is reassigned on every bind. The route is reported only if the object
            // returned by ARouter implements DispatchBuriedService.
            clickView.setOnSingleClickListener {
                val event = "party_guide_click"
                EventAgentWrapper.trackEventPairs(event)
                val dispatchService = ARouter.getInstance()
                    .build("/app/service/dispatch")
                    .navigation()
                if (dispatchService is DispatchBuriedService) {
                    dispatchService.reportUrl("app://host.example/goto/enterRoomForSelf")
                }
            }
        } catch (e: Exception) {
            // Exceptions without a message are swallowed without logging.
            e.message?.let { Timber.e(it, null) }
        }
    }
}
