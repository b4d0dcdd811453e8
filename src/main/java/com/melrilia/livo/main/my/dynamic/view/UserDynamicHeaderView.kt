/*
 * Shows the author header of one post: the avatar (a live ring or a plain image), nickname,
 * remark, sex and age, creation time, a hi or chat button and an optional animated avatar frame.
 * onLayoutInflated looks up the child views and registers this view as the click listener for both
 * avatars and the button. setData keeps the DynamicBean and its user in fields and fills the
 * views. onClick reads those same fields to enter a live room, open the user detail, call
 * onClickHi or open a chat, then sends a matching tracking event. The host sets dynamicDetails and
 * filledPointFrom, which every event reads.
 */
package com.melrilia.livo.main.my.dynamic.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group

import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.dynamic.DynamicBean
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.base.jump.IMChatActivityBuilder
import com.melrilia.livo.biz.base.jump.RoomJumpBuilder
import com.melrilia.livo.biz.base.jump.UserDetailBuilder
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.CustomConstraint
import com.melrilia.livo.biz.baseui.kt.toLargeThumbnailUrl
import com.melrilia.livo.biz.baseui.kt.loadImage
import com.melrilia.livo.biz.baseui.utils.loadSvga
import com.melrilia.livo.biz.baseui.widget.LivePowerRoundedView
import com.melrilia.livo.biz.baseui.widget.main.SayHiView
import com.melrilia.livo.biz.baseui.widget.main.SexView
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.opensource.svgaplayer.SVGAImageView

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class UserDynamicHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CustomConstraint(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Supplies the layout resource to the base class; onLayoutInflated expects the ids it looks up
     * to exist in this layout.
     */
    override fun getLayoutId(): Int = R.layout.F6

    /**
     * Called only when the button is clicked and the bound user isDisplayHi; when it is null the
     * click still sends the hi tracking event.
     */
    var onClickHi: ((BizUserInfo) -> Unit)? = null

    /**
     * True sends post_detail_click events with two extra fields, post_owner and
     * comment_visual_range; false sends post_click without them.
     */
    var dynamicDetails: Boolean = false

    /**
     * Does nothing when the view is missing; otherwise sets up the animation and the idle image
     * from the flags on the given user.
     */
    private fun setHiDisplay(userInfo: BizUserInfo, hiView: SayHiView?) {
        hiView ?: return
        // Set GONE on every bind; the animation and image below are still configured.
        hiView.visibility = GONE
        // The animation plays only while playHiAnima is true on the shared BizUserInfo.
        if (userInfo.playHiAnima) {
            hiView.startAnimation()
        } else {
            hiView.stopAnimation()
        }
        // Clearing the flag on the user object means a later bind of the same object stops the
        // animation instead of replaying it.
        hiView.playAnimationEnd = {
            userInfo.playHiAnima = false
        }
        // The hi drawable is shown when isDisplayHi is true, otherwise the chat icon, matching the
        // branch onClick takes.
        hiView.setDefaultImage(if (userInfo.isDisplayHi()) R.drawable.bt_main_hi else R.drawable.icon_btn_chat)
    }

    /**
     * Sent as post_from in every tracking event; stays empty unless the host sets it.
     */
    var filledPointFrom: String = ""

    /**
     * Child views stay null until onLayoutInflated runs, so every later use goes through a
     * null-safe call.
     */
    private var liveAvatar: LivePowerRoundedView? = null
    private var avatarImage: AppCompatImageView? = null
    private var nicknameView: TextView? = null
    private var remarkView: TextView? = null
    private var sexPlaceholder: SexView? = null
    private var sexView: SexView? = null
    private var createTimeView: TextView? = null
    private var sayHiView: SayHiView? = null
    private var infoGroup: Group? = null
    private var avatarFrameView: SVGAImageView? = null

    override fun onLayoutInflated() {
        liveAvatar = findViewById(R.id.pl)
        // Both avatar views share one click branch in onClick, which checks for a live id before
        // it opens the user detail.
        liveAvatar?.setOnClickListener(this)

        avatarImage = findViewById(R.id.ol)
        avatarImage?.setOnClickListener(this)

        nicknameView = findViewById(R.id.sA)
        remarkView = findViewById(R.id.UE)
        sexPlaceholder = findViewById(R.id.fJ)
        sexView = findViewById(R.id.gJ)
        createTimeView = findViewById(R.id.gO)
        createTimeView?.visibility = VISIBLE

        sayHiView = findViewById(R.id.gr)
        sayHiView?.setOnClickListener(this)
        sayHiView?.visibility = GONE

        infoGroup = findViewById(R.id.hi)
        avatarFrameView = findViewById<SVGAImageView>(R.id.Xx)
    }

    /**
     * The last model passed to setData; onClick and the tracking methods read these instead of the
     * views.
     */
    private var dynamic: DynamicBean? = null
    private var userInfo: BizUserInfo? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Starts the live animation on every attach, whether or not setData found a live id, so it
        // may run while liveAvatar is invisible.
        liveAvatar?.showLiveAnimation(isZhuBo = true, scaleNum = 1.35f)
    }

    @SuppressLint("SimpleDateFormat")
    fun setData(model: DynamicBean?) {
        // Stored before the user check, so a model without a user still replaces the previous post
        // for clicks and tracking while the views keep their old content.
        dynamic = model

        val user = model?.user
        this.userInfo = user
        // A null model or user clears userInfo and leaves every view as it was.
        user ?: return

        // Both avatar views get the image; the live check below decides which one is seen.
        liveAvatar?.setAvatarUrl(user.avatar)
        liveAvatar?.setCornerRadius(topLeftRadius = 2, topRightRadius = 2, bottomLeftRadius = 2)
        avatarImage?.loadImage(user.avatar?.toLargeThumbnailUrl())

        val liveid = model?.live?.liveid
        // TextUtils.isEmpty treats a null live or a null or empty liveid as not live.
        if (!TextUtils.isEmpty(liveid)) {
            liveAvatar?.visibility = VISIBLE
            liveAvatar?.showLiveAnimation(isZhuBo = true, scaleNum = 1.35f)
            // INVISIBLE, not GONE, keeps the hidden avatar's space so the layout does not shift
            // between the two states.
            avatarImage?.visibility = INVISIBLE
        } else {
            liveAvatar?.visibility = INVISIBLE
            avatarImage?.visibility = VISIBLE
        }

        nicknameView?.text = user.nickname
        remarkView?.text = "( ${user.relationRemark} )"
        // A null or blank remark still sets text such as "( null )" but hides the view.
        remarkView?.setViewVisible(!user.relationRemark.isNullOrBlank())
        sexPlaceholder?.visibility = GONE
        sexView?.visibility = VISIBLE
        // Any user for whom isFeMale is false is shown as Male.
        sexView?.setSex(if (user.isFeMale()) SexView.Sex.Female else SexView.Sex.Male)
        sexView?.setAge("${user.age}")

        // create_time is in seconds and is multiplied to milliseconds, so 60 becomes Date(60000),
        // one minute after the epoch. The text uses the device's default time zone, and Locale.US
        // keeps the digits Western.
        dynamic?.let {
            createTimeView?.text =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(it.create_time * 1000))
        }

        setHiDisplay(user, sayHiView)

        val avatarFrame = user.avatarFrame
        val frameResource = avatarFrame?.resource
        // The frame loops only when a resource URL exists; otherwise the view is hidden without
        // loading anything.
        if (frameResource != null) {
            avatarFrameView?.loadSvga(
                resourceUrl = frameResource,
                loopNum = true
            )
        }
        avatarFrameView?.setViewVisible(frameResource != null)

    }

    override fun onClick(v: View?) {
        // A null view or an unknown id matches no branch and does nothing.
        when (v?.id) {
            R.id.ol, R.id.pl -> {
                // A live post takes priority: the room is opened and the return skips the user
                // detail jump and its event.
                val liveid = dynamic?.live?.liveid
                if (!TextUtils.isEmpty(liveid)) {
                    RoomJumpBuilder.create(liveid)
                        .setEnterWay("my_moment_item_living")
                        .navigate()
                    trackLiveClick()
                    return
                }
                val uid = userInfo?.uid
                // Without a user id there is no jump and no event.
                if (TextUtils.isEmpty(uid)) return

                UserDetailBuilder.create(uid).jump()
                trackUserDetailClick()
            }
            R.id.gr -> {
                val userInfo = userInfo
                // A null userInfo falls to the chat branch, which launches with null uid, name and
                // avatar.
                if (userInfo?.isDisplayHi() == true) {
                    onClickHi?.invoke(userInfo)
                    trackHiClick()
                } else {
                    IMChatActivityBuilder.create(userInfo?.uid)
                        .setUserName(userInfo?.nickname)
                        .setAvatar(userInfo?.avatar)
                        .setSourceData("dynamic")
                        .launchDefault()
                    trackChatClick()
                }
            }
        }
    }

    /**
     * 动态头像区域事件埋点
     * + 点击按钮 进入聊天页情况
     * post_id	String	动态id
     * post_type	String	动态类型
     * post_from	String	动态所在页面
     * post_section	String	动态卡片位置
     * comment_cnt	String	评论数量
     * like_cnt	    String	点赞数量
     * gift_cnt	    String	礼物数量
     * post_owner	String	是否我自己的动态
     * comment_visual_range	String	动态评论可见范围
     * 动态详情页中事件名 post_detail_click，否则事件名 post_click
     */
    fun trackChatClick() {
        // Reads the stored post once, so a null post gives "null" for post_id and the counts and
        // "2" for post_owner. post_section 2 marks the chat button.
        val dyn = dynamic
        // In the detail page, comment_visual_range is "2" only when checkCommentVisible returns
        // false; a null post gives "1".
        if (dynamicDetails) {
            EventAgentWrapper.instance.trackEventPairs(
                "post_detail_click",
                "post_id" to dyn?.id.toString(),
                "post_type" to "${dyn?.contentType}",
                "post_from" to filledPointFrom,
                "post_section" to "2",
                "comment_cnt" to "${dyn?.totalCommentNums}",
                "like_cnt" to "${dyn?.like_count}",
                "gift_cnt" to "${dyn?.giftCount}",
                "post_owner" to (if (dyn?.checkIsMyDynamic() == true) "1" else "2"),

                "comment_visual_range" to (if (dyn?.checkCommentVisible() != false) "1" else "2")
            )
        } else {
            // The list variant sends the same first seven values as the detail event, only under a
            // different event name.
            EventAgentWrapper.instance.trackEventPairs(
                "post_click",
                "post_id" to dyn?.id.toString(),
                "post_type" to "${dyn?.contentType}",
                "post_from" to filledPointFrom,
                "post_section" to "2",
                "comment_cnt" to "${dyn?.totalCommentNums}",
                "like_cnt" to "${dyn?.like_count}",
                "gift_cnt" to "${dyn?.giftCount}"
            )
        }
    }

    /**
     * 动态头像事件埋点
     * + 点击头像 进入直播间情况
     * post_id	String	动态id
     * post_type	String	动态类型
     * post_from	String	动态所在页面
     * post_section	String	动态卡片位置
     * comment_cnt	String	评论数量
     * like_cnt	    String	点赞数量
     * gift_cnt	    String	礼物数量
     * post_owner	String	是否我自己的动态
     * comment_visual_range	String	动态评论可见范围
     * 动态详情页中事件名 post_detail_click，否则事件名 post_click
     */
    fun trackLiveClick() {
        // Same fields as trackChatClick, but post_section 7 marks a click on a live avatar.
        val dyn = dynamic
        if (dynamicDetails) {
            EventAgentWrapper.instance.trackEventPairs(
                "post_detail_click",
                "post_id" to dyn?.id.toString(),
                "post_type" to "${dyn?.contentType}",
                "post_from" to filledPointFrom,
                "post_section" to "7",
                "comment_cnt" to "${dyn?.totalCommentNums}",
                "like_cnt" to "${dyn?.like_count}",
                "gift_cnt" to "${dyn?.giftCount}",
                "post_owner" to (if (dyn?.checkIsMyDynamic() == true) "1" else "2"),

                "comment_visual_range" to (if (dyn?.checkCommentVisible() != false) "1" else "2")
            )
        } else {
            // Reached when dynamicDetails is false; post_section stays 7.
            EventAgentWrapper.instance.trackEventPairs(
                "post_click",
                "post_id" to dyn?.id.toString(),
                "post_type" to "${dyn?.contentType}",
                "post_from" to filledPointFrom,
                "post_section" to "7",
                "comment_cnt" to "${dyn?.totalCommentNums}",
                "like_cnt" to "${dyn?.like_count}",
                "gift_cnt" to "${dyn?.giftCount}"
            )
        }
    }

    /**
     * 点击Hi
     * post_id	String	动态id
     * post_type	String	动态类型
     * post_from	String	动态所在页面
     * post_section	String	动态卡片位置
     * comment_cnt	String	评论数量
     * like_cnt	    String	点赞数量
     * gift_cnt	    String	礼物数量
     * post_owner	String	是否我自己的动态
     * comment_visual_range	String	动态评论可见范围
     * 动态详情页中事件名 post_detail_click，否则事件名 post_click
     */
    fun trackHiClick() {
        // Same fields again, with post_section 3 for the hi action; only onClick calls it, after
        // onClickHi.
        val dyn = dynamic
        if (dynamicDetails) {
            EventAgentWrapper.instance.trackEventPairs(
                "post_detail_click",
                "post_id" to dyn?.id.toString(),
                "post_type" to "${dyn?.contentType}",
                "post_from" to filledPointFrom,
                "post_section" to "3",
                "comment_cnt" to "${dyn?.totalCommentNums}",
                "like_cnt" to "${dyn?.like_count}",
                "gift_cnt" to "${dyn?.giftCount}",
                "post_owner" to (if (dyn?.checkIsMyDynamic() == true) "1" else "2"),

                "comment_visual_range" to (if (dyn?.checkCommentVisible() != false) "1" else "2")
            )
        } else {
            // List variant; post_owner and comment_visual_range are not sent.
            EventAgentWrapper.instance.trackEventPairs(
                "post_click",
                "post_id" to dyn?.id.toString(),
                "post_type" to "${dyn?.contentType}",
                "post_from" to filledPointFrom,
                "post_section" to "3",
                "comment_cnt" to "${dyn?.totalCommentNums}",
                "like_cnt" to "${dyn?.like_count}",
                "gift_cnt" to "${dyn?.giftCount}"
            )
        }
    }

    /**
     * 动态头像事件埋点
     * + 点击头像 进入用户详情情况
     * post_id	String	动态id
     * post_type	String	动态类型
     * post_from	String	动态所在页面
     * post_section	String	动态卡片位置
     * comment_cnt	String	评论数量
     * like_cnt	    String	点赞数量
     * gift_cnt	    String	礼物数量
     * post_owner	String	是否我自己的动态,1是，2不是
     * comment_visual_range	String	动态评论可见范围
     * 动态详情页中事件名 post_detail_click，否则事件名 post_click
     */
    fun trackUserDetailClick() {
        // post_section 1 marks the avatar jump to the user detail; post_owner is "1" only when
        // checkIsMyDynamic returns true.
        val dyn = dynamic
        if (dynamicDetails) {
            EventAgentWrapper.instance.trackEventPairs(
                "post_detail_click",
                "post_id" to dyn?.id.toString(),
                "post_type" to "${dyn?.contentType}",
                "post_from" to filledPointFrom,
                "post_section" to "1",
                "comment_cnt" to "${dyn?.totalCommentNums}",
                "like_cnt" to "${dyn?.like_count}",
                "gift_cnt" to "${dyn?.giftCount}",
                "post_owner" to (if (dyn?.checkIsMyDynamic() == true) "1" else "2"),

                "comment_visual_range" to (if (dyn?.checkCommentVisible() != false) "1" else "2")
            )
        } else {
            // List variant used when dynamicDetails is false; the same seven values, post_section
            // 1.
            EventAgentWrapper.instance.trackEventPairs(
                "post_click",
                "post_id" to dyn?.id.toString(),
                "post_type" to "${dyn?.contentType}",
                "post_from" to filledPointFrom,
                "post_section" to "1",
                "comment_cnt" to "${dyn?.totalCommentNums}",
                "like_cnt" to "${dyn?.like_count}",
                "gift_cnt" to "${dyn?.giftCount}"
            )
        }
    }

}
