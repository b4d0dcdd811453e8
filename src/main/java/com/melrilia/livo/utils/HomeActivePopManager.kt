/*
 * Shows at most one floating promotional view on the home screen, chosen by a server response, and
 * keeps it current. attach stores the host context, container and fragment manager, registers for
 * socket messages and fetches; each response goes to setupActivePop, which either delays display
 * with a show countdown or inflates one of four layouts by popupType, makes it draggable, wires
 * its tap and starts a finish countdown that refetches at zero. Socket messages, refreshOnResume
 * and refreshIfPending refetch only when their conditions on the current state hold. All state
 * lives in this singleton object, so each attach must be paired with release, which drops host
 * references and timers.
 */
package com.melrilia.livo.utils

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BaseSocketBean
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.event.FirstSVIPEvent
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.socket.SocketObserveManager
import com.melrilia.livo.biz.base.task.ICompleteEvent
import com.melrilia.livo.biz.base.task.LTaskApi
import com.melrilia.livo.biz.base.task.TaskToken
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.DateUtils
import com.melrilia.livo.biz.base.utils.JumpUtils
import com.melrilia.livo.biz.base.utils.enableDragWithTapCallback
import com.melrilia.livo.biz.base.utils.setViewInvisible
import com.melrilia.livo.databinding.LayoutMainChargeGiftBagBinding
import com.melrilia.livo.databinding.LayoutMainFirstChargeBinding
import com.melrilia.livo.databinding.LayoutMainFirstSvipBinding
import com.melrilia.livo.databinding.LayoutMainTaskBinding
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.main.dialog.NewUserTaskDescDialog
import com.melrilia.livo.main.my.task.TaskCenterActivity
import com.melrilia.livo.main.my.task.data.TaskCenterBean
import com.melrilia.livo.main.request.HomeActivePopRequest
import com.melrilia.livo.manager.EventBusManager
import com.melrilia.livo.payment.FirstChargeManager
import com.melrilia.livo.payment.data.BizFirstChargeInfo
import com.melrilia.livo.payment.data.BizFirstChargeSocketInfo
import com.melrilia.livo.payment.data.FirstChargeGiftBagBean
import com.melrilia.livo.payment.data.FirstSVIPInfo
import com.melrilia.livo.payment.ui.FirstChargeDialog
import com.melrilia.livo.payment.ui.FirstChargeTestDialog
import com.melrilia.livo.payment.ui.FirstSVIPDialog

// ==================== HomeActivePopManager - 首页悬浮窗管理器 ====================
@SuppressLint("StaticFieldLeak")
object HomeActivePopManager : SocketObserveManager.SocketMessageObserve {

    /**
     * Set by attach and used to inflate the pop layouts and to open H5 pages; release clears it.
     */
    private var context: Context? = null

    /**
     * Holds at most one pop view, because setupActivePop and addPopView both clear it before
     * adding.
     */
    private var popContainer: ViewGroup? = null
    /**
     * Passed into setupActivePop, where the tap handlers capture it to show dialogs.
     */
    private var fragmentManager: FragmentManager? = null

    //首充弹窗
    private var firstChargeBinding: LayoutMainFirstChargeBinding? = null
    //首充限时充值页
    private var chargeGiftBagBinding: LayoutMainChargeGiftBagBinding? = null
    //首充礼包
    private var firstSvipBinding: LayoutMainFirstSvipBinding? = null
    //新手任务
    private var taskBinding: LayoutMainTaskBinding? = null

    // 双倒计时器，管理弹窗显示持续时间和销毁倒计时
    private var showCountdownTask: TaskToken? = null
    /**
     * Each timer is cancelled before it is restarted, so at most one of each ticks at a time.
     */
    private var finishCountdownTask: TaskToken? = null

