/*
 * Shows and drives the bottom action bar of a dynamic post: like icon and count with a Lottie
 * animation, gift count, comment input, a say-hi or chat button and a more menu. bindBean stores
 * the DynamicBean and paints the views from it. Taps reach onClick, which hands likes to
 * onLikeClick: it updates the bean and views at once, sends DynamicLikeRequest, and rolls back if
 * the request fails. Results go back to the page through DynamicBottomListener and the likeState
 * and onClickHi lambdas. Views are found in onLayoutInflated, so every access to them is
 * null-safe.
 */
package com.melrilia.livo.dynamic.view

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.airbnb.lottie.LottieAnimationView
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.data.dynamic.DynamicBean
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.base.jump.IMChatActivityBuilder
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.DisplayUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.base.utils.formatLongCompact
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.CustomConstraint
import com.melrilia.livo.biz.baseui.anim.SimpleAnimatorListener
import com.melrilia.livo.biz.baseui.dialog.BottomActionDialogBuilder
import com.melrilia.livo.biz.baseui.dialog.SimpleBottomActionOnClickListener
import com.melrilia.livo.biz.baseui.dialog.bean.BottomActionBean
import com.melrilia.livo.biz.baseui.widget.main.SayHiView
import com.melrilia.livo.dynamic.manager.DynamicReportManager
import com.melrilia.livo.dynamic.request.DynamicDeleteRequest
import com.melrilia.livo.dynamic.request.DynamicLikeRequest
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.lib.utils.HLog
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Layout comes from getLayoutId and is wired in onLayoutInflated; the view itself is the shared
 * click listener for the like, count and collect views.
 */
class DynamicBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CustomConstraint(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * STATE_* values are matched against the state argument of bindBean; LIKE_TYPE_* is the type
     * sent with the like request.
     */
    companion object {
        const val STATE_NORMAL = 0
        const val STATE_FEED = 1
        const val STATE_DETAIL = 2
        const val LIKE_TYPE_LIKE = 1
        const val LIKE_TYPE_UNLIKE = 2
        const val TAG = "DynamicFooterView"
    }

    /**
     * Selected while the post is liked, and made invisible while the like animation plays.
     */
    private var likeIcon: ImageView? = null

    /**
     * 点赞数量展示View
     */
    private var likeCountView: TextView? = null
    /**
     * Despite its name, a tap here calls onCommentClick, the same as a tap on the gift count.
     */
    private var collectIcon: ImageView? = null

    /**
     * 礼物数量展示View
     */
    private var giftCountView: TextView? = null
    private var inputView: EditText? = null
    private var commentArea: View? = null
    private var sayHiView: SayHiView? = null
    /**
     * Played once when a like is added; tapping it toggles the like too.
     */
    private var likeAnim: LottieAnimationView? = null

    /**
     * 更多弹框中是否展示置顶选项
     */
    private var showCollectOption: Boolean = false
    /**
     * The bound post; applyLikeState changes its is_liked and like_count in place.
     */
    private var bean: DynamicBean? = null
    /**
     * Created on the first more-click on someone else's post, then reused.
     */
    private var reportManager: DynamicReportManager? = null

    var listener: DynamicBottomListener? = null

    /**
     * 点赞状态，用于通知页面去刷新点赞数据
     */
    var likeState: (likeCount: Long, state: Boolean) -> Unit = { _: Long, _: Boolean -> }

    /**
     * 打招呼回调
     */
    var onClickHi: ((bean: DynamicBean?) -> Unit)? = null
    /**
     * True from sending a like request until its callback runs; while set, onLikeClick and
     * requestLike return at once.
     */
    private val liking = AtomicBoolean(false)
    /**
     * Same guard for delete requests, so repeated taps do not send a second delete while one is
     * pending.
     */
    private val deleting = AtomicBoolean(false)
    private var showFooter: Boolean = true


    /**
     * With true, plays the animation once from frame zero and hides the static icon; with false,
     * hides the animation and shows the icon.
     */
    private fun setLikeAnim(playLikeAnima: Boolean) {
        likeAnim?.run {
            if (playLikeAnima) {
                visibility = View.VISIBLE
                addAnimatorListener(object : SimpleAnimatorListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Pins the last frame when playback ends, so the liked pose stays on
                        // screen.
                        frame = this@run.maxFrame.toInt()
                    }
                })
                progress = 0f
                repeatCount = 0
                playAnimation()
                likeIcon?.visibility = View.INVISIBLE
            } else {
                visibility = View.GONE
                likeIcon?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Writes is_liked, then moves like_count by +1 or -1 according to isLike() read after that
     * write. For example, count 10 unliked becomes 11 with applyLikeState(true), and
     * applyLikeState(false) brings it back to 10. The count moves on every call, so callers must
     * pass the opposite of the current state, or it drifts.
     */
    private fun applyLikeState(isLike: Boolean) {
        bean?.run {
            is_liked = if (isLike) 1 else 0
            like_count += if (this.isLike()) 1 else -1
            like_count = like_count
            setLikeStatus(this.isLike())
            setLikeCount(like_count)
        }
    }


    /**
     * 删除动态
     *
     * @param dynamic
     */
    private fun deletePost(dynamic: DynamicBean?) {
        if (dynamic == null) {
            return
        }
        // A delete already in flight makes this a no-op.
        if (deleting.get()) {
            return
        }
        val callback = object : SimpleModelRequestListener<Any>() {
            override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<Any>?) {
                // Clears the flag so the user can retry; an empty errMsg falls back to a stock
                // string resource.
                deleting.set(false)
                ToastUtils.showToastByText(if (TextUtils.isEmpty(errMsg)) StringUtils.getStringRes(R.string.IM) else errMsg)
            }

            override fun onSuccess(response: BizInfo<Any>) {
                // The response data is logged only when BizUtils.isFeatureDisabled() returns true.
                if (BizUtils.isFeatureDisabled()) {
                    HLog.logWarn(TAG, "doDeleteRequest:onResponse:data:" + response.data)
                }
                // Notifies the page with the bound bean; the page is expected to remove the post.
                listener?.onDeleted(bean)
                deleting.set(false)
            }
        }
        // The flag is set only after the request is created and sent.
        DynamicDeleteRequest.create().withPostId(dynamic.id).setListener(callback).createSimpleEngine()
        deleting.set(true)
    }

    /**
     * 执行点赞网络请求
     *
     * @param id         id
     * @param userId     userId
     * @param like       是否点赞
     * @param isFollowed isFollowed
     */
    private fun requestLike(id: String?, userId: String?, like: Boolean, isFollowed: Boolean) {
        if (liking.get()) {
            return
        }
        val callback = object : SimpleModelRequestListener<Any>() {
            override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<Any>?) {
                liking.set(false)
                // Rolls back the optimistic change. For example, a failed like runs
                // applyLikeState(false), which returns the count to its old value.
                applyLikeState(!like)
                ToastUtils.showToastByText(if (TextUtils.isEmpty(errMsg)) StringUtils.getStringRes(R.string.IM) else errMsg)
            }

            override fun onSuccess(response: BizInfo<Any>) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.logWarn(TAG, "doLikeRequest:onResponse:data:" + response.data)
                }
                liking.set(false)
            }
        }
        // true maps to LIKE_TYPE_LIKE (1), false to LIKE_TYPE_UNLIKE (2).
        val type = if (like) LIKE_TYPE_LIKE else LIKE_TYPE_UNLIKE
        DynamicLikeRequest.create().withPostId(id).withType(type).setListener(callback)
            .createSimpleEngine()
        liking.set(true)
    }

    /**
     * True only when the post author's uid equals the current user's uid; false when there is no
     * bean or no author.
     */
    private fun isSelfPost(): Boolean {
        return bean?.user?.let {
            TextUtils.equals(it.uid, BizUtils.getUid())
        } ?: false
    }

    private fun onLikeClick() {
        // While a like request is pending, a tap changes nothing, so the shown state stays the
        // one the server is sent.
        if (liking.get()) return
        bean?.run {
            if (!isLike()) {
                // The view changes before the request, so the tap responds without waiting for the
                // network.
                applyLikeState(true)
                setLikeAnim(true)
            } else {
                // Unliking stops showing the animation right away and brings back the static icon.
                likeAnim?.visibility = View.GONE
                likeIcon?.visibility = View.VISIBLE
                applyLikeState(false)
            }
            EventAgentWrapper.trackEventPairs("find_moment_like_click")
            // isLike() is read after applyLikeState, so the request carries the new target state.
            requestLike(id, user_id, isLike(), followed);
            // Sends the updated count and state to the page so it can refresh its copy.
            likeState(like_count, isLike())
        }
    }

    /**
     * On the user's own post, opens the delete or top dialog; on someone else's, opens the report
     * dialog on the listener's activity.
     */
    fun onMoreClick() {
        if (isSelfPost()) {
            showMoreDialog(bean)
        } else {
            bean?.run {
                if (reportManager == null) {
                    reportManager = DynamicReportManager()
                }
                reportManager?.showDialog(listener?.getActivity(), this)
            }
        }
    }

    /**
     * state defaults to 0, which is STATE_NORMAL. A null model clears bean and leaves the views as
     * they were.
     */
    fun bindBean(model: DynamicBean?, state: Int = 0) {
        this.bean = model
        if (model == null) {
            return
        }
        setLikeStatus(model.isLike())
        setLikeCount(model.like_count)
        setLikeAnim(model.playLikeAnima)
        setGiftCount(model.giftCount)
        setHiDisplay(model.user, sayHiView)
        // Only the comment-disabled case is styled here.
        if (!model.checkCommentEnable()) {
            inputView?.setHintTextColor(Color.parseColor("#40919da7"))
            inputView?.setBackgroundResource(R.drawable.bg_dynamic_details_input_disenable)
        }

        when (state) {
            STATE_FEED -> {
                likeIcon?.setImageResource(R.drawable.dynamic_like_status_selector)
                likeCountView?.setTextColor(Color.WHITE)
                giftCountView?.setTextColor(Color.WHITE)
            }
            STATE_DETAIL -> {
                // Enables the top option in showMoreDialog; no branch here sets it back to false.
                showCollectOption = true;
            }
            else -> {
                likeIcon?.setImageResource(R.drawable.dynamic_like_details_status_selector)
            }
        }
    }

    /**
     * Hidden for the current user's own post. playHiAnima picks start or stop, and is cleared when
     * the animation ends so a later bind does not replay it. The hi image shows when isDisplayHi
     * is set and the genders differ; otherwise the chat image shows.
     */
    private fun setHiDisplay(userInfo: BizUserInfo?, hiView: SayHiView?) {
        if (userInfo == null || hiView == null) {
            return
        }
        hiView.visibility = if (userInfo.uid == BizUtils.getUid()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        if (userInfo.playHiAnima) {
            hiView.startAnimation()
        } else {
            hiView.stopAnimation()
        }
        hiView.playAnimationEnd = {
            userInfo.playHiAnima = false
        }
        hiView.setDefaultImage(
            if (userInfo.isDisplayHi && userInfo.gender != BizUtils.gender) R.drawable.bt_main_hi else R.drawable.icon_btn_chat
        )
    }

    fun setShowFooter(showFooter: Boolean) {
        this.showFooter = showFooter
    }

    override fun getLayoutId(): Int = R.layout.A6

    /**
     * Finds the views and wires their clicks. The like views, count views and collect icon share
     * onClick; the comment area and hi button use single-click listeners.
     */
    override fun onLayoutInflated() {
        inputView = findViewById(R.id.Cm)
        inputView?.hint = StringUtils.getStringRes(R.string.Ic)
        likeIcon = findViewById(R.id.yk)
        likeIcon?.setOnClickListener(this)
        commentArea = findViewById(R.id.Dm)
        commentArea?.setOnSingleClickListener {
            listener?.onInputClick(bean)
        }

        sayHiView = findViewById(R.id.EH)
        sayHiView?.setOnSingleClickListener {
            // Same test as the image in setHiDisplay: the hi callback when the hi image shows,
            // otherwise an IM chat with the author.
            if (bean?.user?.isDisplayHi == true && bean?.user?.gender != BizUtils.gender) {
                onClickHi?.invoke(bean)
                EventAgentWrapper.trackEventPairs("find_moment_hi_click")
            } else {
                val uid = bean?.user?.uid
                val nickName = bean?.user?.nickname
                val avatar = bean?.user?.avatar
                IMChatActivityBuilder.create(uid)
                    .setUserName(nickName)
                    .setAvatar(avatar)
                    .setSourceData("dynamic")
                    .launchDefault()
                EventAgentWrapper.trackEventPairs("find_moment_chat_click")
            }
        }

        likeCountView = findViewById(R.id.oS)
        likeCountView?.setOnClickListener(this)

        likeAnim = findViewById(R.id.R1)
        likeAnim?.setOnClickListener(this)

        collectIcon = findViewById(R.id.xk)
        collectIcon?.setOnClickListener(this)

        giftCountView = findViewById(R.id.nS)
        giftCountView?.setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.xk,
            R.id.nS -> {
                listener?.onCommentClick(bean)
            }

            R.id.yk,
            R.id.oS,
            R.id.R1 -> {
                onLikeClick()
            }
        }
    }

    /**
     * 展示更多弹框
     */
    private fun showMoreDialog(dynamic: DynamicBean?) {
        // Returns without a dialog when there is no post, no activity, or the activity is
        // finishing.
        if (dynamic == null) {
            return
        }
        val activity = listener?.getActivity() ?: return
        if (activity.isFinishing) return
        val actions =
            BottomActionDialogBuilder.create(activity)
        // Action 2, top or un-top, is added only after a STATE_DETAIL bind; its label follows
        // isStickyTop().
        if (showCollectOption) {
            actions.addAction(
                2,
                if (!dynamic.isStickyTop()) StringUtils.getStringRes(R.string.vf) else StringUtils.getStringRes(
                    R.string.wf
                ),
                DisplayUtils.getColor(R.color.d6)
            )
        }

        actions.addAction(
            1,
            StringUtils.getStringRes(R.string.qJ),
            DisplayUtils.getColor(R.color.l8)
        ).setOnClickListener(
            object : SimpleBottomActionOnClickListener() {
                override fun onActionClick(model: BottomActionBean?, dialog: DialogFragment?) {
                    dialog?.dismissAllowingStateLoss()
                    if (model == null) {
                        return
                    }
                    // model.position is matched against the values 1 and 2 passed to addAction.
                    if (model.position == 1) {
                        deletePost(dynamic);
                        EventAgentWrapper.trackEventPairs("find_moment_delete_post_click")
                    } else if (model.position == 2) {
                        // Asks the page to flip the top state; the bean is not changed here.
                        listener?.onTopChanged(dynamic, !dynamic.isStickyTop())
                    }
                }
            }
        )
            .addCancelAndShow()
    }

    fun setGiftCount(count: Long) {
        // formatLongCompact turns the raw count into compact text for the view.
        giftCountView?.text = count.formatLongCompact()
    }

    fun setLikeCount(count: Long) {
        likeCountView?.text = count.formatLongCompact()
    }

    fun setLikeStatus(status: Boolean) {
        // isSelected on both the icon and the count carries the liked state.
        likeIcon?.isSelected = status
        likeCountView?.isSelected = status
    }

    /**
     * Implemented by the hosting page. getActivity supplies the host for dialogs; a null return
     * means no more or report dialog is shown.
     */
    interface DynamicBottomListener {
        fun onCommentClick(dynamic: DynamicBean?);

        //评论输入框点击事件
        fun onInputClick(dynamic: DynamicBean?);

        //动态顶置事件
        fun onTopChanged(dynamic: DynamicBean?, isTop: Boolean);

        //动态删除回调
        fun onDeleted(dynamic: DynamicBean?);

        //获取页面
        fun getActivity(): Activity?;
    }
}
