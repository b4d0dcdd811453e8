/*
 * Builds the announcement views for live rooms and chat, and animates them in and out of a
 * FrameLayout. createAnnouncementView reads a message's noticeType, the requested source (Chat or
 * Base) and whether the viewer is already in the room, then picks one builder. Each builder
 * inflates its own binding and fills the avatar, localized title, highlighted content and icons,
 * and mirrors artwork for right-to-left layouts. Where the layout has a go button, a tap passes
 * through the optional interceptor into processMessage, which logs, tracks and reports the link.
 * The three animation helpers are independent of the builders: one slides a built view in, and two
 * fade or slide it out and detach it when the animation ends.
 */
package com.melrilia.livo.biz.baseui.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import coil.load

import com.alibaba.android.arouter.launcher.ARouter
import com.melrilia.livo.biz.base.announcement.AnnouncementMessage
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.getLocalizedValue
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.R
import com.melrilia.livo.biz.baseui.databinding.BizUiGameAnnouncementBinding
import com.melrilia.livo.biz.baseui.databinding.BizUiGameChatAnnouncementBinding
import com.melrilia.livo.biz.baseui.databinding.BizUiGameEmptyBtAnnouncementBinding
import com.melrilia.livo.biz.baseui.databinding.BizUiGiftAnnouncementBinding
import com.melrilia.livo.biz.baseui.databinding.BizUiGiftChatAnnouncementBinding
import com.melrilia.livo.biz.baseui.databinding.BizUiGiftEmptyBtAnnouncementBinding
import com.melrilia.livo.biz.baseui.databinding.BizUiHappyMomentsAnnouncementBinding
import com.melrilia.livo.biz.baseui.databinding.BizUiHappyMomentsChatAnnouncementBinding
import com.melrilia.livo.biz.baseui.databinding.BizUiHappyMomentsEmptyBtAnnouncementBinding
import com.melrilia.livo.biz.baseui.databinding.BizUiLevelAnnouncementBinding
import com.melrilia.livo.biz.baseui.databinding.BizUiLevelChatAnnouncementBinding
import com.melrilia.livo.biz.baseui.databinding.BizUiLotteryAnnouncementBinding
import com.melrilia.livo.biz.baseui.databinding.BizUiLotteryChatAnnouncementBinding
import com.melrilia.livo.biz.baseui.databinding.BizUiLotteryEmptyBtAnnouncementBinding
import com.melrilia.livo.biz.baseui.databinding.BizUiLuckyBagAnnouncementBinding
import com.melrilia.livo.biz.baseui.databinding.BizUiLuckyBagChatAnnouncementBinding
import com.melrilia.livo.biz.baseui.databinding.BizUiLuckyBagEmptyBtAnnouncementBinding
import com.melrilia.livo.biz.baseui.databinding.BizUiLuckyGiftAnnouncementBinding
import com.melrilia.livo.biz.baseui.databinding.BizUiLuckyGiftChatAnnouncementBinding
import com.melrilia.livo.biz.baseui.databinding.BizUiLuckyGiftEmptyBtAnnouncementBinding
import com.melrilia.livo.biz.baseui.databinding.BizUiPkResultAnnouncementBinding
import com.melrilia.livo.biz.baseui.databinding.BizUiPkResultChatAnnouncementBinding
import com.melrilia.livo.biz.baseui.databinding.BizUiPkResultEmptyBtAnnouncementBinding
import com.melrilia.livo.biz.baseui.databinding.BizUiRedBagAnnouncementBinding
import com.melrilia.livo.biz.baseui.databinding.BizUiRedBagChatAnnouncementBinding
import com.melrilia.livo.biz.baseui.databinding.BizUiRedBagEmptyBtAnnouncementBinding
import com.melrilia.livo.biz.baseui.kt.loadImageWithDefaults
import com.melrilia.livo.biz.baseui.kt.toSmallThumbnailUrl
import com.melrilia.livo.biz.baseui.views.text.GradientRoundTextView
import com.melrilia.livo.biz.baseui.widget.VerticalImageSpan
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.lib.log.Zlog
import com.melrilia.livo.service.DispatchBuriedService

import kotlin.text.Regex

object AnnouncementUtils {

