/*
 * Shows the result of receiving a room lucky bag, based on a RoomLuckyBagReceiveInfo set on the
 * dialog before it opens, and can query that result again by red envelope id. afterViews renders
 * the current info once through updateViews and wires up the buttons. The refresh button calls
 * fetchResult, which stores the returned info in receiveInfo and renders it again when the
 * fragment is resumed. updateViews chooses which views to show from status and receiveType, so
 * receiveInfo is the one state that every path reads.
 */
package com.melrilia.livo.room.dialog

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.galbedex.widget.RLoadingDialog
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.getLocalizedValue
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewInvisible
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.baseui.dialog.BaseVBDialogFragment
import com.melrilia.livo.biz.baseui.kt.loadImage
import com.melrilia.livo.biz.baseui.views.text.GradientTextView
import com.melrilia.livo.databinding.DialogReceiveRoomHotBinding
import com.melrilia.livo.room.create.request.RoomReceiveLuckyBagResultRequest
import com.melrilia.livo.room.data.RoomLuckyBagReceiveInfo

class ReceiveRoomHotDialog : BaseVBDialogFragment<DialogReceiveRoomHotBinding>() {


    // 红包信息
    var receiveInfo: RoomLuckyBagReceiveInfo? = null

    /**
     * Put into contentSuccessTV on every render; it is read from resources when the dialog object
     * is created and can be replaced before the dialog is shown.
     */
    var successText: String = StringUtils.getStringRes(R.string.Xm)
    var fallbackText: String = StringUtils.getStringRes(R.string.TJ)