    // 当前弹窗类型
    private var popupType: Int = 0
    /**
     * Sent with every request and replaced by the server's value on each setup, including setups
     * that only start the show countdown.
     */
    private var popupToken: String? = ""
    /**
     * refreshIfPending refetches while this is 1, as set from the last response's isActive.
     */
    private var activeStatus: Int = 0

    /**
     * Set by markPending and consumed by refreshIfPending.
     */
    private var pendingRefresh: Boolean = false

    /**
     * 附加到 Activity
     */
    fun attach(context: Context?, container: ViewGroup?, fm: FragmentManager?) {
        // A null argument makes attach return before any field changes, so references from an
        // earlier attach stay in place.
        if (context == null) return
        if (container == null) return
        if (fm == null) return

        popContainer = container

        this.context = context
        fragmentManager = fm

        // 注册 Socket 监听
        SocketObserveManager.addObserver(this)

        // 拉取数据
        fetchActivePop()
    }

    /**
     * 刷新（新手任务类型）
     */
    fun refreshOnResume() {
        // 当前为新手任务悬浮窗时刷新
        if (popupType == 3) {
            // Other pop types are not refetched on resume.
            fetchActivePop()
        }
    }

    /**
     * 活动状态为1或已标记待刷新时重新拉取
     */
    fun refreshIfPending() {
        if (activeStatus == 1 || pendingRefresh) {
            // Cleared before the fetch so that one markPending call causes only one refetch.
            pendingRefresh = false
            fetchActivePop()
        }
    }

    /**
     * 标记需要刷新
     */
    fun markPending() {
        pendingRefresh = true
    }

    /**
     * 释放资源
     */
    fun release() {
        // The views, timers, host references and bindings are dropped; popupType and popupToken
        // keep their values.
        popContainer?.removeAllViews()
        popContainer = null
        context = null
        fragmentManager = null
        firstChargeBinding = null
        chargeGiftBagBinding = null
        firstSvipBinding = null
        taskBinding = null

        // 取消计数器
        showCountdownTask?.cancel()
        finishCountdownTask?.cancel()

        // After removal, onMessage no longer triggers fetches for this object.
        SocketObserveManager.removeObserver(this)
    }

    // ==================== Socket 监听 ====================
    override fun onMessage(code: String, msg: String) {
        // Only codes "1019" and "1015" are handled; any other code is ignored.
        when (code) {
            // 当前为首充SVIP悬浮弹窗时刷新
            "1019" -> {
                if (popupType == 2) {
                    fetchActivePop()
                }
            }

            // 首充消息
            "1015" -> {
                // Any parse failure is swallowed, so a malformed message causes no refresh.
                try {
                    val type = object : TypeToken<BaseSocketBean<BizFirstChargeSocketInfo>>() {}.type
                    val socketBean = Gson().fromJson<BaseSocketBean<BizFirstChargeSocketInfo>>(msg, type)

                    val socketInfo = socketBean?.extends

                    // extends.type 0 refreshes only while popupType is 4, and type 1 only while it
                    // is 1; for example, type 0 arriving while type 1 is shown does nothing.
                    socketInfo?.let {
                        // 充值礼包悬浮弹窗
                        if (it.type == 0 && popupType == 4) {
                            fetchActivePop()
                        } else if (it.type == 1 && popupType == 1) {
                            // 首充悬浮弹窗
                            fetchActivePop()
                        }
                    }

                } catch (e: Exception) {}

            }
        }
    }

    /**
     * 拉取数据
     */
    private fun fetchActivePop() {
        // The request carries the last popup token and the comma-separated shown types, such as
        // "1,4,"; only onSuccess is handled, so a failed request leaves the current pop unchanged.
        HomeActivePopRequest.create()
            .setPopupToken(popupToken)
            .setPoppedTypes(shownPopupTypes)
            .setListener(object : SimpleModelRequestListener<ActivePopInfo>() {
                override fun onSuccess(response: BizInfo<ActivePopInfo>?) {
                    val activePopInfo = response?.data
                    // A response with no data cancels both timers and empties the container, so
                    // the pop disappears.
                    if (activePopInfo != null) {
                        // The current fields are passed in; after release they are null and
                        // setupActivePop returns without drawing.
                        setupActivePop(fragmentManager, popContainer, activePopInfo)
                    } else {
                        showCountdownTask?.cancel()
                        finishCountdownTask?.cancel()
                        popContainer?.removeAllViews()
                    }

                }
            }).createEngine()
    }

