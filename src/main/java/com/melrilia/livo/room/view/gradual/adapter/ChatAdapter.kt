/*
 * Shows a room's chat feed in a RecyclerView by giving each BaseChat message one of ten view
 * holder types. getItemViewType turns the message's numeric chatType into a TYPE_ constant.
 * onCreateDefViewHolder inflates the layout and holder for that constant. convert then checks both
 * the holder class and the item class before calling that holder's setModel. Each inner holder
 * keeps the last bound model in a field so its click handlers can read it later, and all holders
 * share the adapter's listener and highlightColor.
 */
package com.melrilia.livo.room.view.gradual.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.gift.BaseChat
import com.melrilia.livo.biz.base.data.gift.GiftMsgInfo
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.DisplayUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.addClickSpan
import com.melrilia.livo.biz.base.utils.dpToPxInt
import com.melrilia.livo.biz.base.utils.formatIntCompact
import com.melrilia.livo.biz.base.utils.getLocalizedValue
import com.melrilia.livo.biz.base.utils.parseColorOrDefault
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.kt.appendBeforeExtension
import com.melrilia.livo.biz.baseui.kt.loadGif
import com.melrilia.livo.biz.baseui.kt.loadNinePatchFromUrl
import com.melrilia.livo.biz.baseui.kt.toSmallThumbnailUrl
import com.melrilia.livo.biz.baseui.utils.AnnouncementUtils
import com.melrilia.livo.biz.baseui.views.text.GradientTextView
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.room.data.RoomCommentMsgInfo
import com.melrilia.livo.room.data.RoomKickInfo
import com.melrilia.livo.room.data.RoomMemberJoinInfo
import com.melrilia.livo.room.data.RoomSilenceInfo
import com.melrilia.livo.room.view.gradual.data.ChatInteractive
import com.melrilia.livo.room.view.gradual.data.ChatLuckyGift
import com.melrilia.livo.room.view.gradual.data.ChatRedBag
import com.melrilia.livo.room.view.gradual.data.ChatRoomHot
import com.melrilia.livo.room.view.gradual.data.ChatSystem
import com.scwang.smartrefresh.layout.util.DensityUtil

/**
 * 渐变聊天列表适配器
 */
class ChatAdapter : BaseQuickAdapter<BaseChat, BaseViewHolder>(0, null) {

    var selectable = false
    private val highlightColor = DisplayUtils.getColor(R.color.h4)

    /**
     * 绑定数据至对应类型的 ViewHolder
     */
    override fun convert(holder: BaseViewHolder, item: BaseChat) {
        // A failure while binding one message is logged with its chatType instead of crashing the
        // list. The row may then be left partly bound, since views set before the exception keep
        // their new values.
        try {
            // Both the holder and the item are type-checked. A mismatch, such as an unknown
            // chatType 99 that falls back to ChatCommentViewHolder while the item is not a
            // RoomCommentMsgInfo, matches no branch's inner check. setModel is then skipped and
            // the recycled row is left as it was.
            when (holder) {
                is ChatCommentViewHolder -> if (item is RoomCommentMsgInfo) holder.setModel(item)
                is ChatGiftViewHolder -> if (item is GiftMsgInfo) holder.setModel(item)
                is ChatSystemViewHolder -> if (item is ChatSystem) holder.setModel(item)
                is ChatMemberJoinViewHolder -> if (item is RoomMemberJoinInfo) holder.setModel(item)
                is ChatKickOutViewHolder -> if (item is RoomKickInfo) holder.setModel(item)
                is ChatSilenceViewHolder -> if (item is RoomSilenceInfo) holder.setModel(item)
                is ChatRedBagViewHolder -> if (item is ChatRedBag) holder.setModel(item)
                is ChatRoomHotViewHolder -> if (item is ChatRoomHot) holder.setModel(item)
                is ChatInteractiveViewHolder -> if (item is ChatInteractive) holder.setModel(item)
                is ChatLuckyGiftViewHolder -> if (item is ChatLuckyGift) holder.setModel(item)
            }
        } catch (e: Exception) {
            HLog.error("ChatAdapter", "convert failed for chatType ${item.chatType}: $e")
        }
    }

    /**
     * 根据聊天类型返回对应的视图类型
     */
    override fun getItemViewType(position: Int): Int {
        // Maps the message's chatType code to a view type. Codes not listed, such as 4, 6 to 10 or
        // anything above 16, fall back to TYPE_COMMENT. View types are not the same numbers as
        // chatType codes: chatType 5 becomes TYPE_MEMBER_JOIN (3), while TYPE_KICK_OUT is 5.
        return when (getItem(position).chatType) {
            1 -> TYPE_COMMENT
            2 -> TYPE_GIFT
            3 -> TYPE_SYSTEM
            5 -> TYPE_MEMBER_JOIN
            11 -> TYPE_KICK_OUT
            12 -> TYPE_SILENCE
            13 -> TYPE_RED_BAG
            14 -> TYPE_INTERACTIVE
            15 -> TYPE_ROOM_HOT
            16 -> TYPE_LUCKY_GIFT
            else -> TYPE_COMMENT
        }
    }