    private fun fetchResult(redEnvelopeId: Long) {
        // The loading dialog and the disabled refresh button block repeat taps; both callbacks
        // undo them first, so a failed or empty response still leaves the button usable.
        RLoadingDialog.show(context, true)
        binding.refreshTV.isEnabled = false

        val engine = RoomReceiveLuckyBagResultRequest()
            .withRedEnvelopeId(redEnvelopeId.toString())
            .setListener(object : SimpleModelRequestListener<RoomLuckyBagReceiveInfo>() {
                override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<RoomLuckyBagReceiveInfo>?) {
                    errMsg?.let {
                        showToast(it)
                    }
                    RLoadingDialog.cancel()
                    binding.refreshTV.isEnabled = true
                }

                override fun onSuccess(response: BizInfo<RoomLuckyBagReceiveInfo>?) {
                    RLoadingDialog.cancel()
                    binding.refreshTV.isEnabled = true
                    // A response with no data keeps the previous receiveInfo and the current view
                    // state.
                    val data = response?.data ?: return
                    receiveInfo = data
                    // Views are only touched while the fragment is resumed and attached; otherwise
                    // the new info is only stored.
                    if (isResumed && !isDetached) {
                        updateViews()
                    }
                }
            })
        engine.createEngine()
    }

    private fun updateViews() {
        // 未开始
        if (receiveInfo?.status == -3) {
            binding.mainLayout.setViewInvisible(true)
            binding.titleTV.setViewInvisible(true)
            setViewVisible(binding.noStartLayout, true)
            // Returns before the amount, icon and status views are filled in, so they keep
            // whatever they held before.
            return
        }
        binding.mainLayout.setViewInvisible(false)
        binding.titleTV.setViewInvisible(false)
        setViewVisible(binding.noStartLayout, false)
        binding.contentSuccessTV.text = successText
        // 没有领取内容时显示金额，否则显示领取内容
        binding.detailTV.text = "+${receiveInfo?.amount}".takeIf { receiveInfo?.receiveContent?.isEmpty() != false }
            ?: receiveInfo?.receiveContent?.getLocalizedValue()
        binding.valueTV.text = " ${receiveInfo?.amount}"
        binding.logoIV.loadImage(receiveInfo?.receiveIcon)
        val ctx = context
        if (ctx != null) {
            val startColor: Int
            val endColor: Int
            startColor = ContextCompat.getColor(ctx, R.color.j9)
            endColor = ContextCompat.getColor(ctx, R.color.M8)

            // The vertical gradient on the title is skipped when the fragment has no context.
            binding.titleTV.setColors(intArrayOf(startColor, endColor), GradientTextView.GradientDirection.Vertical)
        }

        // 动态显示分类显示
        binding.valueLL.setViewInvisible(receiveInfo?.receiveType == 4)
        // Status 1 and -1 both replace the detail, amount and logo views with the failure image
        // and text, and differ only in whether the failure title shows and which message is used;
        // any other status shows detail and logo and hides the failure views.
        when (receiveInfo?.status) {
            1 -> {
                setViewVisible(binding.titleTV, false)
                setViewVisible(binding.titleFailedTV, true)
                setViewVisible(binding.contentFailedIV, true)
                setViewVisible(binding.contentFailedTV, true)
                setViewVisible(binding.detailTV, false)
                setViewVisible(binding.valueLL, false)
                setViewVisible(binding.logoIV, false)
                binding.contentFailedTV.text = StringUtils.getStringRes(R.string.Um)
            }
            -1 -> {
                setViewVisible(binding.titleTV, false)
                setViewVisible(binding.titleFailedTV, false)
                setViewVisible(binding.contentFailedTV, true)
                setViewVisible(binding.contentFailedIV, true)
                setViewVisible(binding.detailTV, false)
                setViewVisible(binding.valueLL, false)
                setViewVisible(binding.logoIV, false)
                binding.contentFailedTV.text = StringUtils.getStringRes(R.string.Pm)
            }
            else -> {
                setViewVisible(binding.titleFailedTV, false)
                setViewVisible(binding.contentFailedIV, false)
                setViewVisible(binding.contentFailedTV, false)
                setViewVisible(binding.detailTV, true)
                setViewVisible(binding.logoIV, true)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun afterViews() {
        updateViews()
        binding.recordTV.setOnSingleClickListener {
            val dialog = RoomHotDetailDialog()
            // Uses id 0 when no info is set; the detail dialog is shown through this fragment's
            // child fragment manager.
            dialog.redPacketId = receiveInfo?.redEnvelopeId ?: 0L
            dialog.showDialog(childFragmentManager, null)
        }
        binding.closeIV.setOnSingleClickListener {
            // Close and confirm both use dismissAllowingStateLoss, which does not throw when state
            // has already been saved.
            dismissAllowingStateLoss()
        }
        binding.confirmTV.setOnSingleClickListener {
            dismissAllowingStateLoss()
        }
        binding.refreshTV.setOnSingleClickListener {
            // Refresh does nothing until receiveInfo is set, because the id comes from it.
            val currentInfo = receiveInfo
            if (currentInfo != null) {
                val id = currentInfo.redEnvelopeId
                fetchResult(id)
            }
        }
    }

    override fun getWindowAnimationsRes(): Int {
        return R.style.D4
    }

    override fun getWindowWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    // 窗口配置
    override fun setupWindow() {
        val window = dialog?.window ?: return


        window.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        lp.width = getWindowWidth()
        lp.height = getWindowHeight()
        lp.gravity = Gravity.CENTER
        lp.windowAnimations = getWindowAnimationsRes()
        lp.dimAmount = getDimAmount()
        window.attributes = lp

        // 背景黑色透明
        window.setBackgroundDrawable(ColorDrawable())

        // 通用的弹窗属性
        dialog?.apply {
            setCanceledOnTouchOutside(true)
            setCancelable(true)
        }
    }


    override fun onStart() {
        super.onStart()
        // Runs after super.onStart and sets the dim to 0.75 and the height to wrap content over
        // what was applied before; the !! throws if the dialog or its window is null.
        val params: WindowManager.LayoutParams = dialog?.window?.attributes!!
        params.dimAmount = 0.75f // 设置越大, 背景就越暗
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = params
    }

}