    /**
     * 设置悬浮窗
     */
    private fun setupActivePop(fm: FragmentManager?, container: ViewGroup?, activePopInfo: ActivePopInfo) {
        if (fm == null) return
        if (container == null) return

        // Emptied first, so the container also stays empty while a show countdown runs.
        container.removeAllViews()

        this.popupToken = activePopInfo.popupToken
        activeStatus = activePopInfo.isActive

        // 如果持续时间>0，启动倒计时，不直接显示
        showCountdownTask?.cancel()
        // With triggerDuration 5, nothing is shown and a refetch happens once the show countdown
        // reaches zero; popupType keeps its previous value on this path, so the refresh checks
        // still use the old type.
        if (activePopInfo.triggerDuration > 0) {
            startShowCountdown(activePopInfo.triggerDuration)
            return
        }

        popupType = activePopInfo.popupType
        // The type is recorded before parsing, so it is reported as shown even if popupInfo later
        // fails to parse.
        recordPopupType(popupType)
        when (popupType) {
            // 首充弹窗
            1 -> {
                firstChargeBinding = LayoutMainFirstChargeBinding.inflate(LayoutInflater.from(context))
                // If popupInfo is null or unparsable, the method returns with the container empty
                // and no new countdown started.
                val firstChargeInfo = parseJson(activePopInfo.popupInfo, BizFirstChargeInfo::class.java) ?: return

                val binding = firstChargeBinding

                addPopView(container, binding?.root) {

                    //点击悬浮窗
                    EventAgentWrapper.trackEventPairs("floating_enter_click", "enter_name" to "1")

                    FirstChargeManager.cachedInfo = firstChargeInfo
                    FirstChargeManager.source = "OnLine"
                    // "default" selects FirstChargeDialog; any other style, null included, selects
                    // FirstChargeTestDialog.
                    if (firstChargeInfo.style == "default") {
                        FirstChargeDialog().showDialog(fm, null)
                    } else {
                        FirstChargeTestDialog().showDialog(fm, null)
                    }

                }

                // 首充弹窗
                EventAgentWrapper.trackEventPairs("floating_enter_expo", "enter_name" to "1")

                // Set before the first tick so the remaining time shows at once instead of after
                // one second.
                binding?.countdownTV?.text = DateUtils.formatDuration(firstChargeInfo.countDown)
                startFinishCountdown(firstChargeInfo.countDown.toInt()) {
                    // Reads the field rather than the local binding, so once release nulls it,
                    // ticks update nothing.
                    firstChargeBinding?.countdownTV?.text = DateUtils.formatDuration(it)
                }

            }

            // 2、首充SVIP
            2 -> {
                firstSvipBinding = LayoutMainFirstSvipBinding.inflate(LayoutInflater.from(context))
                val firstSVIPInfo = parseJson(activePopInfo.popupInfo, FirstSVIPInfo::class.java) ?: return

                val binding = firstSvipBinding

                addPopView(container, binding?.root) {

                    //点击悬浮窗
                    EventAgentWrapper.trackEventPairs("floating_enter_click", "enter_name" to "2")

                    val firstSVIPDialog = FirstSVIPDialog()

                    // Only non-null texts override the dialog's own values.
                    firstSVIPInfo.topDescription?.let {
                        firstSVIPDialog.labelText = it
                    }

                    firstSVIPInfo.giftDescription?.let {
                        firstSVIPDialog.titleText = it
                    }

                    firstSVIPInfo.topTips?.let {
                        firstSVIPDialog.tipsText = it
                    }

                    firstSVIPDialog.apply {
                        countdown = firstSVIPInfo.remainingTime
                        giftList = firstSVIPInfo.giftConfig
                    }.showDialog(fm, null)

                }

                // 首充SVIP弹窗
                EventAgentWrapper.trackEventPairs("floating_enter_expo", "enter_name" to "2")

                binding?.countdownTV?.text = DateUtils.formatDuration(firstSVIPInfo.remainingTime)
                startFinishCountdown(firstSVIPInfo.remainingTime.toInt()) {
                    firstSvipBinding?.countdownTV?.text = DateUtils.formatDuration(it)

                    // Each tick also posts the remaining time on the default event bus.
                    EventBusManager.getInstance().getDefaultBus().post(FirstSVIPEvent(it))
                }

            }

            // 4、人群包充值礼包
            4 -> {
                chargeGiftBagBinding = LayoutMainChargeGiftBagBinding.inflate(LayoutInflater.from(context))
                val chargeGiftBagInfo = parseJson(activePopInfo.popupInfo, FirstChargeGiftBagBean::class.java) ?: return

                val binding = chargeGiftBagBinding

                addPopView(container, binding?.root) {

                    //点击悬浮窗
                    EventAgentWrapper.trackEventPairs("floating_enter_click", "enter_name" to "3")

                    // With no goto URL, a tap only records the click event.
                    val gotoUrl = chargeGiftBagInfo.goto ?: return@addPopView
                    EventAgentWrapper.trackEventPairs(
                        "limit_time_charge_page_expo",
                        "issue_type" to "2",
                        "good_id" to (chargeGiftBagInfo.goodId ?: ""),
                    )
                    openH5Page(gotoUrl)
                }

                // 首充1.0-限时礼包悬浮弹窗
                EventAgentWrapper.trackEventPairs("floating_enter_expo", "enter_name" to "3")

                binding?.tipsTV?.text = chargeGiftBagInfo.leftCountDesc
                // A blank leftCountDesc hides both the tips text and its arrow.
                binding?.tipsTV?.setViewInvisible(chargeGiftBagInfo.leftCountDesc.isBlank())
                binding?.arrowIV?.setViewInvisible(chargeGiftBagInfo.leftCountDesc.isBlank())

                binding?.countdownTV?.text = DateUtils.formatDuration(chargeGiftBagInfo.countdown.toLong())
                startFinishCountdown(chargeGiftBagInfo.countdown) {
                    chargeGiftBagBinding?.countdownTV?.text = DateUtils.formatDuration(it)
                }

                //首次出现H5自动拉起
                if (chargeGiftBagInfo.firstPopped == 1) {
                    chargeGiftBagInfo.goto?.let {
                        EventAgentWrapper.trackEventPairs(
                            "limit_time_charge_page_expo",
                            "issue_type" to "1",
                            "good_id" to (chargeGiftBagInfo.goodId ?: ""),
                        )
                        openH5Page(it)
                    }

                }
            }

            // 3、新手任务
            3 -> {
                taskBinding = LayoutMainTaskBinding.inflate(LayoutInflater.from(context))
                val taskBean = parseJson(activePopInfo.popupInfo, TaskCenterBean::class.java) ?: return

                val binding = taskBinding

                val clickListener: () -> Unit = label@{

                    val newUserTasks = taskBean.newUserTasks

                    // A tap is ignored when there are no new-user tasks; otherwise only the first
                    // task is used and must be non-null.
                    if (newUserTasks.isNullOrEmpty()) return@label

                    val task = newUserTasks[0] ?: return@label

                    //点击悬浮窗
                    EventAgentWrapper.trackEventPairs("floating_enter_click", "enter_name" to "4")
                    EventAgentWrapper.trackEventPairs("novice_tutorial_click")

                    // Gender "M" opens the task description dialog for that task; any other value
                    // opens the task center activity.
                    if (BizUtils.gender == "M") {
                        NewUserTaskDescDialog().apply {
                            taskInfo = task
                        }.showDialog(fm, null)
                    } else {
                        TaskCenterActivity.start(context)
                    }

                }

                // This type starts no finish countdown, so it changes only through a refetch.
                addPopView(container, binding?.root, clickListener)

                // 新手任务悬浮弹窗
                EventAgentWrapper.trackEventPairs("floating_enter_expo", "enter_name" to "4")

            }

            else -> {

            }
        }

    }

