/*
 * Shows the action footer of one post (a `DynamicBean`): like, gift and comment counts, plus a
 * "more" button, and handles taps on each of them. `bind` copies the post's counts and like state
 * into the views and applies a per-mode style. `onClick` routes every tap by view id: it sends a
 * tracking event, then likes, opens comments, forwards a gift tap, or opens a management or report
 * dialog. A like is applied to the bean and views first, then sent to the server and reversed if
 * the request fails; delete goes through a bottom dialog and reports success through
 * `DynamicFooterListener`. The view fields stay null until `onLayoutInflated` assigns them, and
 * every access to them is a safe call.
 */
package com.melrilia.livo.dynamic.view

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.data.dynamic.DynamicBean
import com.melrilia.livo.biz.base.jump.arouter.RouterConfig
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.DisplayUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.base.utils.formatIntCompact
import com.melrilia.livo.biz.base.utils.formatLongCompact
import com.melrilia.livo.biz.base.utils.showDialogSafely
import com.melrilia.livo.biz.baseui.CustomConstraint
import com.melrilia.livo.biz.baseui.anim.SimpleAnimatorListener
import com.melrilia.livo.biz.baseui.dialog.BottomActionDialogBuilder
import com.melrilia.livo.biz.baseui.dialog.SimpleBottomActionOnClickListener
import com.melrilia.livo.biz.baseui.dialog.bean.BottomActionBean
import com.melrilia.livo.dynamic.dialog.DynamicCommentPerDialog
import com.melrilia.livo.dynamic.manager.DynamicReportManager
import com.melrilia.livo.dynamic.request.DynamicDeleteRequest
import com.melrilia.livo.dynamic.request.DynamicLikeRequest
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.lib.utils.HLog
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 状态页底部，支持操作的底部view。
 */
class DynamicFooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CustomConstraint(context, attrs, defStyleAttr), View.OnClickListener {
    /**
     * The `MODE_*` values select the styling branch in `bind`; any value other than `MODE_DETAILS`
     * or `MODE_LIST` takes the default branch. The `ACTION_*` values are the positions given to
     * `addAction` and matched again against `actionBean.position` in `onActionClick`.
     */
    companion object {
        const val TAG = "DynamicFooterView"
        const val MODE_DEFAULT = 0  // 默认形态
        const val MODE_DETAILS = 1  // 详情页形态
        const val MODE_LIST = 2

        const val ACTION_DELETE = 1 // 删除
        const val ACTION_EDIT = 2 // 置顶/取消置顶
        const val ACTION_COMMENT_SETTING = 3 // 评论设置
    }

    // 更多
    private var moreIcon: ImageView? = null
    private var likeIcon: ImageView? = null
    private var likeCountView: TextView? = null
    private var giftIcon: ImageView? = null
    private var giftCountView: TextView? = null
    private var commentCountView: TextView? = null
    private var commentIcon: ImageView? = null

    private var likeAnimView: LottieAnimationView? = null

    /**
     * Set to true only by a `MODE_LIST` bind and never reset, so a view once bound in list mode
     * keeps offering the sticky-top action on later binds.
     */
    private var showEditAction = false

    /**
     * The post currently shown; `doLikeLocal` and the comment-visibility callback change it in
     * place rather than replacing it.
     */
    private var bean: DynamicBean? = null
    private var reportManager: DynamicReportManager? = null           // 举报
    var footerListener: DynamicFooterListener? = null
    /**
     * Called after every accepted like tap with the updated count and state, so a caller can
     * mirror the change elsewhere.
     */
    var likeState: (count: Long, isLike: Boolean) -> Unit = { _, _ -> }
    /**
     * Sent as `post_from` in every click event and passed to the details page when comments are
     * opened.
     */
    var filledPointFrom: String = ""
    var onClickComment: () -> Unit = {}

    /**
     * Cleared by both the success and the failure callback, so only one like request runs at a
     * time.
     */
    private val likeRequesting = AtomicBoolean(false) //  点赞请求是否正在进行中
    private val deleteRequesting = AtomicBoolean(false) //  删除(撤回)请求是否正在进行中