    /**
     * 渐变动画移除控件
     * @param container 容器
     * @param viewToRemove 要移除的视图
     * @param listener 动画监听
     */
    fun removeViewWithAlpha(container: FrameLayout, viewToRemove: View, listener: Animator.AnimatorListener? = null) {
        // Fades the view from fully opaque to transparent over 1000 ms. The view is detached only
        // in the end callback, so it stays in the container and keeps drawing while it fades;
        // calling removeView before starting would cut the fade off at once.
        ObjectAnimator.ofFloat(viewToRemove, "alpha", 1f, 0f).apply {
            duration = 1000
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    container.removeView(viewToRemove)
                }
            })
            // The caller's listener is registered after the internal one, so its onAnimationEnd
            // runs after viewToRemove has already been taken out of the container. Code in that
            // callback should not expect the view to still have a parent.
            listener?.let { addListener(listener) }
            start()
        }
    }

    /**
     * 使用属性动画移除控件
     * @param container 容器
     * @param viewToRemove 要移除的视图
     * @param listener 动画监听
     */
    fun removeViewWithObjectAnimator(container: FrameLayout, viewToRemove: View, listener: Animator.AnimatorListener? = null) {
        // Direction comes from the app-wide BizUtils.isRtl() flag rather than the view's own
        // layout direction, and it is read once per call, when the animator is built.
        val isRtl = BizUtils.isRtl()

        // Right-to-left layouts slide the view further right. translationX runs from the view's
        // width to the screen width plus that width. For a screen-wide view on a 1080 px screen
        // that is 1080 → 2160, so it starts exactly where addViewWithAnimation's RTL slide-in
        // ended (translation 1080) and finishes a full screen further right.
        val outAnimator = if (isRtl) {
            val screenWidth = container.context.screenWidth()
            ObjectAnimator.ofFloat(viewToRemove, "translationX", viewToRemove.width.toFloat(), screenWidth.toFloat() + viewToRemove.width)
        } else {
            // Left-to-right layouts slide the view left, from translation 0, where the LTR
            // slide-in ends, to minus its own width. A 1080 px wide view moves 0 → -1080, just
            // clearing the left edge when it sits at x 0.
            ObjectAnimator.ofFloat(viewToRemove, "translationX", 0f, -viewToRemove.width.toFloat())
        }

        outAnimator.apply {
            // This slide takes half as long as the fade variant. As there, removal happens only in
            // onAnimationEnd, and the caller's listener, added next, runs after the view has been
            // detached.
            duration = 500
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    container.removeView(viewToRemove)
                }
            })
            listener?.let { addListener(it) }
            start()
        }
    }


    /**
     * 添加控件
     * @param container 容器
     * @param newView 待添加的控件
     * @param listener 动画监听
     * @param duration 动画时长
     * */
    fun addViewWithAnimation(container: FrameLayout, newView: View, listener: Animator.AnimatorListener? = null, duration: Long? = 500) {
        // The view is hidden before it is attached, so the container never shows it at a default
        // position before the off-screen layout params and starting translation below are in
        // place.
        newView.visibility = View.INVISIBLE
        // The view is attached first, and its layout params are then replaced a few lines below,
        // so whatever params addView gives it here do not last.
        container.addView(newView)

        val isRtl = BizUtils.isRtl()
        // Width, margins and slide distance all come from the screen width, not from the
        // container's measured width, so the view travels one screen width whatever size the
        // container has.
        val screenWidth = container.context.screenWidth()
        // The view is made exactly one screen wide with wrap-content height. In RTL, the
        // FrameLayout default top-start gravity anchors it to the right side, and the start margin
        // of one screen width pushes it a whole screen to the left of a screen-wide container. In
        // LTR it is anchored left, and only a negative end margin is set.
        val layoutParams = FrameLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            if (isRtl) {
                marginStart = screenWidth
            } else {
                marginEnd = -screenWidth
            }
        }
        newView.layoutParams = layoutParams
        newView.visibility = View.VISIBLE

        val animator = if (isRtl) {
            // RTL: translation 0 → screen width moves the view right by one screen, from its spot
            // left of a screen-wide container back to x 0. On a 1080 px screen the end value is
            // 1080, the same as the start value removeViewWithObjectAnimator uses for a view of
            // that width.
            ObjectAnimator.ofFloat(newView, "translationX", 0f, screenWidth.toFloat())
        } else {
            // LTR: the view starts shifted one screen width to the right, just past the right
            // edge, and slides to translation 0, its laid-out place. On a 1080 px screen that is
            // 1080 → 0.
            ObjectAnimator.ofFloat(newView, "translationX", screenWidth.toFloat(), 0f)
        }
        animator.apply {
            // A null duration falls back to 500 ms, the same as the default argument. Only the
            // caller's listener is attached; unlike the two remove helpers, nothing here changes
            // the container when the slide ends.
            this.duration = duration ?: 500
            listener?.let { addListener(it) }
            start()
        }


    }

    /**
     * 创建通告控件
     * @param context
     * @param message
     * @param inThisRoom 是否在当前房间
     * @param source 来源
     * @param interceptionClickGo 点击跳转拦截，返回 true 时不再跳转
     * */
    fun createAnnouncementView(
        context: Context,
        message: AnnouncementMessage,
        inThisRoom: Boolean = false,
        source: AnnouncementSource = AnnouncementSource.Base(),
        interceptionClickGo: ((AnnouncementMessage) -> Boolean)? = null,
    ): View? = when (message.noticeType) {
        // Types 11 and 12 share the gift layouts. In chat, only 12 shows the go button, through
        // showBt. In Base, a viewer already in the room always gets the buttonless view. Otherwise
        // 12 gets the clickable giftAnnouncement and 11 gets the buttonless one, so type 11 is
        // never clickable in the Base source.
        11, 12 -> {
            // A source that is neither Chat nor Base produces null in this branch and in every
            // branch below. That is the same result as an unmatched noticeType, so callers must
            // handle a missing view.
            when (source) {
                is AnnouncementSource.Chat -> giftChatAnnouncement(context, message, message.noticeType == 12, interceptionClickGo)
                is AnnouncementSource.Base -> when {
                    inThisRoom -> giftEmptyBtAnnouncement(context, message)
                    message.noticeType != 11 -> giftAnnouncement(context, message, interceptionClickGo)
                    else -> giftEmptyBtAnnouncement(context, message)
                }

                else -> null
            }
        }

        // Types 21 and 22 split on isItemGift(). Item gifts use the lottery layouts and ignore
        // inThisRoom, so even a viewer in the room gets the clickable lotteryAnnouncement. All
        // other 21/22 messages use the game layouts, where being in the room drops the button.
        21, 22 -> {
            if (message.isItemGift()) {
                // Overwrites resource on the caller's message object with itemResource before
                // building, because the lottery builders read the icon and count only from
                // message.resource. The replacement stays on the message after this call,
                // including for the click handler and for any later call made with the same
                // object.
                message.resource = message.itemResource
                when (source) {
                    is AnnouncementSource.Chat -> lotteryChatAnnouncement(context, message, interceptionClickGo)
                    is AnnouncementSource.Base -> lotteryAnnouncement(context, message, interceptionClickGo)
                    else -> null
                }
            } else {
                when (source) {
                    is AnnouncementSource.Chat -> gameChatAnnouncement(context, message, interceptionClickGo)
                    is AnnouncementSource.Base -> when {
                        // Viewers already in the room get the game layout without a go button, so
                        // there is no tap target and processMessage cannot be reached from this
                        // view.
                        inThisRoom -> gameEmptyBtAnnouncement(context, message)
                        else -> gameAnnouncement(context, message, interceptionClickGo)
                    }

                    else -> null
                }
            }
        }

        // Types 31 and 32 always get a level view for Chat or Base, with no in-room variant and no
        // click handling. The level builders choose the wealth or charm background from the type
        // themselves.
        31, 32 -> {
            when (source) {
                is AnnouncementSource.Chat -> levelChatAnnouncement(context, message)
                is AnnouncementSource.Base -> levelAnnouncement(context, message)
                else -> null
            }
        }

        51 -> {
            // Type 51 with isItemLuckyGift() swaps in itemResource the same way as item gifts of
            // 21/22, then uses the lucky-gift layouts. Other 51 messages fall back to the lottery
            // layouts, which here do have an in-room buttonless variant.
            if (message.isItemLuckyGift()) {
                message.resource = message.itemResource
                when (source) {
                    is AnnouncementSource.Chat -> luckyGiftChatAnnouncement(context, message, interceptionClickGo)
                    is AnnouncementSource.Base -> when {
                        inThisRoom -> luckyGiftEmptyBtAnnouncement(context, message)
                        else -> luckyGiftAnnouncement(context, message, interceptionClickGo)
                    }

                    else -> null
                }
            } else {
                when (source) {
                    is AnnouncementSource.Chat -> lotteryChatAnnouncement(context, message, interceptionClickGo)
                    is AnnouncementSource.Base -> when {
                        // This is the only path that reaches lotteryEmptyBtAnnouncement: a
                        // non-item type 51 message shown to a viewer already in the room.
                        inThisRoom -> lotteryEmptyBtAnnouncement(context, message)
                        else -> lotteryAnnouncement(context, message, interceptionClickGo)
                    }

                    else -> null
                }
            }
        }

        // Type 61 uses the PK result layouts, which also draw up to four audience avatars from
        // resource.iconList.
        61 -> {
            when (source) {
                is AnnouncementSource.Chat -> pkResultChatAnnouncement(context, message, interceptionClickGo)
                is AnnouncementSource.Base -> when {
                    inThisRoom -> pkResultEmptyBtAnnouncement(context, message)
                    else -> pkResultAnnouncement(context, message, interceptionClickGo)
                }

                else -> null
            }
        }

        // Type 53 maps to the happy-moments layouts, with the usual split between the in-room
        // buttonless view and the clickable one.
        53 -> {
            when (source) {
                is AnnouncementSource.Chat -> happyMomentsChatAnnouncement(context, message, interceptionClickGo)
                is AnnouncementSource.Base -> when {
                    inThisRoom -> happyMomentsEmptyBtAnnouncement(context, message)
                    else -> happyMomentsAnnouncement(context, message, interceptionClickGo)
                }

                else -> null
            }
        }

        // Type 54 reuses the lucky-gift layouts, but unlike 51 it neither checks isItemLuckyGift()
        // nor replaces resource, so the views show whatever message.resource already holds.
        54 -> {
            when (source) {
                is AnnouncementSource.Chat -> luckyGiftChatAnnouncement(context, message, interceptionClickGo)
                is AnnouncementSource.Base -> when {
                    inThisRoom -> luckyGiftEmptyBtAnnouncement(context, message)
                    else -> luckyGiftAnnouncement(context, message, interceptionClickGo)
                }

                else -> null
            }
        }

        // Types 41 and 43 share the lucky-bag layouts, whose two non-chat builders also highlight
        // marked text in the title, not only in the content.
        41, 43 -> when (source) {
            is AnnouncementSource.Chat -> luckyBagChatAnnouncement(context, message, interceptionClickGo)

            is AnnouncementSource.Base -> when {
                inThisRoom -> luckyBagEmptyBtAnnouncement(context, message)
                else -> luckyBagAnnouncement(context, message, interceptionClickGo)
            }

            else -> null
        }

        // Type 42 uses the red-bag layouts. Any noticeType not matched above falls to the final
        // else and returns null.
        42 -> when (source) {
            is AnnouncementSource.Chat -> redBagChatAnnouncement(context, message, interceptionClickGo)

            is AnnouncementSource.Base -> when {
                inThisRoom -> redBagEmptyBtAnnouncement(context, message)
                else -> redBagAnnouncement(context, message, interceptionClickGo)
            }

            else -> null
        }
        else -> null
    }

    /**
     * 等级通告
     */
    fun levelAnnouncement(context: Context, message: AnnouncementMessage): View {
        // Inflated without a parent, so the returned root has no layout params of its own;
        // addViewWithAnimation assigns them when it attaches the view. A missing title, language
        // map or localized value leaves an empty nickname rather than null, and the content goes
        // through highlightBetweenBreaks with the eb color.
        val binding =
            BizUiLevelAnnouncementBinding.inflate(LayoutInflater.from(context)).apply {
                //头像
                ivAvatar.loadImageWithDefaults(message.icon)

                //背景
                if (message.noticeType == 31) {
                    // noticeType 31 selects the wealth background. Any other value reaching this
                    // builder gets the charm background; createAnnouncementView only sends 31 and
                    // 32 here.
                    ivAnnouncementBg.setBackgroundResource(R.drawable.biz_ui_wealth_announcement_bg)
                } else {
                    ivAnnouncementBg.setBackgroundResource(R.drawable.biz_ui_charm_announcement_bg)
                }

                //rtl
                if (BizUtils.isRtl()) {
                    // Mirroring sets scaleX on the background view alone, so only its artwork
                    // flips for right-to-left layouts. The avatar, text and level icon keep their
                    // normal orientation.
                    ivAnnouncementBg.scaleX = -1f
                }

                //昵称
                val colors =
                        intArrayOf(
                                ContextCompat.getColor(context, R.color.Ca),
                                ContextCompat.getColor(context, R.color.Za),
                                ContextCompat.getColor(context, R.color.Ja),
                                ContextCompat.getColor(context, R.color.Ka)
                        )
                val stroke = intArrayOf(ContextCompat.getColor(context, R.color.Qm), ContextCompat.getColor(context, R.color.Qm))
                // The fill array holds four colors and the stroke array repeats one color twice.
                // Both go to the nickname's applyGradient with its default direction, whereas the
                // gift-count views below pass Vertical explicitly.
                tvLeveNickname.applyGradient(colors, stroke)

                // setFallbackLineSpacing only exists from API 28 (Android P), hence the version
                // check. Turning it off stops the line height from growing to fit glyphs drawn
                // from fallback fonts.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    tvLeveNickname.setFallbackLineSpacing(false)
                }

                //名称
                tvLeveNickname.text = message.title?.languages?.getLocalizedValue() ?: ""

                //内容
                tvLeveMsg.text = highlightBetweenBreaks(message.content?.languages?.getLocalizedValue() ?: "", ContextCompat.getColor(context, R.color.eb))

                //等级图标
                ivLeveIcon.load(message.resource?.icon)
            }

        // The root is returned right away. The coil load of the level icon started above runs
        // asynchronously and may complete after the view has already been attached and animated.
        return binding.root
    }

    /**
     * 等级横幅
     */
    fun levelChatAnnouncement(context: Context, message: AnnouncementMessage): View {
        // Holds the same data as levelAnnouncement in the smaller chat layout, without the
        // nickname gradient. The title still falls back to an empty string, and the content is
        // still highlighted with eb.
        val binding =
            BizUiLevelChatAnnouncementBinding.inflate(LayoutInflater.from(context)).apply {
                //头像
                ivChatAvatar.loadImageWithDefaults(message.icon)

                //昵称
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    tvChatName.setFallbackLineSpacing(false)
                }

                //名称
                tvChatName.text = message.title?.languages?.getLocalizedValue() ?: ""

                //内容
                tvChatMsg.text = highlightBetweenBreaks(message.content?.languages?.getLocalizedValue() ?: "", ContextCompat.getColor(context, R.color.eb))

                //等级图标
                ivChatLevelIcon.load(message.resource?.icon)

                //背景
                if (message.noticeType == 31) {
                    // Chat banners use the chat_ versions of the wealth and charm drawables, again
                    // keyed on noticeType 31 and otherwise charm.
                    ivChatBg.setBackgroundResource(R.drawable.biz_ui_chat_wealth_announcement_bg)
                } else {
                    ivChatBg.setBackgroundResource(R.drawable.biz_ui_chat_charm_announcement_bg)
                }

                //rtl
                if (BizUtils.isRtl()) {
                    ivChatBg.scaleX = -1f
                }
            }
        return binding.root
    }

    /**
     * 游戏中奖通告
     */
    fun gameAnnouncement(context: Context, message: AnnouncementMessage, interceptionClickGo: ((AnnouncementMessage) -> Boolean)? = null): View {
        // The game views do not read message.content. Their body text is buildChargeSpannable,
        // which combines a string resource, an inline coin image and the compacted resource.num.
        val binding =
            BizUiGameAnnouncementBinding.inflate(LayoutInflater.from(context)).apply {
                //头像
                ivAvatar.loadImageWithDefaults(message.icon)

                //昵称
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    tvGameNickname.setFallbackLineSpacing(false)
                }

                //名称
                tvGameNickname.text = message.title?.languages?.getLocalizedValue() ?: ""

                //內容
                tvGameMsg.text = context.buildChargeSpannable(message)

                //背景
                if (BizUtils.isRtl()) {
                    // Only the background is mirrored in RTL; the ivGameGo button keeps its
                    // orientation, unlike the go arrows of the gift and lottery views.
                    ivAnnouncementBg.scaleX = -1f
                }

                //礼物图标
                ivGameImage.load(message.resource?.icon)

                //跳转
                ivGameGo.setOnSingleClickListener {
                    // A tap reaches processMessage unless an interceptor is supplied and returns
                    // true. With no interceptor every tap is processed. An interceptor can run its
                    // own code and still let the tap through by returning false.
                    if (interceptionClickGo == null || !interceptionClickGo(message)) {
                        // 点击
                        processMessage(message)
                    }
                }
            }
        return binding.root
    }

    /**
     * 游戏中奖通告(没有button）
     */
    fun gameEmptyBtAnnouncement(context: Context, message: AnnouncementMessage): View {
        // Matches gameAnnouncement without a go button or a listener. createAnnouncementView picks
        // it for non-item 21/22 messages when the viewer is already in the room.
        val binding =
            BizUiGameEmptyBtAnnouncementBinding.inflate(LayoutInflater.from(context)).apply {
                //头像
                ivAvatar.loadImageWithDefaults(message.icon)

                //昵称
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    tvGameNickname.setFallbackLineSpacing(false)
                }

                //名称
                tvGameNickname.text = message.title?.languages?.getLocalizedValue() ?: ""

                //內容
                tvGameMsg.text = context.buildChargeSpannable(message)

                //背景
                if (BizUtils.isRtl()) {
                    ivAnnouncementBg.scaleX = -1f
                }

                //礼物图标
                ivGameImage.load(message.resource?.icon)
            }
        return binding.root
    }

    /**
     * 游戏中奖横幅
     */
    fun gameChatAnnouncement(context: Context, message: AnnouncementMessage, interceptionClickGo: ((AnnouncementMessage) -> Boolean)? = null): View {
        // Chat version of the game view, with the same charge text and interceptor rule.
        // ivChatGameIn is the tap target, and only the background is mirrored in RTL.
        val binding =
            BizUiGameChatAnnouncementBinding.inflate(LayoutInflater.from(context)).apply {
                //头像
                ivChatAvatar.loadImageWithDefaults(message.icon)

                //昵称
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    tvChatName.setFallbackLineSpacing(false)
                }

                //名称
                tvChatName.text = message.title?.languages?.getLocalizedValue() ?: ""

                //內容
                tvChatMsg.text = context.buildChargeSpannable(message)

                //礼物图标
                ivChatIcon.load(message.resource?.icon)

                //rtl
                if (BizUtils.isRtl()) {
                    ivChatBg.scaleX = -1f
                }

                //跳转
                ivChatGameIn.setOnSingleClickListener {
                    // A true result from the interceptor ends the tap here, so neither the log
                    // line nor the tracking in processMessage happens for that tap.
                    if (interceptionClickGo == null || !interceptionClickGo(message)) {
                        // 点击
                        processMessage(message)
                    }
                }
            }
        return binding.root
    }

    /**
     * 游戏通告内容（数量前带金币图标）
     */
    fun Context.buildChargeSpannable(message: AnnouncementMessage): SpannableStringBuilder {
        //文字
        val resourceNum = message.resource?.num ?: 0
        // Large counts are compacted with truncating integer division. 12,345,678 becomes 12m,
        // 250,000 becomes 250k, and 9,999,999 becomes 9999k, because the m form only starts at ten
        // million. Anything under 100,000, such as 99,999, prints in full, and a missing resource
        // or count prints 0.
        val resourceStr =
                if (resourceNum >= 10000000) {
                    (resourceNum / 1000000).toString() + "m"
                } else if (resourceNum >= 100000) {
                    (resourceNum / 1000).toString() + "k"
                } else {
                    resourceNum.toString()
                }
        // The word Charge is a placeholder. The coin image span set below covers its six
        // characters, so the reader sees the string resource, the coin and the number. For 250,000
        // the raw text is the resource text followed by " Charge 250k".
        var content =
            "${StringUtils.getStringRes(R.string.VD)} Charge $resourceStr"
        // indexOf returns the first occurrence of Charge anywhere in the string, including the
        // resource text in front of it. The end index is that start plus the placeholder's six
        // characters.
        val startIndex = content.indexOf("Charge")
        val endIndex = startIndex + "Charge".length

        //图片
        val explodeIcon: Drawable? =
            ContextCompat.getDrawable(this, R.drawable.biz_ui_game_gold)
        val spannableStringBuilder = SpannableStringBuilder(content)
        // If the drawable cannot be loaded, no span is set and the word Charge stays visible as
        // plain text.
        if (explodeIcon != null) {
            // Drawables start with empty bounds. Setting them to the intrinsic width and height
            // gives the coin the asset's own size when the span draws it.
            explodeIcon.setBounds(
                0,
                0,
                explodeIcon.intrinsicWidth,
                explodeIcon.intrinsicHeight
            )
            val verticalImageSpan =
                VerticalImageSpan(explodeIcon, 0, 0)
            // With SPAN_INCLUSIVE_EXCLUSIVE, text later inserted at the span's start joins the
            // image span, while text inserted at its end stays outside it.
            spannableStringBuilder.setSpan(
                verticalImageSpan,
                startIndex,
                endIndex,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        return spannableStringBuilder
    }


    /**
     * 幸运大礼物大礼物通告
     */
    fun luckyGiftAnnouncement(context: Context, message: AnnouncementMessage, interceptionClickGo: ((AnnouncementMessage) -> Boolean)? = null): View {
        // Lucky-gift view: localized title, content highlighted with eb, the gift icon, and an x
        // mark plus count drawn with a vertical gradient. The count shows resource.num as plain
        // digits, without the k/m compaction that buildChargeSpannable applies.
        val binding =
            BizUiLuckyGiftAnnouncementBinding.inflate(LayoutInflater.from(context)).apply {
                //渐变
                val colors = intArrayOf(ContextCompat.getColor(context, R.color.fb), ContextCompat.getColor(context, R.color.Aa))
                // The x mark and the count share the same fill and stroke arrays and the Vertical
                // direction, so the two render as one styled unit.
                val stroke = intArrayOf(ContextCompat.getColor(context, R.color.ha), ContextCompat.getColor(context, R.color.ha))

                //头像
                ivAvatar.loadImageWithDefaults(message.icon)

                //昵称
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    tvNickname.setFallbackLineSpacing(false)
                }

                //名称
                tvNickname.text = message.title?.languages?.getLocalizedValue() ?: ""

                //內容
                tvGiftMsg.text = highlightBetweenBreaks(message.content?.languages?.getLocalizedValue() ?: "", ContextCompat.getColor(context, R.color.eb))

                //礼物图标
                ivGiftImage.load(message.resource?.icon)

                //礼物x
                tvGiftX.applyGradient(colors, stroke, GradientRoundTextView.GradientDirection.Vertical)
                //礼物数量
                tvGiftCount.applyGradient(colors, stroke, GradientRoundTextView.GradientDirection.Vertical)
                tvGiftCount.text = message.resource?.num.toString()

                //背景
                if (BizUtils.isRtl()) {
                    // In RTL both the background and the go arrow are mirrored, so the arrow
                    // points the other way along with the reading direction.
                    ivAnnouncementBg.scaleX = -1f
                    ivGiftGo.scaleX = -1f

                }

                //跳转
                ivGiftGo.setOnSingleClickListener {
                    // Same interception rule as the other clickable views: the tap is dropped only
                    // when an interceptor exists and returns true.
                    if (interceptionClickGo == null || !interceptionClickGo(message)) {
                        // 点击
                        processMessage(message)
                    }
                }
            }
        return binding.root
    }

    /**
     * 幸运大礼物大礼物通告(没有button）
     */
    fun luckyGiftEmptyBtAnnouncement(context: Context, message: AnnouncementMessage): View {
        // Buttonless copy of luckyGiftAnnouncement, used for types 51 and 54 when the viewer is
        // already in the room. Only the background is mirrored, since there is no go arrow.
        val binding =
            BizUiLuckyGiftEmptyBtAnnouncementBinding.inflate(LayoutInflater.from(context)).apply {
                //渐变
                val colors = intArrayOf(ContextCompat.getColor(context, R.color.fb), ContextCompat.getColor(context, R.color.Aa))
                val stroke = intArrayOf(ContextCompat.getColor(context, R.color.ha), ContextCompat.getColor(context, R.color.ha))

                //头像
                ivAvatar.loadImageWithDefaults(message.icon)

                //昵称
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    tvNickname.setFallbackLineSpacing(false)
                }

                //名称
                tvNickname.text = message.title?.languages?.getLocalizedValue() ?: ""

                //內容
                tvGiftMsg.text = highlightBetweenBreaks(message.content?.languages?.getLocalizedValue() ?: "", ContextCompat.getColor(context, R.color.eb))

                //礼物图标
                ivGiftImage.load(message.resource?.icon)

                //礼物x
                tvGiftX.applyGradient(colors, stroke, GradientRoundTextView.GradientDirection.Vertical)
                //礼物数量
                tvGiftCount.applyGradient(colors, stroke, GradientRoundTextView.GradientDirection.Vertical)
                tvGiftCount.text = message.resource?.num.toString()

                //背景
                if (BizUtils.isRtl()) {
                    ivAnnouncementBg.scaleX = -1f
                }
            }
        return binding.root
    }

    /**
     * 幸运大礼物大礼横幅
     */
    fun luckyGiftChatAnnouncement(context: Context, message: AnnouncementMessage, interceptionClickGo: ((AnnouncementMessage) -> Boolean)? = null): View {
        // Chat layout for lucky gifts, with the same gradient count as the full view. In RTL only
        // ivChatBg is mirrored; the ivChatGiftIn tap target keeps its orientation, unlike the
        // lottery, red-bag and lucky-bag chat views.
        val binding =
            BizUiLuckyGiftChatAnnouncementBinding.inflate(LayoutInflater.from(context)).apply {
                //渐变
                val colors = intArrayOf(ContextCompat.getColor(context, R.color.fb), ContextCompat.getColor(context, R.color.Aa))
                val stroke = intArrayOf(ContextCompat.getColor(context, R.color.ha), ContextCompat.getColor(context, R.color.ha))

                //头像
                ivChatAvatar.loadImageWithDefaults(message.icon)

                //昵称
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    tvChatName.setFallbackLineSpacing(false)
                }

                //名称
                tvChatName.text = message.title?.languages?.getLocalizedValue() ?: ""

                //內容
                tvChatMsg.text = highlightBetweenBreaks(message.content?.languages?.getLocalizedValue() ?: "", ContextCompat.getColor(context, R.color.eb))

                //礼物图标
                ivChatIcon.load(message.resource?.icon)

                //礼物x
                tvChatGiftX.applyGradient(colors, stroke, GradientRoundTextView.GradientDirection.Vertical)
                //礼物数量
                tvChatGiftCount.applyGradient(colors, stroke, GradientRoundTextView.GradientDirection.Vertical)
                tvChatGiftCount.text = message.resource?.num.toString()

                //rtl
                if (BizUtils.isRtl()) {
                    ivChatBg.scaleX = -1f
                }

                //跳转
                ivChatGiftIn.setOnSingleClickListener {
                    if (interceptionClickGo == null || !interceptionClickGo(message)) {
                        // 点击
                        processMessage(message)
                    }
                }
            }
        return binding.root
    }

    /**
     * 抽奖通告
     */
    fun lotteryAnnouncement(context: Context, message: AnnouncementMessage, interceptionClickGo: ((AnnouncementMessage) -> Boolean)? = null): View {
        // Lottery view, reached by item gifts of types 21/22 and non-item type 51. The content
        // highlight uses T9 rather than eb, and the gift count has a fallback.
        val binding =
            BizUiLotteryAnnouncementBinding.inflate(LayoutInflater.from(context)).apply {
                //渐变
                val colors = intArrayOf(ContextCompat.getColor(context, R.color.fb), ContextCompat.getColor(context, R.color.Aa))
                val stroke = intArrayOf(ContextCompat.getColor(context, R.color.ha), ContextCompat.getColor(context, R.color.ha))

                //头像
                ivAvatar.loadImageWithDefaults(message.icon)

                //昵称
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    tvNickname.setFallbackLineSpacing(false)
                }

                //名称
                tvNickname.text = message.title?.languages?.getLocalizedValue() ?: ""

                //內容
                tvGiftMsg.text = highlightBetweenBreaks(message.content?.languages?.getLocalizedValue() ?: "", ContextCompat.getColor(context, R.color.T9))

                //礼物图标
                ivGiftImage.load(message.resource?.icon)

                //礼物x
                tvGiftX.applyGradient(colors, stroke, GradientRoundTextView.GradientDirection.Vertical)
                //礼物数量
                tvGiftCount.applyGradient(colors, stroke, GradientRoundTextView.GradientDirection.Vertical)
                // A missing resource or num shows 1 here, not the 0 that buildChargeSpannable
                // would print. A resource with num 3 shows 3.
                tvGiftCount.text = (message.resource?.num ?: 1).toString()

                //背景
                if (BizUtils.isRtl()) {
                    ivAnnouncementBg.scaleX = -1f
                    ivGiftGo.scaleX = -1f
                }

                //跳转
                ivGiftGo.setOnSingleClickListener {
                    if (interceptionClickGo == null || !interceptionClickGo(message)) {
                        // 点击
                        processMessage(message)
                    }
                }
            }
        return binding.root
    }

    /**
     * 抽奖通告(没有button）
     */
    fun lotteryEmptyBtAnnouncement(context: Context, message: AnnouncementMessage): View {
        // Buttonless lottery view, with the same T9 content highlight and count fallback of 1.
        // Only the background is mirrored.
        val binding =
            BizUiLotteryEmptyBtAnnouncementBinding.inflate(LayoutInflater.from(context)).apply {
                //渐变
                val colors = intArrayOf(ContextCompat.getColor(context, R.color.fb), ContextCompat.getColor(context, R.color.Aa))
                val stroke = intArrayOf(ContextCompat.getColor(context, R.color.ha), ContextCompat.getColor(context, R.color.ha))

                //头像
                ivAvatar.loadImageWithDefaults(message.icon)

                //昵称
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    tvNickname.setFallbackLineSpacing(false)
                }

                //名称
                tvNickname.text = message.title?.languages?.getLocalizedValue() ?: ""

                //內容
                tvGiftMsg.text = highlightBetweenBreaks(message.content?.languages?.getLocalizedValue() ?: "", ContextCompat.getColor(context, R.color.T9))

                //礼物图标
                ivGiftImage.load(message.resource?.icon)

                //礼物x
                tvGiftX.applyGradient(colors, stroke, GradientRoundTextView.GradientDirection.Vertical)
                //礼物数量
                tvGiftCount.applyGradient(colors, stroke, GradientRoundTextView.GradientDirection.Vertical)
                tvGiftCount.text = (message.resource?.num ?: 1).toString()

                //背景
                if (BizUtils.isRtl()) {
                    ivAnnouncementBg.scaleX = -1f
                }
            }
        return binding.root
    }

    /**
     * 抽奖横幅
     */
    fun lotteryChatAnnouncement(context: Context, message: AnnouncementMessage, interceptionClickGo: ((AnnouncementMessage) -> Boolean)? = null): View {
        // Chat lottery banner. Its content highlight uses eb while the two full-size lottery views
        // use T9, and the count again defaults to 1.
        val binding =
            BizUiLotteryChatAnnouncementBinding.inflate(LayoutInflater.from(context)).apply {
                //渐变
                val colors = intArrayOf(ContextCompat.getColor(context, R.color.fb), ContextCompat.getColor(context, R.color.Aa))
                val stroke = intArrayOf(ContextCompat.getColor(context, R.color.ha), ContextCompat.getColor(context, R.color.ha))

                //头像
                ivChatAvatar.loadImageWithDefaults(message.icon)

                //昵称
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    tvChatName.setFallbackLineSpacing(false)
                }

                //名称
                tvChatName.text = message.title?.languages?.getLocalizedValue() ?: ""

                //內容
                tvChatMsg.text = highlightBetweenBreaks(message.content?.languages?.getLocalizedValue() ?: "", ContextCompat.getColor(context, R.color.eb))

                //礼物图标
                ivChatIcon.load(message.resource?.icon)

                //礼物x
                tvChatGiftX.applyGradient(colors, stroke, GradientRoundTextView.GradientDirection.Vertical)
                //礼物数量
                tvChatGiftCount.applyGradient(colors, stroke, GradientRoundTextView.GradientDirection.Vertical)
                tvChatGiftCount.text = (message.resource?.num ?: 1).toString()

                //rtl
                if (BizUtils.isRtl()) {
                    // In RTL the ivChatGiftIn tap target is mirrored together with the background,
                    // like the go arrow of the full lottery view.
                    ivChatBg.scaleX = -1f
                    ivChatGiftIn.scaleX = -1f
                }

                //跳转
                ivChatGiftIn.setOnSingleClickListener {
                    if (interceptionClickGo == null || !interceptionClickGo(message)) {
                        // 点击
                        processMessage(message)
                    }
                }
            }
        return binding.root
    }

    /**
     * 红包通告
     */
    fun redBagAnnouncement(context: Context, message: AnnouncementMessage, interceptionClickGo: ((AnnouncementMessage) -> Boolean)? = null): View {
        // Red-bag view: title, content highlighted with T9, an icon and a go button. It has no x
        // mark or count fields.
        val binding =
            BizUiRedBagAnnouncementBinding.inflate(LayoutInflater.from(context)).apply {
                //头像
                ivAvatar.loadImageWithDefaults(message.icon)

                //昵称
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    tvNickname.setFallbackLineSpacing(false)
                }

                //名称
                tvNickname.text = message.title?.languages?.getLocalizedValue() ?: ""

                //內容
                tvGiftMsg.text = highlightBetweenBreaks(message.content?.languages?.getLocalizedValue() ?: "", ContextCompat.getColor(context, R.color.T9))

                //礼物图标
                ivGiftImage.load(message.resource?.icon)

                //背景
                if (BizUtils.isRtl()) {
                    ivAnnouncementBg.scaleX = -1f
                    ivGiftGo.scaleX = -1f
                }

                //跳转
                ivGiftGo.setOnSingleClickListener {
                    if (interceptionClickGo == null || !interceptionClickGo(message)) {
                        // 点击
                        processMessage(message)
                    }
                }
            }
        return binding.root
    }

    /**
     * 红包通告(没有button）
     */
    fun redBagEmptyBtAnnouncement(context: Context, message: AnnouncementMessage): View {
        // Buttonless red-bag view for viewers already in the room; it has no listener, so a tap
        // does nothing.
        val binding =
            BizUiRedBagEmptyBtAnnouncementBinding.inflate(LayoutInflater.from(context)).apply {
                //头像
                ivAvatar.loadImageWithDefaults(message.icon)

                //昵称
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    tvNickname.setFallbackLineSpacing(false)
                }

                //名称
                tvNickname.text = message.title?.languages?.getLocalizedValue() ?: ""

                //內容
                tvGiftMsg.text = highlightBetweenBreaks(message.content?.languages?.getLocalizedValue() ?: "", ContextCompat.getColor(context, R.color.T9))

                //礼物图标
                ivGiftImage.load(message.resource?.icon)


                //背景
                if (BizUtils.isRtl()) {
                    ivAnnouncementBg.scaleX = -1f
                }
            }
        return binding.root
    }

    /**
     * 红包横幅
     */
    fun redBagChatAnnouncement(context: Context, message: AnnouncementMessage, interceptionClickGo: ((AnnouncementMessage) -> Boolean)? = null): View {
        // Red-bag chat banner. Its content highlight is eb, and both the background and the tap
        // target are mirrored in RTL.
        val binding =
            BizUiRedBagChatAnnouncementBinding.inflate(LayoutInflater.from(context)).apply {
                //头像
                ivChatAvatar.loadImageWithDefaults(message.icon)

                //昵称
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    tvChatName.setFallbackLineSpacing(false)
                }

                //名称
                tvChatName.text = message.title?.languages?.getLocalizedValue() ?: ""

                //內容
                tvChatMsg.text = highlightBetweenBreaks(message.content?.languages?.getLocalizedValue() ?: "", ContextCompat.getColor(context, R.color.eb))

                //礼物图标
                ivChatIcon.load(message.resource?.icon)
                //rtl
                if (BizUtils.isRtl()) {
                    ivChatBg.scaleX = -1f
                    ivChatGiftIn.scaleX = -1f
                }

                //跳转
                ivChatGiftIn.setOnSingleClickListener {
                    if (interceptionClickGo == null || !interceptionClickGo(message)) {
                        // 点击
                        processMessage(message)
                    }
                }
            }
        return binding.root
    }

    /**
     * 给定一个字符串，将格式 <br>文本<br> 中的文本设置为高亮颜色，并去掉 <br> 标记。
     * @param fullText 给定的字符串
     * @param highlightColor 颜色值
     * @return 返回一个 SpannableString 对象
     */
    fun highlightBetweenBreaks(fullText: String, highlightColor: Int): SpannableString {
        // The pattern is lazy, and findAll never overlaps matches, so markers pair up from left to
        // right. In "<br>a<br>b<br>c<br>" only a and c are highlighted and b stays plain, although
        // all four markers are removed. Matching is case-sensitive, and the dot does not cross a
        // line break, so a pair with a newline inside is stripped but not colored.
        val regex = Regex("<br>(.*?)<br>")
        // The offset step below counts every <br> before a match, paired or not, since all of
        // them are removed from the text.
        val matches = regex.findAll(fullText)
        // Every literal <br> is removed, paired or not. With an odd number of markers the last one
        // simply disappears and its text stays uncolored. Empty input gives an empty
        // SpannableString with no spans.
        val spannableString = SpannableString(fullText.replace("<br>", ""))

        // Because the lazy group stops at the first closing marker, matched content never contains
        // <br>. Its length is therefore the same before and after stripping, which lets endIndex
        // come straight from the start offset plus that length.
        matches.forEachIndexed { index, matchResult ->
            val matchedContent = matchResult.groupValues[1]
            // 前面每个 <br> 都被去掉了，换算到去掉标记后的位置
            val startIndex = matchResult.range.first - (fullText.substring(0, matchResult.range.first).split("<br>").size - 1) * "<br>".length
            // Worked example: "a<br>bc<br>d<br>e<br>" strips to "abcde". The second match starts
            // at 12 in the raw text, with two markers before it, and 12 - 2 × 4 = 4. Its content
            // "e" has length 1, so the span covers 4..5 of the stripped text.
            val endIndex = startIndex + matchedContent.length

            // SPAN_EXCLUSIVE_EXCLUSIVE keeps each highlight to exactly its own characters. Spans
            // from different pairs never overlap, because the matches they come from do not.
            spannableString.setSpan(
                ForegroundColorSpan(highlightColor),
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // The same function colors both content and, in the two non-chat lucky-bag views, the
        // title; callers assign the result straight to a TextView.
        return spannableString
    }

    /**
     * 福袋通告
     */
    fun luckyBagAnnouncement(context: Context, message: AnnouncementMessage, interceptionClickGo: ((AnnouncementMessage) -> Boolean)? = null): View {
        // The non-chat lucky-bag views are the only builders that also pass the title through
        // highlightBetweenBreaks, using eb for the title and T9 for the content. Markers in the
        // title are therefore removed and colored instead of being shown.
        val binding =
            BizUiLuckyBagAnnouncementBinding.inflate(LayoutInflater.from(context)).apply {
                //头像
                ivAvatar.loadImageWithDefaults(message.icon)

                //昵称
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    tvNickname.setFallbackLineSpacing(false)
                }

                //名称
                tvNickname.text = highlightBetweenBreaks(message.title?.languages?.getLocalizedValue() ?: "", ContextCompat.getColor(context, R.color.eb))

                //內容
                tvGiftMsg.text = highlightBetweenBreaks(message.content?.languages?.getLocalizedValue() ?: "", ContextCompat.getColor(context, R.color.T9))

                //礼物图标
                ivGiftImage.load(message.resource?.icon)

                //背景
                if (BizUtils.isRtl()) {
                    // In RTL the background and the go arrow are mirrored together.
                    ivAnnouncementBg.scaleX = -1f
                    ivGiftGo.scaleX = -1f
                }

                //跳转
                ivGiftGo.setOnSingleClickListener {
                    if (interceptionClickGo == null || !interceptionClickGo(message)) {
                        // 点击
                        processMessage(message)
                    }
                }
            }
        return binding.root
    }

    /**
     * 福袋通告(没有button）
     */
    fun luckyBagEmptyBtAnnouncement(context: Context, message: AnnouncementMessage): View {
        // Buttonless lucky-bag view, with the same highlighted title and content as
        // luckyBagAnnouncement but no listener.
        val binding =
            BizUiLuckyBagEmptyBtAnnouncementBinding.inflate(LayoutInflater.from(context)).apply {
                //头像
                ivAvatar.loadImageWithDefaults(message.icon)

                //昵称
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    tvNickname.setFallbackLineSpacing(false)
                }

                //名称
                tvNickname.text = highlightBetweenBreaks(message.title?.languages?.getLocalizedValue() ?: "", ContextCompat.getColor(context, R.color.eb))

                //內容
                tvGiftMsg.text = highlightBetweenBreaks(message.content?.languages?.getLocalizedValue() ?: "", ContextCompat.getColor(context, R.color.T9))

                //礼物图标
                ivGiftImage.load(message.resource?.icon)

                //背景
                if (BizUtils.isRtl()) {
                    ivAnnouncementBg.scaleX = -1f
                }
            }
        return binding.root
    }

    /**
     * 福袋横幅
     */
    fun luckyBagChatAnnouncement(context: Context, message: AnnouncementMessage, interceptionClickGo: ((AnnouncementMessage) -> Boolean)? = null): View {
        // The chat lucky-bag banner sets the title as plain text, unlike the two non-chat
        // lucky-bag views, and highlights only the content, using eb.
        val binding =
            BizUiLuckyBagChatAnnouncementBinding.inflate(LayoutInflater.from(context)).apply {
                //头像
                ivChatAvatar.loadImageWithDefaults(message.icon)

                //昵称
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    tvChatName.setFallbackLineSpacing(false)
                }

                //名称
                tvChatName.text = message.title?.languages?.getLocalizedValue() ?: ""

                //內容
                tvChatMsg.text = highlightBetweenBreaks(message.content?.languages?.getLocalizedValue() ?: "", ContextCompat.getColor(context, R.color.eb))

                //礼物图标
                ivChatIcon.load(message.resource?.icon)

                //rtl
                if (BizUtils.isRtl()) {
                    ivChatBg.scaleX = -1f
                    ivChatGiftIn.scaleX = -1f
                }

                //跳转
                ivChatGiftIn.setOnSingleClickListener {
                    if (interceptionClickGo == null || !interceptionClickGo(message)) {
                        // 点击
                        processMessage(message)
                    }
                }
            }
        return binding.root
    }

    /**
     * PK结果通告
     */
    fun pkResultAnnouncement(context: Context, message: AnnouncementMessage, interceptionClickGo: ((AnnouncementMessage) -> Boolean)? = null): View {
        // The PK result view has no gift icon. Besides the avatar, title and eb-highlighted
        // content, it fills up to four audience avatar slots from resource.iconList.
        val binding =
                BizUiPkResultAnnouncementBinding.inflate(LayoutInflater.from(context)).apply {
                    //头像
                    ivAvatar.loadImageWithDefaults(message.icon)

                    //昵称
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        tvNickname.setFallbackLineSpacing(false)
                    }

                    //名称
                    tvNickname.text = message.title?.languages?.getLocalizedValue() ?: ""

                    //內容
                    tvGiftMsg.text = highlightBetweenBreaks(message.content?.languages?.getLocalizedValue() ?: "", ContextCompat.getColor(context, R.color.eb))

                    //背景
                    if (BizUtils.isRtl()) {
                        ivAnnouncementBg.scaleX = -1f
                        ivGiftGo.scaleX = -1f
                    }

                    //跳转
                    ivGiftGo.setOnSingleClickListener {
                        if (interceptionClickGo == null || !interceptionClickGo(message)) {
                            // 点击
                            processMessage(message)
                        }
                    }
                    // Slots are listed from 4 down to 1, so iconList[0] fills imgAudienceAvatar4
                    // and iconList[3] fills imgAudienceAvatar1. Only slots that get an entry are
                    // made visible: with two icons, slots 4 and 3 show and slots 2 and 1 keep the
                    // visibility from the layout. Entries past the fourth are ignored, and a null
                    // resource or list fills none.
                    mutableListOf(
                        imgAudienceAvatar4,
                        imgAudienceAvatar3,
                        imgAudienceAvatar2,
                        imgAudienceAvatar1
                    ).forEachIndexed { index, appCompatImageView ->
                        message.resource?.iconList?.getOrNull(index)?.let {
                            appCompatImageView.visibility = View.VISIBLE
                            // Each audience URL goes through toSmallThumbnailUrl before coil loads
                            // it, while the main avatar uses loadImageWithDefaults on
                            // message.icon.
                            appCompatImageView.load(it.toSmallThumbnailUrl())
                        }
                    }
                }
        return binding.root
    }

    /**
     * PK结果通告(没有button）
     */
    fun pkResultEmptyBtAnnouncement(context: Context, message: AnnouncementMessage): View {
        // Buttonless PK result view for viewers already in the room; only the background is
        // mirrored in RTL.
        val binding =
                BizUiPkResultEmptyBtAnnouncementBinding.inflate(LayoutInflater.from(context)).apply {
                    //头像
                    ivAvatar.loadImageWithDefaults(message.icon)

                    //昵称
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        tvNickname.setFallbackLineSpacing(false)
                    }

                    //名称
                    tvNickname.text = message.title?.languages?.getLocalizedValue() ?: ""

                    //內容
                    tvGiftMsg.text = highlightBetweenBreaks(message.content?.languages?.getLocalizedValue() ?: "", ContextCompat.getColor(context, R.color.eb))

                    //背景
                    if (BizUtils.isRtl()) {
                        ivAnnouncementBg.scaleX = -1f
                    }
                    // Same slot order and visibility rule as pkResultAnnouncement: icon i goes to
                    // slot 4 − i and makes only that slot visible.
                    mutableListOf(
                            imgAudienceAvatar4,
                            imgAudienceAvatar3,
                            imgAudienceAvatar2,
                            imgAudienceAvatar1
                    ).forEachIndexed { index, appCompatImageView ->
                        message.resource?.iconList?.getOrNull(index)?.let {
                            appCompatImageView.visibility = View.VISIBLE
                            appCompatImageView.load(it.toSmallThumbnailUrl())
                        }
                    }
                }
        return binding.root
    }

    /**
     * PK结果通告横幅
     */
    fun pkResultChatAnnouncement(context: Context, message: AnnouncementMessage, interceptionClickGo: ((AnnouncementMessage) -> Boolean)? = null): View {
        // The chat PK banner shows no icon image. In RTL only ivChatBg is mirrored; the tap target
        // keeps its orientation.
        val binding =
                BizUiPkResultChatAnnouncementBinding.inflate(LayoutInflater.from(context)).apply {
                    //头像
                    ivChatAvatar.loadImageWithDefaults(message.icon)

                    //昵称
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        tvChatName.setFallbackLineSpacing(false)
                    }

                    //名称
                    tvChatName.text = message.title?.languages?.getLocalizedValue() ?: ""

                    //內容
                    tvChatMsg.text = highlightBetweenBreaks(message.content?.languages?.getLocalizedValue() ?: "", ContextCompat.getColor(context, R.color.eb))

                    //rtl
                    if (BizUtils.isRtl()) {
                        ivChatBg.scaleX = -1f
                    }

                    //跳转
                    ivChatGiftIn.setOnSingleClickListener {
                        if (interceptionClickGo == null || !interceptionClickGo(message)) {
                            // 点击
                            processMessage(message)
                        }
                    }
                    // The avatar slots are filled after the listener is set, in the same 4-to-1
                    // order as the full PK views.
                    mutableListOf(
                            imgAudienceAvatar4,
                            imgAudienceAvatar3,
                            imgAudienceAvatar2,
                            imgAudienceAvatar1
                    ).forEachIndexed { index, appCompatImageView ->
                        message.resource?.iconList?.getOrNull(index)?.let {
                            appCompatImageView.visibility = View.VISIBLE
                            appCompatImageView.load(it.toSmallThumbnailUrl())
                        }
                    }
                }
        return binding.root
    }

    /**
     * 开心时刻通告
     */
    fun happyMomentsAnnouncement(context: Context, message: AnnouncementMessage, interceptionClickGo: ((AnnouncementMessage) -> Boolean)? = null): View {
        // Happy-moments view: content highlighted with T9, the gift icon and a go button. In RTL
        // only the background is mirrored; the ivGiftGo arrow is not.
        val binding =
                BizUiHappyMomentsAnnouncementBinding.inflate(LayoutInflater.from(context)).apply {
                    //头像
                    ivAvatar.loadImageWithDefaults(message.icon)

                    //昵称
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        tvNickname.setFallbackLineSpacing(false)
                    }

                    //名称
                    tvNickname.text = message.title?.languages?.getLocalizedValue() ?: ""

                    //內容
                    tvGiftMsg.text = highlightBetweenBreaks(message.content?.languages?.getLocalizedValue() ?: "", ContextCompat.getColor(context, R.color.T9))

                    //礼物图标
                    ivGiftImage.load(message.resource?.icon)

                    //背景
                    if (BizUtils.isRtl()) {
                        ivAnnouncementBg.scaleX = -1f
                    }

                    //跳转
                    ivGiftGo.setOnSingleClickListener {
                        if (interceptionClickGo == null || !interceptionClickGo(message)) {
                            // 点击
                            processMessage(message)
                        }
                    }
                }
        return binding.root
    }

    /**
     * 开心时刻通告(没有button）
     */
    fun happyMomentsEmptyBtAnnouncement(context: Context, message: AnnouncementMessage): View {
        // Buttonless happy-moments view for viewers already in the room, with the same T9
        // highlight.
        val binding =
                BizUiHappyMomentsEmptyBtAnnouncementBinding.inflate(LayoutInflater.from(context)).apply {
                    //头像
                    ivAvatar.loadImageWithDefaults(message.icon)

                    //昵称
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        tvNickname.setFallbackLineSpacing(false)
                    }

                    //名称
                    tvNickname.text = message.title?.languages?.getLocalizedValue() ?: ""

                    //內容
                    tvGiftMsg.text = highlightBetweenBreaks(message.content?.languages?.getLocalizedValue() ?: "", ContextCompat.getColor(context, R.color.T9))

                    //礼物图标
                    ivGiftImage.load(message.resource?.icon)


                    //背景
                    if (BizUtils.isRtl()) {
                        ivAnnouncementBg.scaleX = -1f
                    }
                }
        return binding.root
    }

    /**
     * 开心时刻横幅
     */
    fun happyMomentsChatAnnouncement(context: Context, message: AnnouncementMessage, interceptionClickGo: ((AnnouncementMessage) -> Boolean)? = null): View {
        // Happy-moments chat banner. Its content highlight is eb, and both the background and the
        // tap target are mirrored in RTL.
        val binding =
                BizUiHappyMomentsChatAnnouncementBinding.inflate(LayoutInflater.from(context)).apply {
                    //头像
                    ivChatAvatar.loadImageWithDefaults(message.icon)

                    //昵称
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        tvChatName.setFallbackLineSpacing(false)
                    }

                    //名称
                    tvChatName.text = message.title?.languages?.getLocalizedValue() ?: ""

                    //內容
                    tvChatMsg.text = highlightBetweenBreaks(message.content?.languages?.getLocalizedValue() ?: "", ContextCompat.getColor(context, R.color.eb))

                    //礼物图标
                    ivChatIcon.load(message.resource?.icon)
                    //rtl
                    if (BizUtils.isRtl()) {
                        ivChatBg.scaleX = -1f
                        ivChatGiftIn.scaleX = -1f
                    }

                    //跳转
                    ivChatGiftIn.setOnSingleClickListener {
                        if (interceptionClickGo == null || !interceptionClickGo(message)) {
                            // 点击
                            processMessage(message)
                        }
                    }
                }
        return binding.root
    }

    /**
     * 礼物通告
     */
    fun giftAnnouncement(context: Context, message: AnnouncementMessage, interceptionClickGo: ((AnnouncementMessage) -> Boolean)? = null): View {
        // Clickable gift view, which createAnnouncementView only picks for type 12 outside the
        // room. The count uses the same vertical gradient styling as the lucky-gift views.
        val binding =
            BizUiGiftAnnouncementBinding.inflate(LayoutInflater.from(context)).apply {
                //渐变
                val colors = intArrayOf(ContextCompat.getColor(context, R.color.fb), ContextCompat.getColor(context, R.color.Aa))
                val stroke = intArrayOf(ContextCompat.getColor(context, R.color.ha), ContextCompat.getColor(context, R.color.ha))

                //头像
                ivAvatar.loadImageWithDefaults(message.icon)

                //昵称
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    tvNickname.setFallbackLineSpacing(false)
                }

                //名称
                tvNickname.text = message.title?.languages?.getLocalizedValue() ?: ""

                //內容
                tvGiftMsg.text = highlightBetweenBreaks(message.content?.languages?.getLocalizedValue() ?: "", ContextCompat.getColor(context, R.color.eb))

                //礼物图标
                ivGiftImage.load(message.resource?.icon)

                //礼物x
                tvGiftX.applyGradient(colors, stroke, GradientRoundTextView.GradientDirection.Vertical)
                //礼物数量
                tvGiftCount.applyGradient(colors, stroke, GradientRoundTextView.GradientDirection.Vertical)
                tvGiftCount.text = message.resource?.num.toString()

                //背景
                if (BizUtils.isRtl()) {
                    ivAnnouncementBg.scaleX = -1f
                    ivGiftGo.scaleX = -1f
                }

                //跳转
                ivGiftGo.setOnSingleClickListener {
                    if (interceptionClickGo == null || !interceptionClickGo(message)) {
                        // 点击
                        processMessage(message)
                    }
                }
            }
        return binding.root
    }

    /**
     * 礼物通告(没有button）
     */
    fun giftEmptyBtAnnouncement(context: Context, message: AnnouncementMessage): View {
        // Buttonless gift view, used for type 11 in every Base case and for type 12 when the
        // viewer is already in the room.
        val binding =
            BizUiGiftEmptyBtAnnouncementBinding.inflate(LayoutInflater.from(context)).apply {
                //渐变
                val colors = intArrayOf(ContextCompat.getColor(context, R.color.fb), ContextCompat.getColor(context, R.color.Aa))
                val stroke = intArrayOf(ContextCompat.getColor(context, R.color.ha), ContextCompat.getColor(context, R.color.ha))

                //头像
                ivAvatar.loadImageWithDefaults(message.icon)

                //昵称
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    tvNickname.setFallbackLineSpacing(false)
                }

                //名称
                tvNickname.text = message.title?.languages?.getLocalizedValue() ?: ""

                //內容
                tvGiftMsg.text = highlightBetweenBreaks(message.content?.languages?.getLocalizedValue() ?: "", ContextCompat.getColor(context, R.color.eb))

                //礼物图标
                ivGiftImage.load(message.resource?.icon)

                //礼物x
                tvGiftX.applyGradient(colors, stroke, GradientRoundTextView.GradientDirection.Vertical)
                //礼物数量
                tvGiftCount.applyGradient(colors, stroke, GradientRoundTextView.GradientDirection.Vertical)
                tvGiftCount.text = message.resource?.num.toString()

                //背景
                if (BizUtils.isRtl()) {
                    ivAnnouncementBg.scaleX = -1f
                }
            }
        return binding.root
    }

    /**
     * 礼物通告横幅
     */
    fun giftChatAnnouncement(context: Context, message: AnnouncementMessage, showBt: Boolean, interceptionClickGo: ((AnnouncementMessage) -> Boolean)? = null): View {
        // One chat layout serves both 11 and 12. The showBt argument, true only for 12, decides
        // whether ivChatGiftIn is shown.
        val binding =
            BizUiGiftChatAnnouncementBinding.inflate(LayoutInflater.from(context)).apply {
                //渐变
                val colors = intArrayOf(ContextCompat.getColor(context, R.color.fb), ContextCompat.getColor(context, R.color.Aa))
                val stroke = intArrayOf(ContextCompat.getColor(context, R.color.ha), ContextCompat.getColor(context, R.color.ha))

                //头像
                ivChatAvatar.loadImageWithDefaults(message.icon)

                //昵称
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    tvChatName.setFallbackLineSpacing(false)
                }

                //名称
                tvChatName.text = message.title?.languages?.getLocalizedValue() ?: ""

                //內容
                tvChatMsg.text = highlightBetweenBreaks(message.content?.languages?.getLocalizedValue() ?: "", ContextCompat.getColor(context, R.color.eb))

                //礼物图标
                ivChatIcon.load(message.resource?.icon)

                //礼物x
                tvChatGiftX.applyGradient(colors, stroke, GradientRoundTextView.GradientDirection.Vertical)
                //礼物数量
                tvChatGiftCount.applyGradient(colors, stroke, GradientRoundTextView.GradientDirection.Vertical)
                tvChatGiftCount.text = message.resource?.num.toString()

                //rtl
                if (BizUtils.isRtl()) {
                    ivChatBg.scaleX = -1f
                }

                //跳转
                ivChatGiftIn.setViewVisible(showBt)
                // The listener is attached whatever showBt is; setViewVisible above is the only
                // thing that differs between 11 and 12 banners.
                ivChatGiftIn.setOnSingleClickListener {
                    if (interceptionClickGo == null || !interceptionClickGo(message)) {
                        // 点击
                        processMessage(message)
                    }
                }
            }
        return binding.root
    }

    /**
     * Lets other code in the same module run the private click handling without a built view. The
     * utils argument can only be this object, so the call is equivalent to
     * processMessage(message).
     */
    internal fun handleAnnouncementClick(utils: AnnouncementUtils, message: AnnouncementMessage) =
        utils.processMessage(message)

    private fun processMessage(message: AnnouncementMessage) {
        // The analytics event name depends on noticeType: 11/12 report gift_notice_click and 21/22
        // report game_notice_click, including 21/22 item gifts shown in the lottery layout. Every
        // other type, such as lottery 51, red bag or PK, passes an empty name to trackEventPairs.
        val from = when (message.noticeType) {
            11, 12 -> {
                "gift_notice_click"
            }

            21, 22 -> {
                "game_notice_click"
            }

            else -> {
                ""
            }
        }

        // The link is logged first, so it appears in the log even if the tracking or the reporting
        // step then does nothing.
        Zlog.info("AnnouncementMessage", "---->onClickGo url = ${message.link}")
        EventAgentWrapper.trackEventPairs(from)

        //httpurl上报
        val service = ARouter.getInstance().build("/app/service/dispatch")
            .navigation() as? DispatchBuriedService
        // The dispatch service is looked up by its route on every tap. The safe cast gives null if
        // the route resolves to nothing or to another type, and then no report is sent. Apart from
        // this report, nothing here acts on message.link.
        service?.reportUrl(message.link)
    }

}
