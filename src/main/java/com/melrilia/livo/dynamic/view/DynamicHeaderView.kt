/*
 * Renders the author header of one feed post and routes taps on it. setData stores the DynamicBean
 * and its user, fills the avatar, nickname, remark, city and sex/age badge, then calls
 * setHiDisplay for the hi/chat button. onLayoutInflated binds the child views by id and registers
 * this view as the click listener for both avatar views and the hi button; until it runs every
 * view field is null and the ?. calls do nothing. onClick reads the stored bean and user. An
 * avatar tap enters the live room when the post has a live id and opens the user's detail page
 * otherwise; the hi/chat button either passes the bean to onClickHi or opens a chat, and each
 * branch logs analytics tagged with filledPointFrom.
 */
package com.melrilia.livo.dynamic.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import com.airbnb.lottie.LottieAnimationView
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.dynamic.DynamicBean
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.base.jump.IMChatActivityBuilder
import com.melrilia.livo.biz.base.jump.RoomJumpBuilder
import com.melrilia.livo.biz.base.jump.UserDetailBuilder
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.CustomConstraint
import com.melrilia.livo.biz.baseui.kt.loadUrl
import com.melrilia.livo.biz.baseui.kt.toLargeThumbnailUrl
import com.melrilia.livo.biz.baseui.widget.LivePowerRoundedView
import com.melrilia.livo.biz.baseui.widget.main.SayHiView
import com.melrilia.livo.biz.baseui.widget.main.SexView
import com.melrilia.livo.lib.analyze.EventAgentWrapper

class DynamicHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CustomConstraint(context, attrs, defStyleAttr),View.OnClickListener {

    /**
     * Shown only for posts with a live id, while avatarImage is shown for the others; both route
     * to the same onClick branch.
     */
    private var avatarView: LivePowerRoundedView? = null
    private var avatarImage: AppCompatImageView? = null
    private var nicknameView: TextView? = null
    private var relationRemarkView: TextView? = null
    private var cityView:TextView? = null
    private var sexView: SexView? = null
    private var sayHiView: SayHiView? = null
    private var infoGroup: Group? = null
    /**
     * Only setData touches it, setting it GONE for posts without a live id.
     */
    private var liveAnimation:LottieAnimationView? = null

    /**
     * Does nothing when either argument is null. It hides the button on the current user's own
     * posts. It starts or stops the animation from playHiAnima, and the end callback clears that
     * flag on the BizUserInfo object itself, so the flag stays cleared the next time the same bean
     * is bound.
     */
    private fun setHiDisplay(userInfo:BizUserInfo?, hiView:SayHiView?) {
        if (hiView == null) return
        userInfo?.let { user ->
            if (user.uid == BizUtils.getUid()) {
                hiView.visibility = View.GONE
            } else {
                hiView.visibility = View.VISIBLE
            }

            if (user.playHiAnima) {
                hiView.startAnimation()
            } else {
                hiView.stopAnimation()
            }

            // 播放结束后不再重复播放
            hiView.playAnimationEnd = {
                user.playHiAnima = false
            }
            // Uses the same test as the hi branch in onClick, so the icon matches the action.
            // Example: isDisplayHi true and the other user's gender differs from BizUtils.gender
            // gives bt_main_hi; the same gender gives icon_btn_chat.
            hiView.setDefaultImage(
                if (user.isDisplayHi && user.gender != BizUtils.gender)
                    R.drawable.bt_main_hi
                else R.drawable.icon_btn_chat
            )
        }
    }
    /**
     * Layout resource whose children onLayoutInflated looks up by id.
     */
    override fun getLayoutId(): Int {
        return R.layout.F6
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reapplies the live effect with the same 1.35f scale that setData uses, so it is back in
        // place after the view is attached again.
        avatarView?.showLiveEffect(true, 1.35f)
    }