    /**
     * Ticks every 1000 units, repeating duration times, and passes repeat minus currentCount to
     * task; when that reaches zero or below, it refetches and cancels itself.
     */
    private fun startFinishCountdown(duration: Int, task: (Long) -> Unit) {

        finishCountdownTask?.cancel()

        finishCountdownTask =
            duration.let {
                LTaskApi.scheduleRepeating(delayedSecond = 1000, repeat = it, completeEvent = object : ICompleteEvent<TaskToken> {
                    override fun onComplete(data: TaskToken) {
                        // For example, with repeat 3 and currentCount 3, leftTime is 0, which
                        // triggers the refresh below.
                        val leftTime = data.repeat.toLong() - data.currentCount

                        task(leftTime)

                        if (leftTime <= 0) {
                            //倒计时结束，自动刷新接口
                            fetchActivePop()
                            finishCountdownTask?.cancel()
                        }
                    }
                })
            }

    }

    /**
     * Uses the same tick scheme as startFinishCountdown, but only waits: nothing is shown per
     * tick, and reaching zero triggers a refetch.
     */
    private fun startShowCountdown(duration: Int) {

        showCountdownTask?.cancel()

        showCountdownTask =
            duration.let {
                LTaskApi.scheduleRepeating(delayedSecond = 1000, repeat = it, completeEvent = object : ICompleteEvent<TaskToken> {
                    override fun onComplete(data: TaskToken) {
                        val leftTime = data.repeat.toLong() - data.currentCount

                        if (leftTime <= 0) {
                            //倒计时结束，自动刷新接口
                            fetchActivePop()
                            showCountdownTask?.cancel()
                        }

                    }
                })
            }

    }