    /**
     * The adapter was built with layout id 0, so every holder is created here rather than by the
     * base class. Member join, kick-out and silence notices share layout R.layout.Aa but are bound
     * by three different holder classes.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type outside the constants gets a comment holder, which matches the fallback in
        // getItemViewType.
        return when (viewType) {
            TYPE_COMMENT -> ChatCommentViewHolder(
                inflater.inflate(
                    R.layout.eb,
                    parent,
                    false
                )
            )

            TYPE_GIFT -> ChatGiftViewHolder(inflater.inflate(R.layout.wa, parent, false))
            TYPE_SYSTEM -> ChatSystemViewHolder(inflater.inflate(R.layout.za, parent, false))
            TYPE_MEMBER_JOIN -> ChatMemberJoinViewHolder(inflater.inflate(R.layout.Aa, parent, false))
            TYPE_KICK_OUT -> ChatKickOutViewHolder(inflater.inflate(R.layout.Aa, parent, false))
            TYPE_SILENCE -> ChatSilenceViewHolder(inflater.inflate(R.layout.Aa, parent, false))
            TYPE_RED_BAG -> ChatRedBagViewHolder(inflater.inflate(R.layout.xa, parent, false))
            TYPE_ROOM_HOT -> ChatRoomHotViewHolder(inflater.inflate(R.layout.ya, parent, false))
            TYPE_INTERACTIVE -> ChatInteractiveViewHolder(
                inflater.inflate(
                    R.layout.db,
                    parent,
                    false
                )
            )

            TYPE_LUCKY_GIFT -> ChatLuckyGiftViewHolder(inflater.inflate(R.layout.fb, parent, false))
            else -> ChatCommentViewHolder(inflater.inflate(R.layout.eb, parent, false))
        }
    }

    /**
     * Holder for user comments, which can be either text or an image. Taps on the avatar, nickname
     * or content open the sender's profile. A long press on the content opens a copy or mention
     * popup.
     */
    inner class ChatCommentViewHolder(view: View) : BaseViewHolder(view), View.OnClickListener {
        /**
         * Assigned first in every setModel, even to null. The click and long-press handlers read
         * it when they fire, so they act on the message currently bound to this recycled holder.
         */
        internal var commentInfo: RoomCommentMsgInfo? = null

        private var ivAvatar: AppCompatImageView? = view.findViewById(R.id.ek)
        private var tvUser: TextView? = view.findViewById(R.id.zR)
        private var clRoot: ConstraintLayout? = view.findViewById(R.id.m6)
        /**
         * Default bubble background. setModel and resetBubbleStyle toggle it against
         * ivBubbleResource, so only one of the two is visible.
         */
        private var ivBubble: AppCompatImageView? = view.findViewById(R.id.xp)
        /**
         * Shows the custom nine-patch bubble loaded from chatBubble.icon when the comment has one.
         */
        private var ivBubbleResource: AppCompatImageView? = view.findViewById(R.id.yp)
        private var ivLevel1: AppCompatImageView? = view.findViewById(R.id.Gp)
        private var ivLevel2: AppCompatImageView? = view.findViewById(R.id.Fp)
        private var ivLevel3: AppCompatImageView? = view.findViewById(R.id.Dp)
        private var ivLevel4: AppCompatImageView? = view.findViewById(R.id.Ep)
        /**
         * Internal visibility lets other code in the same module reach the content text view.
         */
        internal var tvContent: TextView? = view.findViewById(R.id.l6)
        private var ivContent: AppCompatImageView? = view.findViewById(R.id.qk)

        private var ivGender: ImageView? = view.findViewById(R.id.Iu)
        private var ivRich: ImageView? = view.findViewById(R.id.Wr)
        private var ivCharm: ImageView? = view.findViewById(R.id.Lr)
        private var ivMedal: ImageView? = view.findViewById(R.id.gs)
        private var ivVip: ImageView? = view.findViewById(R.id.av)
        private var ivNewUser: AppCompatTextView? = view.findViewById(R.id.AV)

        /**
         * Listeners are attached once per holder, not on every bind. They look up commentInfo at
         * event time.
         */
        init {
            ivAvatar?.setOnClickListener(this)
            tvUser?.setOnClickListener(this)
            tvContent?.setOnClickListener(this)
            // Returning true consumes the long press, so Android does not also deliver the normal
            // click that would open the profile. Nothing is shown if clRoot is missing from the
            // layout.
            tvContent?.setOnLongClickListener {
                clRoot?.let { anchor ->
                    showMorePopup(
                        context,
                        anchor,
                        onClickCopy = {
                            commentInfo?.content?.let { content ->
                                val clipboard = itemView.context
                                    .getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                                // A null label with the raw content puts just the comment text on
                                // the clipboard. If the service lookup or the as? cast gives null,
                                // nothing is copied.
                                clipboard?.setPrimaryClip(ClipData.newPlainText(null, content))
                            }
                        },
                        onClickAt = {
                            commentInfo?.let { info ->
                                listener?.onUserClick(BizUserInfo().apply {
                                    uid = info.userid
                                    nickname = info.nickname
                                    avatar = info.avatar
                                    gender = info.gender
                                })
                            }
                        }
                    )
                }
                true
            }
        }

        /**
         * Groups the device densityDpi into a bitmap scale factor that selects a bubble image
         * variant. For example, 240 dpi gives 1.5, 560 dpi gives 4.0, and 420 dpi passes the first
         * three checks without a match, is not above 480, and so gives 3.0. A null context also
         * gives 3.0.
         */
        private fun getDensityScale(context: Context?): Float {
            if (context == null) return 3.0f

            // 获取当前设备的 DPI
            val densityDpi = context.resources.displayMetrics.densityDpi
            val scale = when {
                densityDpi <= DisplayMetrics.DENSITY_MEDIUM -> 1.0f // 160 DPI (mdpi)
                densityDpi <= DisplayMetrics.DENSITY_HIGH -> 1.5f   // 240 DPI (hdpi)
                densityDpi <= DisplayMetrics.DENSITY_XHIGH -> 2.0f  // 320 DPI (xhdpi)
                // The comparison is strictly greater than XXHIGH, so exactly 480 dpi falls to the
                // 3.0 default.
                densityDpi > DisplayMetrics.DENSITY_XXHIGH -> 4.0f  // 高于 480 DPI (xxxhdpi)
                else -> 3.0f
            }

            return scale
        }

        /**
         * One handler serves the avatar, nickname and content views. All three open the same
         * sender profile and differ only in the entry label passed along, which is empty for any
         * other view id.
         */
        override fun onClick(v: View?) {
            val view = v ?: return
            val info = commentInfo ?: return
            val user = BizUserInfo().apply {
                uid = info.userid
                nickname = info.nickname
                avatar = info.avatar
                gender = info.gender
            }
            val eventName = when (view.id) {
                R.id.l6 -> "barrage_user_comment"
                R.id.ek -> "barrage_user_avatar"
                R.id.zR -> "barrage_user_nickname"
                else -> ""
            }
            listener?.showUserProfile(user, eventName)
        }

        /**
         * Binds a comment row in this order: avatar, then an optional custom bubble, then gender,
         * badges and the new-user label, then either a text body or an image body. A null model
         * clears commentInfo and returns before any view is touched.
         */
        fun setModel(model: RoomCommentMsgInfo?) {
            commentInfo = model
            val info = model ?: return

            ivAvatar?.let { v ->
                v.load(info.avatar.toSmallThumbnailUrl()) {
                    placeholder(R.drawable.register_avatar_round_def_room)
                    error(R.drawable.register_avatar_round_def_room)
                }
            }

            // Both branches set the bubble visibility, text color and padding, because the
            // recycled view may still carry the previous message's bubble style. A bubble with a
            // null or blank icon counts as no bubble.
            val bubble = info.chatBubble
            if (bubble == null || bubble.icon.isNullOrBlank()) {
                resetBubbleStyle() // ✅ 统一复原默认布局
            } else {
                ivBubbleResource?.setViewVisible(true)
                ivBubble?.setViewVisible(false)

                // The scale selects a URL variant. Scales 1.0 and 1.5 pass the URL through
                // appendBeforeExtension with "_1x", 2.0 uses "_2x", and 3.0 or 4.0 keep the URL
                // unchanged. For example, a 320 dpi device gives 2.0 and the "_2x" variant.
                val displayScale = getDensityScale(itemView.context)
                var bubbleUrl = info.chatBubble?.icon ?: ""

                // Exact float matching works here because getDensityScale only returns the literal
                // values 1.0, 1.5, 2.0, 3.0 and 4.0.
                when (displayScale) {
                    1f, 1.5f -> {
                        bubbleUrl = bubbleUrl.appendBeforeExtension("_1x")
                    }
                    2f -> {
                        bubbleUrl = bubbleUrl.appendBeforeExtension("_2x")
                    }
                    else -> {
                    }
                }

                // ✅ Coil 加载九宫格背景
                ivBubbleResource?.loadNinePatchFromUrl(
                    bubbleUrl,
                    onError = { resetBubbleStyle() },
                    onSuccess = { width, height ->
                        tvContent?.apply {
                            // After a successful load, the text view is given at least the loaded
                            // bubble's width and height, so it is never drawn smaller than the
                            // bubble. If the load fails, resetBubbleStyle restores the default
                            // look, and it also clears these minimums.
                            minimumWidth = width
                            minimumHeight = height
                        }
                    }
                )

                // ✅ 统一文字色区分样式
                tvContent?.setTextColor(
                    info.chatBubble?.textColor.parseColorOrDefault()
                )

                // A bubble with a tag gets 8dp top padding instead of 5dp. Horizontal padding is
                // 20dp in both cases, against 8dp in the default style.
                if (info.chatBubble?.haveTag() == true) {
                    tvContent?.setPadding(
                        DensityUtil.dp2px(20f),
                        DensityUtil.dp2px(8f),
                        DensityUtil.dp2px(20f),
                        DensityUtil.dp2px(5f)
                    )
                }
                else {
                    tvContent?.setPadding(
                        DensityUtil.dp2px(20f),
                        DensityUtil.dp2px(5f),
                        DensityUtil.dp2px(20f),
                        DensityUtil.dp2px(5f)
                    )
                }

                HLog.i("TAG", "scale = ----->" + getDensityScale(itemView.context))
            }

            // The gender icon has only two states: whenever isMale() is false, the female icon is
            // shown.
            ivGender?.setImageResource(
                if (info.isMale()) R.drawable.icon_color_sex_male else R.drawable.icon_color_sex_female
            )
            ivRich?.load(info.wealthLevelPic)
            ivCharm?.load(info.charmLevelPic)
            ivVip?.load(info.vipLevelPic)

            // TextUtils.isEmpty treats null and an empty string the same way, so a missing badge
            // URL hides that badge even though load was still called on it.
            ivRich?.setViewVisible(!TextUtils.isEmpty(info.wealthLevelPic))
            ivCharm?.setViewVisible(!TextUtils.isEmpty(info.charmLevelPic))
            ivVip?.setViewVisible(!TextUtils.isEmpty(info.vipLevelPic))
            // The new-user label never appears on the current user's own messages, even when
            // displayNewUserLabel() is true.
            ivNewUser?.setViewVisible(info.displayNewUserLabel() && info.userid != BizUtils.getUid())
            tvUser?.text = info.nickname

            // A comment is either text or an image. With no img_content, the text container clRoot
            // is shown and the image view is hidden. Otherwise clRoot is hidden, the text is
            // cleared so a recycled row shows none, and img_content is loaded as a GIF.
            if (TextUtils.isEmpty(info.img_content)) {
                clRoot?.setVisibility(View.VISIBLE)
                try {
                    val contentText = info.content ?: ""
                    val spannableString = SpannableStringBuilder(contentText)
                    // The mention is colored only when both the mentioned nickname and
                    // appoint_color are non-empty, and the color used is highlightColor. Only the
                    // first occurrence is colored. For example, content "hi @Ann" with nickname
                    // Ann gives start 3 and end 7.
                    if (!info.appoint_user_info?.nickname.isNullOrEmpty() && !info.appoint_color.isNullOrEmpty()) {
                        val appointNameText = "@${info.appoint_user_info?.nickname ?: ""}"
                        val color = highlightColor
                        val start = contentText.indexOf(appointNameText)
                        val end = start + appointNameText.length
                        // indexOf returns -1 when the "@nickname" text does not appear in the
                        // content, and the span is then skipped.
                        if (start >= 0 && end >= 0) spannableString.setSpan(
                            ForegroundColorSpan(color),
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                    }

                    tvContent?.text = spannableString
                } catch (_: Exception) {
                    tvContent?.text = info.content
                }

                ivContent?.setVisibility(View.GONE)
            } else {
                clRoot?.setVisibility(View.GONE)
                tvContent?.text = ""
                ivContent?.setVisibility(View.VISIBLE)
                ivContent?.loadGif(info.img_content)
            }
        }

        /**
         * Restores the default look: the drawable bubble visible, white text, 8dp by 4dp padding
         * and no minimum size. It runs when a message has no bubble and also from the nine-patch
         * load's onError, so a failed download falls back to this style.
         */
        private fun resetBubbleStyle() {
            ivBubbleResource?.setViewVisible(false)
            ivBubble?.setViewVisible(true)
            ivBubble?.setImageResource(R.drawable.round16_4d001124)
            tvContent?.setTextColor(Color.parseColor("#FFFFFF"))
            tvContent?.setPadding(
                DensityUtil.dp2px(8f),
                DensityUtil.dp2px(4f),
                DensityUtil.dp2px(8f),
                DensityUtil.dp2px(4f)
            )
            // Setting the minimums to zero undoes a size left by an earlier bubble load on this
            // recycled view.
            tvContent?.minimumWidth = 0
            tvContent?.minimumHeight = 0
        }

        /**
         * Builds a new PopupWindow on each long press, with a mention action and a copy action.
         * Each action runs its callback and then dismisses the popup. The view is measured first
         * so its size can be used to place it above the anchor. An exposure event is tracked each
         * time the popup is shown.
         */
        private fun showMorePopup(
            context: Context,
            anchorView: View,
            onClickCopy: () -> Unit,
            onClickAt: () -> Unit
        ) {
            val view: View = View.inflate(context, R.layout.fe, null)
            val pw = PopupWindow(
                view,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            val tvAt = view.findViewById<TextView>(R.id.l2)
            val tvCopy = view.findViewById<TextView>(R.id.Aa)
            val contentRoot = view.findViewById<LinearLayout>(R.id.UO)
            val arrowIcon = view.findViewById<ImageView>(R.id.g2)

            contentRoot.setBackgroundResource(R.drawable.round16_e60e1126)
            arrowIcon.setBackgroundResource(R.drawable.icon_room_chat_more_arrow)

            tvAt.text = StringUtils.getStringRes(R.string.dE)
            tvCopy.text = StringUtils.getStringRes(R.string.oJ)

            tvCopy.setOnSingleClickListener {
                onClickCopy()
                pw.dismiss()
            }

            tvAt.setOnSingleClickListener {
                onClickAt()
                pw.dismiss()
            }

            // With outside touches enabled and the popup focusable, a tap outside it or the back
            // key dismisses it.
            pw.isOutsideTouchable = true
            pw.isFocusable = true

            // 测量布局大小
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            // Measuring with UNSPECIFIED gives the popup's natural wrap-content size before it is
            // attached to a window.
            val popupHeight = view.measuredHeight
            val popupWidth = view.measuredWidth
            // In RTL, the popup uses END gravity and an x offset of anchorWidth minus popupWidth.
            // In LTR, it uses START gravity with no horizontal shift.
            val anchorWidth = anchorView.width

            // 根据 RTL 判断对齐方式
            val gravity = if (BizUtils.isRtl()) Gravity.END else Gravity.START

            // 偏移设置：RTL 下往右对齐（X偏移为右对齐位置）
            val xOffset = if (BizUtils.isRtl()) (anchorWidth - popupWidth) else 0
            // showAsDropDown places the popup below the anchor, so moving it up by the anchor
            // height, the popup height and 2dp puts it just above the anchor. For example, a 60px
            // anchor, a 100px popup and 2dp at 3x density (6px) give a yOffset of -166.
            val yOffset = -anchorView.height - popupHeight - 2.dpToPxInt()

            pw.showAsDropDown(anchorView, xOffset, yOffset, gravity)

            EventAgentWrapper.instance.trackEventPairs(eventId = "long_press_message_expo")
        }
    }

    /**
     * Holder for gift messages. It shows the sender, the gift icon and localized name, the gift
     * count, and up to three receiver avatars or a receiver count. Only the avatar is clickable,
     * and it opens the sender's profile.
     */
    inner class ChatGiftViewHolder(view: View) : BaseViewHolder(view), View.OnClickListener {
        private var giftInfo: GiftMsgInfo? = null

        /**
         * The click listener is attached while the property is initialized, so it is set once per
         * holder.
         */
        private var ivAvatar: AppCompatImageView? = view.findViewById<AppCompatImageView?>(R.id.ek)?.apply {
            setOnClickListener(this@ChatGiftViewHolder)
        }
        private var tvUser: TextView? = view.findViewById(R.id.zR)
        private var ivRoot: AppCompatImageView? = view.findViewById(R.id.xp)
        private var ivAvatar1: AppCompatImageView? = view.findViewById(R.id.Gp)
        private var ivAvatar2: AppCompatImageView? = view.findViewById(R.id.Fp)
        private var ivAvatar3: AppCompatImageView? = view.findViewById(R.id.Dp)
        private var ivAvatar4: AppCompatImageView? = view.findViewById(R.id.Ep)
        private var tvGiftName: TextView? = view.findViewById(R.id.wR)
        private var ivGift: AppCompatImageView? = view.findViewById(R.id.fk)

        private var ivGender: ImageView? = view.findViewById(R.id.Iu)
        private var ivRich: ImageView? = view.findViewById(R.id.Wr)
        private var ivCharm: ImageView? = view.findViewById(R.id.Lr)
        private var ivMedal: ImageView? = view.findViewById(R.id.gs)
        private var ivVip: ImageView? = view.findViewById(R.id.av)
        private var ivNewUser: AppCompatTextView? = view.findViewById(R.id.AV)

        private var tvGiftNum: GradientTextView? = view.findViewById(R.id.xT)
        private var tvGiftNumSync: GradientTextView? = view.findViewById(R.id.dT)
        private var tvTo: AppCompatTextView? = view.findViewById(R.id.YX)
        private var tvReceiveNum: AppCompatTextView? = view.findViewById(R.id.WX)
        private var clReceive: ConstraintLayout? = view.findViewById(R.id.kG)
        private var ivReceive1: AppCompatImageView? = view.findViewById(R.id.Tj)
        private var ivReceive2: AppCompatImageView? = view.findViewById(R.id.Uj)
        private var ivReceive3: AppCompatImageView? = view.findViewById(R.id.Vj)

        override fun onClick(v: View?) {
            if (v?.id != R.id.ek) return
            val info = giftInfo ?: return
            listener?.showUserProfile(info.sender, "barrage_user_avatar")
        }

        fun setModel(model: GiftMsgInfo?) {
            giftInfo = model
            // A null model clears giftInfo, so avatar taps do nothing until the next non-null
            // bind.
            val info = model ?: return
            val sender = info.sender
            ivGender?.setImageResource(
                if (sender?.isMale() == true) R.drawable.icon_color_sex_male else R.drawable.icon_color_sex_female
            )
            ivRich?.load(sender?.wealthLevelPic)
            ivCharm?.load(sender?.charmLevelPic)
            ivVip?.load(sender?.vipLevelPic)
            ivRich?.setViewVisible(!TextUtils.isEmpty(sender?.wealthLevelPic))
            ivCharm?.setViewVisible(!TextUtils.isEmpty(sender?.charmLevelPic))
            ivVip?.setViewVisible(!TextUtils.isEmpty(sender?.vipLevelPic))
            // Same rule as for comments: the new-user label is hidden for the current user's own
            // gifts.
            val displayNewUserLabel = sender?.displayNewUserLabel() == true && sender.uid != BizUtils.getUid()
            ivNewUser?.setViewVisible(displayNewUserLabel)
            ivAvatar?.let { v ->
                v.load(sender?.avatar.toSmallThumbnailUrl()) {
                    placeholder(R.drawable.register_avatar_round_def_room)
                    error(R.drawable.register_avatar_round_def_room)
                }
            }

            tvUser?.text = sender?.nickname

            tvTo?.text = StringUtils.getStringRes(R.string.dF)

            // Receivers are shown in one of two ways. With more than one receiver and to_all set,
            // the avatar row is hidden and only the R.string.cF count is shown. Otherwise the
            // avatars are shown, and the count text is empty for exactly one receiver or
            // R.string.eF with the size in every other case. For example, three receivers without
            // to_all show three avatars and eF with 3, and zero receivers show eF with 0.
            val receiverIds = info.receiver_ids
            val receiverSize = receiverIds?.size ?: 0

            if (receiverSize > 1 && info.to_all) {
                clReceive?.setVisibility(View.GONE)
                tvReceiveNum?.text =
                    StringUtils.getStringRes(R.string.cF, receiverSize)
            } else {
                clReceive?.setVisibility(View.VISIBLE)
                tvReceiveNum?.text = if (receiverSize == 1) "" else StringUtils.getStringRes(
                    R.string.eF,
                    receiverSize
                ) // 接收人数

                // The list runs ivReceive3, ivReceive2, ivReceive1, so the first receiver fills
                // ivReceive3. All three are hidden first so a recycled row never keeps extra
                // avatars. For example, two receivers leave ivReceive1 hidden.
                val avatarViews = listOf(ivReceive3, ivReceive2, ivReceive1)
                avatarViews.forEach { it?.setVisibility(View.GONE) }

                // take(3) limits the avatars to three even when there are more receivers.
                receiverIds?.take(3)?.forEachIndexed { index, receiverInfo ->
                    avatarViews.getOrNull(index)?.apply {
                        setVisibility(View.VISIBLE)
                        val avatarUrl = receiverInfo.avatar
                        this.load(avatarUrl)
                    }
                }
            }

            // 礼物图标
            val giftkit = info.giftinfo
            ivGift?.let { v ->
                v.load(giftkit?.icon) {
                    placeholder(R.drawable.register_gift_square_def_dark)
                    error(R.drawable.register_gift_square_def_dark)
                }
            }

            // The localized name from languages is preferred. giftname is used when languages is
            // null or gives no value, and if both are missing the TextView shows no text.
            var name = if (giftkit != null && giftkit.languages != null) {
                giftkit.languages!!.getLocalizedValue()
            } else null

            name = name ?: giftkit?.giftname
            tvGiftName?.setText(name)
            // Both count views get the same two-color vertical gradient, but only tvGiftNumSync
            // gets text, which is the gift count.
            val colors = intArrayOf(
                ContextCompat.getColor(itemView.context, R.color.rb),
                ContextCompat.getColor(itemView.context, R.color.Ya),
            )
            tvGiftNum?.setColors(colors, GradientTextView.GradientDirection.Vertical)
            tvGiftNumSync?.setColors(colors, GradientTextView.GradientDirection.Vertical)
            tvGiftNumSync?.text = info.giftNum.toString()
        }
    }

    /**
     * Holder for plain system notices. It shows only the content text.
     */
    inner class ChatSystemViewHolder(view: View) : BaseViewHolder(view) {
        private var systemInfo: ChatSystem? = null

        private var tvContent: TextView? = view.findViewById(R.id.l6)
        private var clContent: ConstraintLayout? = view.findViewById(R.id.f8)

        fun setModel(model: ChatSystem?) {
            systemInfo = model

            val info = model ?: return

            tvContent?.text = info.content
            // The row at adapter position 0 gets 15dp top padding and every other row gets 0,
            // which also clears padding left on a recycled row.
            clContent?.setPadding(0, if (position == 0) DensityUtil.dp2px(15f) else 0, 0, 0)
        }
    }

    /**
     * Holder for member-joined notices. It shows the nickname, localized language text, new-user
     * label, wealth and VIP badges, and up to three medals.
     */
    inner class ChatMemberJoinViewHolder(view: View) : BaseViewHolder(view), View.OnClickListener {
        private var memberInfo: RoomMemberJoinInfo? = null

        private var tvNicName: TextView? = view.findViewById<TextView?>(R.id.n6)?.apply {
            setOnClickListener(this@ChatMemberJoinViewHolder)
        }
        private var tvLanguage: TextView? = view.findViewById(R.id.o6)
        private var ivNewUser: AppCompatTextView? = view.findViewById(R.id.AV)
        private var ivRich: ImageView? = view.findViewById(R.id.Wr)
        private var ivCharm: ImageView? = view.findViewById(R.id.Lr)
        private var ivMedal: ImageView? = view.findViewById(R.id.gs)
        private var ivMedal1: ImageView? = view.findViewById(R.id.hs)
        private var ivMedal2: ImageView? = view.findViewById(R.id.`is`)
        private var ivVip: ImageView? = view.findViewById(R.id.av)
        private var tvUser: FlexboxLayout? = view.findViewById(R.id.Le)

        /**
         * Only nickname taps reach this handler. They open a profile built from just the uid and
         * nickname.
         */
        override fun onClick(v: View?) {
            if (v?.id != R.id.n6) return
            val info = memberInfo ?: return
            listener?.showUserProfile(BizUserInfo().apply {
                uid = info.userid
                nickname = info.nickname
            }, "barrage_user_nickname")
        }

        fun setModel(model: RoomMemberJoinInfo?) {
            memberInfo = model

            val info = model ?: return

            val nickname = info.nickname ?: ""
            val language = info.languages?.getLocalizedValue() ?: ""
            tvNicName?.text = nickname
            tvLanguage?.text = language
            ivNewUser?.setViewVisible(info.displayNewUserLabel() && info.userid != BizUtils.getUid())
            ivRich?.load(info.wealthLevelPic)
            ivVip?.load(info.vipLevelPic)
            ivRich?.setViewVisible(!TextUtils.isEmpty(info.wealthLevelPic))
            ivVip?.setViewVisible(!TextUtils.isEmpty(info.vipLevelPic))
            // All three medal views are hidden first, then shown one by one for the first three
            // non-null medals. Nulls are removed before take(3), so a list [null, a, b] fills
            // ivMedal and ivMedal1 and leaves ivMedal2 hidden.
            ivMedal?.setViewVisible(false)
            ivMedal1?.setViewVisible(false)
            ivMedal2?.setViewVisible(false)

            info.userMedal?.filterNotNull()?.take(3)?.forEachIndexed { index, medalInfo ->
                when (index) {
                    0 -> {
                        ivMedal?.apply {
                            setViewVisible(true)
                            load(medalInfo.icon)
                        }
                    }

                    1 -> {
                        ivMedal1?.apply {
                            setViewVisible(true)
                            load(medalInfo.icon)
                        }
                    }

                    2 -> {
                        ivMedal2?.apply {
                            setViewVisible(true)
                            load(medalInfo.icon)
                        }
                    }
                }
            }

            // Unlike the nickname listener set once at construction, this one is replaced on every
            // bind and captures that bind's info. A tap on the FlexboxLayout opens the same kind
            // of profile as a nickname tap.
            tvUser?.setOnSingleClickListener {
                listener?.showUserProfile(BizUserInfo().apply {
                    this.uid = info.userid
                    this.nickname = info.nickname
                }, "barrage_user_nickname")
            }
        }
    }

    /**
     * Holder for kick-out notices. It puts the nickname into R.string.cC and colors the whole line
     * with R.color.A7. A null nickname is put in as an empty string.
     */
    inner class ChatKickOutViewHolder(view: View) : BaseViewHolder(view) {
        private var kickInfo: RoomKickInfo? = null

        private var tvContent: TextView? = view.findViewById(R.id.l6)

        fun setModel(model: RoomKickInfo?) {
            kickInfo = model

            val info = model ?: return

            val nickname = info.nickname ?: ""
            val content = StringUtils.getStringRes(R.string.cC, nickname)

            tvContent?.setTextColor(DisplayUtils.getColor(R.color.A7))
            tvContent?.text = content
        }
    }

    /**
     * Holder for silence notices. It shows the R.string.dC text with the nickname highlighted.
     */
    inner class ChatSilenceViewHolder(view: View) : BaseViewHolder(view) {
        private var silenceInfo: RoomSilenceInfo? = null

        private var tvContent: TextView? = view.findViewById(R.id.l6)

        fun setModel(model: RoomSilenceInfo?) {
            silenceInfo = model

            val info = model ?: return

            val nickname = info.nickname ?: ""
            val content = StringUtils.getStringRes(R.string.dC, nickname)

            val spannableString = SpannableStringBuilder(content)
            val color = highlightColor
            // The span covers the first nickname.length characters, so it relies on the formatted
            // text starting with the nickname. For example, Bob gives a span from index 0 to 3.
            spannableString.setSpan(
                ForegroundColorSpan(color),
                0,
                nickname.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            tvContent?.text = spannableString
        }
    }

    /**
     * Holder for red-bag messages. The text color comes from the message's textColorInt, and
     * AnnouncementUtils.highlightBetweenBreaks applies highlightColor within the content. A null
     * content becomes empty text.
     */
    inner class ChatRedBagViewHolder(view: View) : BaseViewHolder(view) {
        private var model: ChatRedBag? = null

        private var ivRobBag: AppCompatImageView? = view.findViewById(R.id.fk)
        private var tvRedBag: AppCompatTextView? = view.findViewById(R.id.l6)

        fun setModel(model: ChatRedBag?) {
            this.model = model

            val info = model ?: return

            val textColor = info.textColorInt
            tvRedBag?.setTextColor(textColor)
            tvRedBag?.text = AnnouncementUtils.highlightBetweenBreaks(
                info.content ?: "",
                highlightColor
            )
            ivRobBag?.load(info.icon)
        }
    }

    /**
     * Holder for room-hot messages. It keeps no model field and builds everything from the bind's
     * argument, including per-user click spans that open profiles.
     */
    inner class ChatRoomHotViewHolder(view: View) : BaseViewHolder(view) {
        private var tvHot: AppCompatTextView? = view.findViewById(R.id.l6)
        private var ivHot: AppCompatImageView? = view.findViewById(R.id.fk)


        fun setModel(model: ChatRoomHot?) {
            val info = model ?: return


            // The text is content plus " @" and the localized name for each user. The same
            // "@"+name strings are passed to addClickSpan below. For example, content "Hot" with
            // users Ann and Bo becomes "Hot @Ann @Bo".
            var contentStr: String = info.content ?: ""
            info.users?.forEach { extraInfo ->
                contentStr = contentStr + " " + "@" + extraInfo.user?.nicknameLang?.getLocalizedValue()
            }
            tvHot?.let {
                val spannableString = SpannableStringBuilder(contentStr)
                // When isRank is set, addClickSpan gets "Top" plus the rank, for example Top3 for
                // rank 3, with a fixed gold color, the R.font.a typeface and an empty click block.
                if (info.isRank) {
                    spannableString.addClickSpan(
                        spanTxt = ("Top" + info.rank),
                        color = Color.parseColor("#FFFFDF46"),
                        typeface = ResourcesCompat.getFont(itemView.context, R.font.a),
                        block = {},
                    )
                }
                // Each user's span opens a profile that carries only the uid, converted to a
                // String, and the localized nickname, with the default entry label.
                info.users?.forEach { extraInfo ->
                    spannableString.addClickSpan(
                        spanTxt = ("@" + extraInfo.user?.nicknameLang?.getLocalizedValue()),
                        color = highlightColor,
                        block = {
                            listener?.showUserProfile(BizUserInfo().apply {
                                uid = extraInfo.user?.uid?.toString()
                                nickname = extraInfo.user?.nicknameLang?.getLocalizedValue()
                            })
                        },
                    )
                }
                it.text = spannableString
            }

            // icon is converted with toInt() and used as a drawable resource id. When icon or
            // ivHot is null, the default hot logo is used instead.
            val iconRes = info.icon
            val hotView = ivHot
            if (iconRes != null && hotView != null) {
                hotView.setImageResource(iconRes.toInt())
            } else {
                hotView?.setImageResource(R.drawable.icon_room_hot_msg_logo)
            }
            // LinkMovementMethod is what lets the click spans respond to taps. It is set again on
            // every bind.
            tvHot?.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Holder for interactive game results. It shows the player's identity and a dice or slot
     * outcome. Tapping the avatar opens the player's profile with an empty entry label.
     */
    inner class ChatInteractiveViewHolder(view: View) : BaseViewHolder(view), View.OnClickListener {
        private var model: ChatInteractive? = null

        private var ivAvatar: AppCompatImageView? = view.findViewById<AppCompatImageView>(R.id.ek)?.apply {
            setOnClickListener(this@ChatInteractiveViewHolder)
        }
        private var tvUser: TextView? = view.findViewById<TextView?>(R.id.zR)
        private var ivSex: ImageView? = view.findViewById(R.id.Iu)
        private var ivRich: ImageView? = view.findViewById(R.id.Wr)
        private var ivCharm: ImageView? = view.findViewById(R.id.Lr)
        private var ivMedal: ImageView? = view.findViewById(R.id.gs)
        private var ivVip: ImageView? = view.findViewById(R.id.av)
        private var ivDice: AppCompatImageView? = view.findViewById(R.id.Vt)
        private var ivSlot1: AppCompatImageView? = view.findViewById(R.id.Qu)
        private var ivSlot2: AppCompatImageView? = view.findViewById(R.id.Ru)
        private var tvAuth: AppCompatTextView? = view.findViewById(R.id.AV)
        /**
         * Only the avatar has this listener. A bind with no interactiveBean passes a null user to
         * showUserProfile.
         */
        override fun onClick(v: View?) {
            listener?.showUserProfile(model?.interactiveBean?.userInfo, "")
        }

        fun setModel(model: ChatInteractive?) {
            this@ChatInteractiveViewHolder.model = model
            val info = model ?: return

            val interactiveBean = info.interactiveBean
            val userInfo = interactiveBean?.userInfo
            ivSex?.setImageResource(
                if (userInfo?.isMale() == true) R.drawable.icon_color_sex_male else R.drawable.icon_color_sex_female
            )
            ivRich?.load(userInfo?.wealthLevelPic)
            ivCharm?.load(userInfo?.charmLevelPic)
            ivVip?.load(userInfo?.vipLevelPic)
            ivRich?.setViewVisible(!TextUtils.isEmpty(userInfo?.wealthLevelPic))
            ivCharm?.setViewVisible(!TextUtils.isEmpty(userInfo?.charmLevelPic))
            ivVip?.setViewVisible(!TextUtils.isEmpty(userInfo?.vipLevelPic))
            val displayNewUserLabel = userInfo?.displayNewUserLabel() == true && userInfo.uid != BizUtils.getUid()
            tvAuth?.setViewVisible(displayNewUserLabel)
            ivAvatar?.let { v ->
                v.load(userInfo?.avatar.toSmallThumbnailUrl()) {
                    placeholder(R.drawable.register_avatar_round_def_room)
                    error(R.drawable.register_avatar_round_def_room)
                }
            }

            tvUser?.text = userInfo?.nickname

            // The identity fields above are bound even without interactiveBean, but the result
            // images are set only when it is present.
            val bean = info.interactiveBean ?: return
            // A slot result shows two digit images plus a result image. A dice result hides the
            // digit views and shows one image for the result. A null result counts as 0.
            if (bean.checkIsSlot()) {
                ivSlot1?.setVisibility(View.VISIBLE)
                ivSlot2?.setVisibility(View.VISIBLE)
                ivDice?.setImageResource(bean.getSlotResultImage())
                // 将 result 拆分为十位与个位两个数字
                val num = bean.result ?: 0
                // The result is split into tens and ones. For example, 47 gives digits 4 and 7,
                // and 5 gives 0 and 5.
                val digit1 = num / 10
                val digit2 = num % 10
                ivSlot1?.setImageResource(bean.getSlotImage(digit1))
                ivSlot2?.setImageResource(bean.getSlotImage(digit2))
            } else {
                ivSlot1?.setVisibility(View.GONE)
                ivSlot2?.setVisibility(View.GONE)
                ivDice?.setImageResource(bean.getDiceResultImage(bean.result ?: 0))
            }
        }
    }

    /**
     * Holder for lucky-gift results. It shows the sender, the send text, the sent gift's icon and
     * count, and the drawn item's icon, text and multiplier. A tap on clRoot reports the gift and
     * logs a click event.
     */
    inner class ChatLuckyGiftViewHolder(view: View) : BaseViewHolder(view) {
        private var luckyGift: ChatLuckyGift? = null
        private var ivAvatar: AppCompatImageView? = view.findViewById(R.id.ek)
        private var tvUser: TextView? = view.findViewById(R.id.zR)
        private var bubble: AppCompatImageView? = view.findViewById(R.id.xp)
        private var tvContent: TextView? = view.findViewById(R.id.l6)
        private var tvGiftName: TextView? = view.findViewById(R.id.wR)
        private var ivGift: AppCompatImageView? = view.findViewById(R.id.fk)
        private var ivGender: ImageView? = view.findViewById(R.id.Iu)
        private var ivRich: ImageView? = view.findViewById(R.id.Wr)
        private var ivCharm: ImageView? = view.findViewById(R.id.Lr)
        private var ivMedal: ImageView? = view.findViewById(R.id.gs)
        private var ivVip: ImageView? = view.findViewById(R.id.av)
        private var tvAuth: AppCompatTextView? = view.findViewById(R.id.AV)
        private var tvGiftNum: GradientTextView? = view.findViewById(R.id.xT)
        private var tvGiftNumSync: GradientTextView? = view.findViewById(R.id.dT)
        private var ivGiftLuck: AppCompatImageView? = view.findViewById(R.id.Qq)
        private var tvLuckTime: AppCompatTextView? = view.findViewById(R.id.XX)
        private var clRoot: ConstraintLayout? = view.findViewById(R.id.m6)

        /**
         * The listener is attached once and reads luckyGift when tapped. It does nothing before
         * the first bind or after a null bind.
         */
        init {
            clRoot?.let { v ->
                v.setOnSingleClickListener {
                    val info = luckyGift ?: return@setOnSingleClickListener
                    listener?.onLuckyGiftClick(info)

                    // A missing gift id or multiplier is sent as an empty string, so the event
                    // always carries both keys.
                    val giftId = info.giftinfo?.giftid ?: ""
                    val relationNums = info.drawGift?.itemRelationNums?.toString() ?: ""
                    val pairs =
                        listOf(Pair("gifts_id", giftId), Pair("multiplier_cnt", relationNums))
                    EventAgentWrapper.instance.trackEventPairs(
                        eventId = "public_screen_coin_click",
                        params = *pairs.toTypedArray()
                    )
                }
            }
        }

        fun setModel(model: ChatLuckyGift?) {
            luckyGift = model
            val info = model ?: return
            val sender = info.sender
            ivGender?.setImageResource(
                if (sender?.isMale() == true) R.drawable.icon_color_sex_male else R.drawable.icon_color_sex_female
            )
            ivRich?.load(sender?.wealthLevelPic)
            ivCharm?.load(sender?.charmLevelPic)
            ivVip?.load(sender?.vipLevelPic)
            ivRich?.setViewVisible(!TextUtils.isEmpty(sender?.wealthLevelPic))
            ivCharm?.setViewVisible(!TextUtils.isEmpty(sender?.charmLevelPic))
            ivVip?.setViewVisible(!TextUtils.isEmpty(sender?.vipLevelPic))
            val displayNewUserLabel = sender?.displayNewUserLabel() == true && sender.uid != BizUtils.getUid()
            tvAuth?.setViewVisible(displayNewUserLabel)
            ivAvatar?.let { v ->
                v.load(sender?.avatar.toSmallThumbnailUrl()) {
                    placeholder(R.drawable.register_avatar_round_def_room)
                    error(R.drawable.register_avatar_round_def_room)
                }
            }
            tvUser?.text = sender?.nickname
            tvContent?.text = info.drawGift?.sendText ?: ""
            // ivGiftLuck shows the sent gift's icon from giftinfo, while ivGift below shows the
            // drawn item's icon from drawGift. Both use the same placeholder and error image.
            ivGiftLuck?.let { v ->
                v.load(info.giftinfo?.icon) {
                    placeholder(R.drawable.register_gift_square_def_dark)
                    error(R.drawable.register_gift_square_def_dark)
                }
            }
            tvLuckTime?.text = info.giftNum.toString()
            ivGift?.let { v ->
                v.load(info.drawGift?.itemIcon) {
                    placeholder(R.drawable.register_gift_square_def_dark)
                    error(R.drawable.register_gift_square_def_dark)
                }
            }
            tvGiftName?.text = info.drawGift?.gainText ?: ""
            val colors = intArrayOf(
                ContextCompat.getColor(itemView.context, R.color.rb),
                ContextCompat.getColor(itemView.context, R.color.Ya),
            )
            tvGiftNum?.setColors(colors, GradientTextView.GradientDirection.Vertical)
            tvGiftNumSync?.setColors(colors, GradientTextView.GradientDirection.Vertical)
            // A missing itemRelationNums is shown as 1, formatted by formatIntCompact.
            tvGiftNumSync?.text =
                (info.drawGift?.itemRelationNums ?: 1).formatIntCompact()
        }
    }

    /**
     * Callbacks the host implements. Holders call them through the nullable listener, so every
     * action silently does nothing while it is unset. The second argument of showUserProfile is an
     * entry label such as barrage_user_avatar, or empty.
     */
    interface ChatAdapterListener {
        fun showUserProfile(user: BizUserInfo?, enter_way: String = "")

        fun onUserClick(user: BizUserInfo?)

        fun onLuckyGiftClick(model: ChatLuckyGift)
    }

    /**
     * Holders read this when a click happens, not when they bind, so setting or replacing it takes
     * effect for rows already on screen.
     */
    var listener: ChatAdapterListener? = null

    /**
     * These are view types, not chatType codes. getItemViewType maps codes to them, and
     * onCreateDefViewHolder must have a branch for each one.
     */
    companion object {
        const val TYPE_COMMENT: Int = 0
        const val TYPE_GIFT: Int = 1
        const val TYPE_SYSTEM: Int = 2
        const val TYPE_MEMBER_JOIN: Int = 3
        const val TYPE_KICK_OUT: Int = 5
        const val TYPE_SILENCE: Int = 6
        const val TYPE_RED_BAG: Int = 7
        const val TYPE_ROOM_HOT: Int = 8
        const val TYPE_INTERACTIVE: Int = 9
        const val TYPE_LUCKY_GIFT: Int = 10
    }
}