    override fun onClick(v: View?) {
        v?.let {
            when (it.id) {
                // Both avatar ids share one branch; the post's live id picks the route, not which
                // of the two views was tapped.
                R.id.ol, R.id.pl -> {
                    // 处理头像点击
                    val liveId = dynamicBean?.live?.liveid
                    // isEmpty is true for both null and "", so a post without a live object falls
                    // through to the user-detail route.
                    if (!TextUtils.isEmpty(liveId)) {
                        RoomJumpBuilder.create(liveId)
                            .setEnterWay("moment_item_living")
                            .navigate()
                        // post_section codes in this class: "7" live avatar, "1" profile avatar,
                        // "3" hi, "2" chat. post_owner is "1" when the current uid equals the
                        // post's user_id and "2" otherwise, including when the bean is null.
                        EventAgentWrapper.apply {
                            trackEvent("find_moment_party_click")
                            trackEventPairs(
                                "post_click",
                                Pair("post_id", "${dynamicBean?.id}"),
                                Pair("post_type", "${dynamicBean?.contentType}"),
                                Pair("post_from", filledPointFrom),
                                Pair("post_section", "7"),
                                Pair("comment_cnt", "${dynamicBean?.totalCommentNums}"),
                                Pair("like_cnt", "${dynamicBean?.like_count}"),
                                Pair("gift_cnt", "${dynamicBean?.giftCount}"),
                                Pair("post_owner",
                                    if(TextUtils.equals(BizUtils.getUid(), dynamicBean?.user_id)) "1" else "2"
                                )
                            )
                        }
                    } else {
                        // Takes the uid from the post's embedded user, not from
                        // dynamicBean.user_id.
                        val uid = userInfo?.uid
                        if (TextUtils.isEmpty(uid)) {
                            // With no uid the tap does nothing: no navigation and no event.
                            return
                        }
                        // The isEmpty check above returned false, so uid is not null here.
                        UserDetailBuilder.create(uid!!)
                            .jump()
                        EventAgentWrapper.apply {
                            trackEvent("find_moment_headportait_click")
                            trackEventPairs(
                                "post_click",
                                Pair("post_id", "${dynamicBean?.id}"),
                                Pair("post_type", "${dynamicBean?.contentType}"),
                                Pair("post_from", filledPointFrom),
                                Pair("post_section", "1"),
                                Pair("comment_cnt", "${dynamicBean?.totalCommentNums}"),
                                Pair("like_cnt", "${dynamicBean?.like_count}"),
                                Pair("gift_cnt", "${dynamicBean?.giftCount}"),
                                Pair("post_owner",
                                    if(TextUtils.equals(BizUtils.getUid(), dynamicBean?.user_id)) "1" else "2"
                                )
                            )
                        }

                    }
                }

                // 处理chat按钮
                R.id.gr -> {

                    // Local copy so the null check smart-casts; userInfo is a mutable property.
                    val user = userInfo
                    // 打招呼
                    if (user != null && user.isDisplayHi
                        && user.gender != BizUtils.gender) {

                        // With no bound bean the hi tap does nothing and logs nothing. If
                        // onClickHi is unset, the event is still sent.
                        dynamicBean?.let {model->
                            onClickHi?.let { it(model) }

                            EventAgentWrapper.apply {
                                trackEvent("find_moment_hi_click")
                                trackEventPairs(
                                    "post_click",
                                    Pair(
                                        "post_id",
                                        "${model.id}"
                                    ),
                                    Pair(
                                        "post_type",
                                        "${model.contentType}"
                                    ),
                                    Pair(
                                        "post_from",
                                        filledPointFrom
                                    ),
                                    Pair(
                                        "post_section",
                                        "3"
                                    ),
                                    Pair(
                                        "comment_cnt",
                                        "${model.totalCommentNums}"
                                    ),
                                    Pair(
                                        "like_cnt",
                                        "${model.like_count}"
                                    ),
                                    Pair(
                                        "gift_cnt",
                                        "${model.giftCount}"
                                    ),
                                    Pair(
                                        "post_owner",
                                        if(TextUtils.equals(
                                                BizUtils.getUid(),
                                                model.user_id)
                                        ) "1"
                                        else "2"
                                    )
                                )
                            }
                        }
                    } else {
                        // 打开聊天窗口
                        IMChatActivityBuilder
                            .create(userInfo?.uid)
                            .setUserName(userInfo?.nickname)
                            .setAvatar(userInfo?.avatar)
                            .setSourceData("dynamic")
                            .launchDefault()

                        // The chat branch also runs when userInfo is null, passing null uid, name
                        // and avatar to the builder.
                        EventAgentWrapper.apply {
                            trackEvent("find_moment_chat_click")
                            trackEventPairs(
                                "post_click",
                                Pair("post_id", "${dynamicBean?.id}"),
                                Pair("post_type", "${dynamicBean?.contentType}"),
                                Pair("post_from", filledPointFrom),
                                Pair("post_section", "2"),
                                Pair("comment_cnt", "${dynamicBean?.totalCommentNums}"),
                                Pair("like_cnt", "${dynamicBean?.like_count}"),
                                Pair("gift_cnt", "${dynamicBean?.giftCount}"),
                                Pair("post_owner",
                                    if(TextUtils.equals(BizUtils.getUid(), dynamicBean?.user_id)) "1" else "2"
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * setClipChildren(false) lets children draw outside their own bounds.
     */
    override fun onLayoutInflated() {
        setClipChildren(false)
        // The ids pl and ol both feed onClick's avatar branch.
        avatarView = this.findViewById(R.id.pl)
        avatarView?.setOnClickListener(this)

        avatarImage = this.findViewById(R.id.ol)
        avatarImage?.setOnClickListener(this)

        nicknameView = this.findViewById(R.id.sA)
        relationRemarkView = this.findViewById(R.id.UE)
        cityView = this.findViewById(R.id.Cx)
        liveAnimation = this.findViewById(R.id.R1)
        sexView = this.findViewById(R.id.fJ)
        // The same id gr is matched in onClick for the hi/chat branch.
        sayHiView = this.findViewById(R.id.gr)
        sayHiView?.setOnClickListener(this)
        infoGroup = this.findViewById(R.id.hi)
    }

    private var dynamicBean: DynamicBean? = null
    private var userInfo: BizUserInfo? = null
    /**
     * Sent as post_from in every click event; it stays "" unless the host assigns it.
     */
    var filledPointFrom: String = ""

    /**
     * Called with the bound bean only from the hi branch of onClick.
     */
    var onClickHi:((DynamicBean) -> Unit)? = null

    /**
     * A null model clears the stored bean and user but leaves the views showing the previous post,
     * because the let block below is skipped. Clicks then fall into the no-op paths.
     */
    fun setData(model: DynamicBean?) {
        dynamicBean = model
        userInfo = model?.user
        val liveInfo = model?.live

        userInfo?.let { userInfoBean ->
            avatarView?.setAvatarUrl(userInfoBean.avatar)
            avatarView?.setBorderSizes(2, 2, 2)
            // A null avatar gives a null thumbnail, and "" is passed to loadUrl instead.
            val urlThumb = userInfoBean.avatar?.toLargeThumbnailUrl()
            avatarImage?.let { loadUrl(it, urlThumb ?: "") }
            // Uses the same isEmpty test as onClick, so the visible avatar always matches the tap
            // route. INVISIBLE rather than GONE keeps the hidden avatar's space in the layout.
            if (!TextUtils.isEmpty(liveInfo?.liveid)) {
                avatarView?.visibility = View.VISIBLE
                avatarView?.showLiveEffect(true, 1.35f)
                avatarImage?.visibility = View.INVISIBLE
            } else {
                avatarView?.visibility = View.INVISIBLE
                avatarImage?.visibility = View.VISIBLE
                liveAnimation?.visibility = View.GONE
            }

            nicknameView?.text = userInfoBean.nickname
            // 备注
            val remark = userInfoBean.relationRemark
            // Wraps the remark in parentheses, for example remark "friend" becomes "( friend )".
            // The next line decides from the raw remark whether the view is shown.
            relationRemarkView?.text = "( $remark )"
            relationRemarkView?.setViewVisible(!remark.isNullOrBlank())

            // 城市
            val city = userInfoBean.city
            cityView?.text = city
            cityView?.setViewVisible(!city.isNullOrBlank())

            // Reset to VISIBLE on every bind so an INVISIBLE badge from an earlier user does not
            // carry over.
            sexView?.visibility = View.VISIBLE
            when {
                userInfoBean.isMale() -> {
                    sexView?.setSex(SexView.Sex.Male)
                    // Age is shown as its string form, for example 25 becomes "25".
                    sexView?.setAge(userInfoBean.age.toString())
                }

                userInfoBean.isFeMale() -> {
                    sexView?.setSex(SexView.Sex.Female)
                    sexView?.setAge(userInfoBean.age.toString())
                }

                else -> {
                    // Unknown gender hides the badge but keeps its layout space.
                    sexView?.visibility = View.INVISIBLE
                }
            }

            // Runs last, so it overrides any earlier hideSayHi on this view.
            setHiDisplay(userInfoBean, sayHiView)
        }
    }

    /**
     * setData shows or hides the button again through setHiDisplay, so this must be called after
     * setData to take effect.
     */
    fun hideSayHi() {
        sayHiView?.setViewVisible(false)
    }
}