    private var footerVisible = true

    /**
     * Sets `is_liked` and moves the count by one in the direction of the new state; for example,
     * 10 with `isLike` true becomes 11, and a later call with false returns it to 10. The previous
     * state is not checked, so callers pass the opposite of the current state.
     */
    private fun doLikeLocal(isLike: Boolean) {
        bean?.let { dynamic ->
            dynamic.is_liked = if (isLike) 1 else 0
            dynamic.like_count += if (dynamic.isLike()) 1 else -1
            dynamic.like_count = dynamic.like_count
            setLikeStatus(dynamic.isLike())
            setLikeCount(dynamic.like_count)
        }
    }

    /**
     * 删除动态
     */
    private fun doDeleteRequest(dynamic: DynamicBean?) {
        // With no post there is nothing to delete, and the call returns without touching the
        // in-flight flag.
        if (dynamic == null) {
            return
        }
        // 防止在 "请求正在进行" 的过程中 重复请求
        if (deleteRequesting.get()) {
            return
        }
        val request = DynamicDeleteRequest.create()
            .withPostId(dynamic.id)
            .setListener(object : SimpleModelRequestListener<Any?>() {
                // Clears the flag so the user can retry, then shows the server message or, when it
                // is empty or null, a string resource instead.
                override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<Any?>?) {
                    deleteRequesting.set(false)
                    ToastUtils.showToastByText(
                        if (TextUtils.isEmpty(errMsg)) StringUtils.getStringRes(R.string.IM) else errMsg
                    )
                }

                override fun onSuccess(response: BizInfo<Any?>) {
                    // The response data is logged only when `isFeatureDisabled` returns true.
                    if (BizUtils.isFeatureDisabled()) {
                        HLog.i(TAG, "doDeleteRequest:onResponse:data:${response.data}")
                    }
                    // This passes the dynamic argument the request was sent for, not the bean bound
                    // when the callback fires.
                    footerListener?.onDeleteSuccess(dynamic)
                    // The flag is cleared only after the listener has been told, so a second
                    // delete cannot start before the removal is handled.
                    deleteRequesting.set(false)
                }
            })
        request.createSimpleEngine()
        // The flag is set right after the engine is created; both callbacks reset it.
        deleteRequesting.set(true)
    }

    /**
     * Request type 1 means like and 2 means unlike; `isLike` is the state after the local toggle,
     * not the state before the tap.
     */
    private fun doLikeRequest(postId: String?, targetUid: String?, isLike: Boolean, followed: Boolean) {
        // 防止在 "请求正在进行" 的过程中 重复请求
        if (likeRequesting.get()) {
            return
        }
        val request = DynamicLikeRequest.create()
            .withPostId(postId)
            .withType(if (isLike) 1 else 2)
            .setListener(object : SimpleModelRequestListener<Any?>() {
                override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<Any?>?) {
                    likeRequesting.set(false)
                    // Reverses the local change made before the request: a tap that took 10 to 11
                    // liked goes back to 10 and not liked here.
                    doLikeLocal(!isLike)
                    ToastUtils.showToastByText(
                        if (TextUtils.isEmpty(errMsg)) StringUtils.getStringRes(R.string.IM) else errMsg
                    )
                }

                override fun onSuccess(response: BizInfo<Any?>) {
                    if (BizUtils.isFeatureDisabled()) {
                        HLog.i(TAG, "doLikeRequest:onResponse:data:${response.data}")
                    }
                    likeRequesting.set(false)
                }
            })
        request.createSimpleEngine()
        likeRequesting.set(true)
    }

    /**
     * The post counts as the user's own only when its author uid equals the current uid; a missing
     * bean or user gives false.
     */
    private fun isOwnPost(): Boolean {
        return bean?.user?.let { user -> TextUtils.equals(user.uid, BizUtils.getUid()) } ?: false
    }

    /**
     * Order matters here: the bean is toggled first, so the request and `likeState` both read the
     * new state and count.
     */
    private fun onLikeClick() {
        // While a like request is pending, a tap changes nothing, so the shown state stays the
        // one the server is sent.
        if (likeRequesting.get()) return
        bean?.let { dynamic ->
            if (!dynamic.isLike()) {
                // Liking plays the animation, which hides the static icon.
                doLikeLocal(true)
                setLikeAnim(true)
            } else {
                // Unliking stops showing the animation so the static icon, now deselected, is
                // visible again.
                likeAnimView?.visibility = GONE
                likeIcon?.visibility = VISIBLE
                doLikeLocal(false)
            }
            EventAgentWrapper.trackEventPairs(
                "find_moment_like_click"
            )
            doLikeRequest(dynamic.id, dynamic.user_id, dynamic.isLike(), dynamic.followed)
            likeState(dynamic.like_count, dynamic.isLike())
        }
    }

    private fun onMoreClick() {
        // The author gets the management dialog; anyone else gets the report dialog for the same
        // post.
        if (isOwnPost()) {
            showDeleteDialog(bean)
        } else {
            bean?.let { dynamicBean ->
                if (reportManager == null) {
                    reportManager = DynamicReportManager()
                }
                reportManager?.showDialog(footerListener?.getActivity(), dynamicBean)
            }
        }
    }

    override fun getLayoutId(): Int
        = R.layout.E6

    /**
     * Stores the model before the null check, so a null model clears `bean` but leaves the views
     * showing the previous post. Mode styling is only added, never undone: after a `MODE_DETAILS`
     * bind, the white tints stay when the view is later bound in another mode.
     */
    fun bind(model: DynamicBean?, mode: Int = MODE_DEFAULT) {
        bean = model
        bean ?: return
        setLikeStatus(model?.isLike() ?: false)
        setLikeCount(model?.like_count ?: 0)
        // Whether the like animation replays on bind comes from the post's own flag, not from its
        // like state.
        setLikeAnim(model?.playLikeAnima ?: false)
        setGiftCount(model?.giftCount ?: 0)
        setCommentCount(model?.totalCommentNums ?: 0)

        when (mode) {
            MODE_DETAILS -> {
                moreIcon?.setColorFilter(Color.WHITE)
                likeIcon?.setImageResource(R.drawable.dynamic_like_status_selector)
                likeCountView?.setTextColor(Color.WHITE)
                giftCountView?.setTextColor(Color.WHITE)
                commentCountView?.setTextColor(Color.WHITE)
                commentIcon?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            }
            MODE_LIST -> {
                showEditAction = true
            }
            else -> {
                likeIcon?.setImageResource(R.drawable.dynamic_like_details_status_selector)
            }
        }
    }

    /**
     * Nothing is shown when there is no listener, it returns no activity, or the activity is
     * finishing. Delete is always offered; sticky-top appears only in list mode, and comment
     * settings only when `checkCommentEnable` passes.
     */
    private fun showDeleteDialog(bean: DynamicBean?) {
        if (bean == null) {
            return
        }
        footerListener?.getActivity()?.let {
            if (it.isFinishing) {
                return
            }
            val builder = BottomActionDialogBuilder.create(it)
            if (showEditAction) {
                builder.addAction(
                    ACTION_EDIT,
                    if (!bean.isStickyTop())
                        StringUtils.getStringRes(R.string.vf)
                    else
                        StringUtils.getStringRes(R.string.wf),
                    DisplayUtils.getColor(R.color.d6)
                )
            }
            if (bean.checkCommentEnable()) {
                builder.addAction(
                    ACTION_COMMENT_SETTING,
                    StringUtils.getStringRes(R.string.Qc),
                    DisplayUtils.getColor(R.color.d6)
                )
            }
            builder.addAction(ACTION_DELETE, StringUtils.getStringRes(R.string.qJ), DisplayUtils.getColor(R.color.l8))
                .setOnClickListener(object : SimpleBottomActionOnClickListener() {
                    override fun onActionClick(actionBean: BottomActionBean?, dialog: DialogFragment?) {
                        // The dialog is dismissed before the action runs, allowing state loss so
                        // the dismissal does not fail after the activity has saved its state.
                        dialog?.dismissAllowingStateLoss()
                        when (actionBean?.position) {
                            ACTION_EDIT -> {
                                EventAgentWrapper.trackEventPairs(
                                    "post_more_click",
                                    Pair("post_id", this@DynamicFooterView.bean?.id.toString()),
                                    Pair("post_type", this@DynamicFooterView.bean?.contentType.toString()),
                                    Pair("edit", "1")
                                )
                                // Passes the requested new state, which is the inverse of the
                                // current one.
                                footerListener?.onStickyTopChanged(bean, !bean.isStickyTop())
                            }
                            ACTION_COMMENT_SETTING -> {
                                EventAgentWrapper.trackEventPairs(
                                    "post_more_click",
                                    Pair("post_id", this@DynamicFooterView.bean?.id.toString()),
                                    Pair("post_type", this@DynamicFooterView.bean?.contentType.toString()),
                                    Pair("edit", "3")
                                )
                                (ActivityUtils.getTopActivity() as? FragmentActivity)?.let { topActivity ->
                                    val commentDialog = DynamicCommentPerDialog()
                                    commentDialog.dynamicBean = bean
                                    commentDialog.contentText = this@DynamicFooterView.bean?.id ?: ""
                                    commentDialog.selectedAction = this@DynamicFooterView.bean?.commentVisible ?: 0
                                    // 评论可见范围修改后同步到当前动态
                                    commentDialog.visibleCallback = { visible: Int ->
                                        this@DynamicFooterView.bean?.commentVisible = visible
                                    }
                                    commentDialog.showDialogSafely(
                                        topActivity.supportFragmentManager,
                                        "DynamicCommentPerDialog"
                                    )
                                }
                            }
                            ACTION_DELETE -> {
                                // Deletes the post captured when the dialog opened, then sends the
                                // two tracking events.
                                doDeleteRequest(bean)
                                EventAgentWrapper.trackEventPairs("find_moment_delete_post_click")
                                EventAgentWrapper.trackEventPairs(
                                    "post_more_click",
                                    Pair("post_id", this@DynamicFooterView.bean?.id.toString()),
                                    Pair("post_type", this@DynamicFooterView.bean?.contentType.toString()),
                                    Pair("edit", "2")
                                )
                            }
                        }
                    }
                })
                .show()
        }
    }


    /**
     * A null count is shown as 0.
     */
    private fun setCommentCount(count: Int?) {
        commentCountView?.text = (count ?: 0).formatIntCompact()
    }

    // 播放likeIcon动画
    private fun setLikeAnim(isPlayLikeAnima: Boolean) {
        likeAnimView?.let { animView->
            if (isPlayLikeAnima) {
                animView.visibility = VISIBLE
                // Earlier listeners are removed so that repeated plays do not stack end handlers.
                animView.removeAllAnimatorListeners()
                animView.addAnimatorListener(object : SimpleAnimatorListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Holds the animation on its last frame after it finishes, so the liked
                        // state stays on screen.
                        animView.frame = animView.maxFrame.toInt()
                    }
                })
                animView.progress = 0f
                animView.repeatCount = 0
                animView.playAnimation()
                // INVISIBLE rather than GONE keeps the icon's layout space while the animation is
                // drawn in its place.
                likeIcon?.visibility = INVISIBLE
            } else {
                animView.visibility = GONE
                likeIcon?.visibility = VISIBLE
            }
        }
    }

    private fun setLikeCount(count: Long) {
        likeCountView?.text = count.formatLongCompact()
    }

    /**
     * The selected state drives the like selectors of both the icon and the count text.
     */
    private fun setLikeStatus(isLike: Boolean) {
        likeIcon?.isSelected = isLike
        likeCountView?.isSelected = isLike
    }

    /**
     * Public so a caller can update the gift count without rebinding the whole post.
     */
    fun setGiftCount(count: Long) {
        giftCountView?.text = count.formatLongCompact()
    }

    /**
     * Implemented by the host: `getActivity` supplies the window for the dialogs, and the other
     * methods receive sticky-top, delete and gift events.
     */
    interface DynamicFooterListener {
        fun onStickyTopChanged(dynamic: DynamicBean?, isTop: Boolean)
        fun onDeleteSuccess(dynamic: DynamicBean?)
        fun onGiftClick(dynamic: DynamicBean?)
        fun getActivity(): Activity?
    }

    fun setFooterVisible(shouldVisible: Boolean) {
        footerVisible = shouldVisible
    }

    /**
     * Each id group sends `post_click` with its own `post_section` code before acting: 5 for like
     * (animation, icon, count), 4 for comments, 6 for gifts, 8 for more. The counts in the event
     * are read before the action, so a like event carries the count from before the tap.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.R1, R.id.yk, R.id.oS -> {
                    //  记录点击事件
                    EventAgentWrapper.trackEventPairs(
                        "post_click",
                        Pair("post_id", bean?.id.toString()),
                        Pair("post_type", bean?.contentType.toString()),
                        Pair("post_from", filledPointFrom),
                        Pair("post_section", "5"),
                        Pair("comment_cnt", bean?.totalCommentNums.toString()),
                        Pair("like_cnt", bean?.like_count.toString()),
                        Pair("gift_cnt", bean?.giftCount.toString())
                    )
                    onLikeClick()
                }
                R.id.lS, R.id.wk -> {
                    //  记录点击事件
                    EventAgentWrapper.trackEventPairs(
                        "post_click",
                        Pair("post_id", bean?.id.toString()),
                        Pair("post_type", bean?.contentType.toString()),
                        Pair("post_from", filledPointFrom),
                        Pair("post_section", "4"),
                        Pair("comment_cnt", bean?.totalCommentNums.toString()),
                        Pair("like_cnt", bean?.like_count.toString()),
                        Pair("gift_cnt", bean?.giftCount.toString())
                    )
                    // 跳转到详情评论
                    bean?.run {
                        // A post with a null id opens the details page with an empty id;
                        // `onClickComment` runs after the page is opened.
                        RouterConfig.Dynamic.openDetails(
                            id?:"", filledPointFrom, true)
                    }
                    onClickComment()
                }
                R.id.nS, R.id.xk -> {
                    //  记录点击事件
                    EventAgentWrapper.trackEventPairs(
                        "post_click",
                        Pair("post_id", bean?.id.toString()),
                        Pair("post_type", bean?.contentType.toString()),
                        Pair("post_from", filledPointFrom),
                        Pair("post_section", "6"),
                        Pair("comment_cnt", bean?.totalCommentNums.toString()),
                        Pair("like_cnt", bean?.like_count.toString()),
                        Pair("gift_cnt", bean?.giftCount.toString())
                    )
                    footerListener?.onGiftClick(bean)
                }
                R.id.Ak -> {
                    //  记录点击事件
                    EventAgentWrapper.trackEventPairs(
                        "post_click",
                        Pair("post_id", bean?.id.toString()),
                        Pair("post_type", bean?.contentType.toString()),
                        Pair("post_from", filledPointFrom),
                        Pair("post_section", "8"),
                        Pair("comment_cnt", bean?.totalCommentNums.toString()),
                        Pair("like_cnt", bean?.like_count.toString()),
                        Pair("gift_cnt", bean?.giftCount.toString())
                    )
                    onMoreClick()
                }
            }
        }
    }

    /**
     * Looks up each child and registers this view as its click handler; the ids here must match
     * the groups in `onClick`, or taps on a child do nothing.
     */
    override fun onLayoutInflated() {
        moreIcon = findViewById(R.id.Ak)
        moreIcon?.setOnClickListener(this)

        likeIcon = findViewById(R.id.yk)
        likeIcon?.setOnClickListener(this)

        likeCountView = findViewById(R.id.oS)
        likeCountView?.setOnClickListener(this)

        likeAnimView = findViewById(R.id.R1)
        likeAnimView?.setOnClickListener(this)

        giftIcon = findViewById(R.id.xk)
        giftIcon?.setOnClickListener(this)

        giftCountView = findViewById(R.id.nS)
        giftCountView?.setOnClickListener(this)

        commentCountView = findViewById(R.id.lS)
        commentCountView?.setOnClickListener(this)

        commentIcon = findViewById(R.id.wk)
        commentIcon?.setOnClickListener(this)
    }
}