    //已弹出弹窗类型列表
    private var shownPopupTypes: String = ""

    //记录已弹出的弹窗类型
    private fun recordPopupType(type: Int) {
        // "1,4," splits into "1", "4" and "", so recording 4 again leaves the string unchanged,
        // while recording 2 gives "1,4,2,".
        val shownTypes = shownPopupTypes.split(",")
        if (!shownTypes.contains(type.toString())) {
            shownPopupTypes = "$shownPopupTypes$type,"
        }
    }

    // ==================== 工具方法 ====================
    private fun addPopView(parent: ViewGroup, view: View?, click: () -> Unit) {

        // A null view adds nothing and sets no drag or tap handling.
        view ?: return

        parent.apply {
            removeAllViews()
            addView(view)

            // The drag and tap handling goes on the container, not on the inflated view.
            enableDragWithTapCallback(click)
        }

    }

    private fun openH5Page(url: String) {
        // Opens the URL in a full-ratio dialog with no top bar, using the current context, which
        // release sets to null.
        JumpUtils.SubscriptH5Inner.createSubscript(url)
            .setDialogRatio(1.0f)
            .setBgColorRes(R.color.aa)
            .setHideTopbar(true)
            .setInDialogSeq(true)
            .open(context)
    }

    /**
     * Returns null for a null input or any parse exception; callers treat null as a reason to stop
     * setup.
     */
    private fun <T> parseJson(msg: String?, tClass: Class<T>): T? {
        msg ?: return null
        return try {
            Gson().fromJson(msg, tClass)
        } catch (e: Exception) {
            null
        }
    }

}
