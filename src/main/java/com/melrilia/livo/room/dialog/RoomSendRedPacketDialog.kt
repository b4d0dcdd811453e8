/*
 * Shows a bottom-anchored dialog where the user sends a red packet in a room by entering a count
 * and a coin total, picking a 0, 2 or 5 minute countdown and optionally a global notice.
 * afterViews wires the inputs and buttons, then asks for the wallet balance and the red packet
 * rule. When the rule arrives it replaces ruleInfo and rebuilds the input filters, limit labels
 * and noticeAmount. The send button checks both fields against ruleInfo before sendRedPacket posts
 * the request with selectedMinutes, noticeNeeded and message. selectedMinutes and noticeNeeded are
 * written only by the two option methods.
 */
package com.melrilia.livo.room.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.ViewGroup
import com.blankj.utilcode.util.SizeUtils
import com.galbedex.widget.RLoadingDialog
import com.galbedex.widget.dialog.base.CommonUtil
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.baseui.dialog.BaseVBFDialogFragment
import com.melrilia.livo.biz.baseui.input.NumberRangeInputFilter
import com.melrilia.livo.databinding.DialogRoomSendRedPacketBinding
import com.melrilia.livo.payment.manager.MyWalletManager
import com.melrilia.livo.payment.data.wallet.WalletBean
import com.melrilia.livo.payment.ui.ChargeDialog
import com.melrilia.livo.room.create.request.RoomGetRedPacketRuleRequest
import com.melrilia.livo.room.create.request.RoomSendRedPacketRequest
import com.melrilia.livo.room.data.RoomRedPacketRuleInfo

/**
 * @description 房间派红包弹窗
 */
class RoomSendRedPacketDialog :
    BaseVBFDialogFragment<DialogRoomSendRedPacketBinding>(DialogRoomSendRedPacketBinding::inflate) {

    /**
     * Starts as a default object whose bounds are set in init, and is replaced as a whole by
     * loadRedPacketRule; every bound check in the send handler reads whichever object is current.
     */
    var ruleInfo: RoomRedPacketRuleInfo = RoomRedPacketRuleInfo()
    /**
     * Written only by updateTimeOptions and sent unchanged as the countdown option.
     */
    var selectedMinutes = 0 // 0:立即发送, 2:2分钟, 5:5分钟
    /**
     * Written only by updateNoticeOptions and sent as the enable-global-notice flag.
     */
    var noticeNeeded = 0 // 0:不需要, 1:需要
    /**
     * Coin total the input must reach before the notice option can be turned on; it stays 0 until
     * the rule loads, so before then any non-blank total allows it.
     */
    var noticeAmount = 0
    /**
     * Sent as the relate id; this class never assigns it, so it is empty unless set from outside
     * before sending.
     */
    var message: String = ""

    /**
     * Fallback bounds so the limit labels and filters have values before the rule request returns,
     * and they stay in force if it never succeeds.
     */
    init {
        ruleInfo.numMin = 5
        ruleInfo.numMax = 100
        ruleInfo.amountMin = 100
        ruleInfo.amountMax = 5000
    }

    override fun afterViews() {
        binding.closeIV.setOnSingleClickListener {
            // The keyboard is hidden through numberET before dismissing so it does not remain open
            // once the dialog is gone.
            CommonUtil.hideSoftInput(context, binding.numberET)
            dismissAllowingStateLoss()
        }
        // Called once up front so the send button starts disabled and both fields start at 14sp,
        // because the watchers below fire only on later edits.
        updateSendButtonState()
        binding.numLimitTV.text = StringUtils.getStringRes(R.string.rm,"${ruleInfo.numMin}-${ruleInfo.numMax}")
        binding.amountLimitTV.text = StringUtils.getStringRes(R.string.rm,"${ruleInfo.amountMin}-${ruleInfo.amountMax}")
        // These filters are built here and rebuilt by loadRedPacketRule when the rule arrives. With
        // the init defaults the bounds are 0..101 for the count and 0..5001 for coins.
        binding.numberET.filters = arrayOf<InputFilter>(NumberRangeInputFilter(0,ruleInfo.numMax+1))
        binding.totalCoinsET.filters = arrayOf<InputFilter>(NumberRangeInputFilter(0,ruleInfo.amountMax+1))
        // Both watchers rerun updateSendButtonState after every edit, so the button is enabled
        // exactly while both fields are non-blank.
        binding.numberET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateSendButtonState()
            }
        })
        binding.totalCoinsET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateSendButtonState()
            }
        })

        binding.timeNowTV.setOnSingleClickListener {
            updateTimeOptions(0)
        }
        binding.timeTwoMinTV.setOnSingleClickListener {
            updateTimeOptions(2)
        }
        binding.timeFiveMinTV.setOnSingleClickListener {
            updateTimeOptions(5)
        }

        binding.noticeNeedTV.setOnSingleClickListener {
            // The notice can only be turned on once the typed total reaches noticeAmount; with
            // noticeAmount 1000 a total of 800 ignores the tap and 1000 selects it.
            if (!binding.totalCoinsET.text.isNullOrBlank() && binding.totalCoinsET.text.toString().toInt() >= noticeAmount ) {
                updateNoticeOptions(true)
            }
        }
        binding.noticeNoTV.setOnSingleClickListener {
            updateNoticeOptions(false)
        }

        binding.redPacketRecordIV.setOnSingleClickListener {
            val dialog = RoomRedPacketRecordDialog()
            dialog.showDialog(parentFragmentManager, null)
        }

        binding.sendTV.setOnSingleClickListener {
            // Checks run in a fixed order: blank count, blank total, count minimum, count maximum,
            // coin minimum, coin maximum. The first that fails shows its toast and stops. With the
            // defaults, count 10 and total 50 stop at the coin minimum toast showing 100.
            if (binding.numberET.text.isNullOrBlank()) {
                showToast(getString(R.string.om))
                return@setOnSingleClickListener
            }
            if (binding.totalCoinsET.text.isNullOrBlank()) {
                showToast(getString(R.string.dm))
                return@setOnSingleClickListener
            }
            val number = binding.numberET.text.toString().toInt()
            val totalCoins = binding.totalCoinsET.text.toString().toInt()
            if (number < ruleInfo.numMin) {
                showToast(StringUtils.getStringRes(R.string.nm,ruleInfo.numMin))
                return@setOnSingleClickListener
            }
            if (number > ruleInfo.numMax) {
                showToast(StringUtils.getStringRes(R.string.mm,ruleInfo.numMax))
                return@setOnSingleClickListener
            }
            if (totalCoins < ruleInfo.amountMin) {
                showToast(StringUtils.getStringRes(R.string.cm,ruleInfo.amountMin))
                return@setOnSingleClickListener
            }
            if (totalCoins > ruleInfo.amountMax) {
                showToast(StringUtils.getStringRes(R.string.bm,ruleInfo.amountMax))
                return@setOnSingleClickListener
            }
            // Drops a notice chosen earlier if the total was later edited below the threshold,
            // e.g. selected at 1200 with noticeAmount 1000 and then changed to 900, so the request
            // carries 0.
            if (binding.totalCoinsET.text.isNullOrBlank() || binding.totalCoinsET.text.toString().toInt() < noticeAmount) {
                updateNoticeOptions(false)
            }
            CommonUtil.hideSoftInput(context, binding.numberET)
            sendRedPacket()
        }

        observeWallet()
        loadRedPacketRule()
    }

    /**
     * Asks for the wallet once and shows balanceOuter, or 0 when the account is null; results
     * arriving after detach or while hidden are dropped, and failures leave coinsTV untouched.
     */
    private fun observeWallet(){
        val walletListener = object : MyWalletManager.WalletListener {
            override fun onSuccess(bean: WalletBean) {
                if (isDetached) return
                if (isVisible){
                    binding.coinsTV.text = "${bean.account?.balanceOuter ?: 0L}"
                }
            }
            override fun onFailure(code: Int, message: String?) {
            }
        }
        MyWalletManager.instance.getWallet(walletListener)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun updateTimeOptions(minutes: Int) {
        val ctx = context ?: return
        val selectedDrawable = ctx.getDrawable(R.drawable.icon_red_packet_btn_selected)
        val unselectedDrawable = ctx.getDrawable(R.drawable.icon_red_packet_btn_unselect)
        // Explicit 16dp bounds are required because setCompoundDrawablesRelative draws with the
        // bounds already set on the drawable rather than its intrinsic size.
        selectedDrawable?.setBounds(0, 0, SizeUtils.dp2px(16f), SizeUtils.dp2px(16f))
        unselectedDrawable?.setBounds(0, 0, SizeUtils.dp2px(16f), SizeUtils.dp2px(16f))

        binding.timeNowTV.compoundDrawablePadding = SizeUtils.dp2px(8f)
        // takeIf yields the selected icon only for the matching option; otherwise, or if that
        // drawable failed to load, the unselected icon is used.
        binding.timeNowTV.setCompoundDrawablesRelative(
            selectedDrawable.takeIf { minutes == 0 } ?: unselectedDrawable,
            null,
            null,
            null
        )
        binding.timeTwoMinTV.compoundDrawablePadding = SizeUtils.dp2px(8f)
        binding.timeTwoMinTV.setCompoundDrawablesRelative(
            selectedDrawable.takeIf { minutes == 2 } ?: unselectedDrawable,
            null,
            null,
            null
        )
        binding.timeFiveMinTV.compoundDrawablePadding = SizeUtils.dp2px(8f)
        binding.timeFiveMinTV.setCompoundDrawablesRelative(
            selectedDrawable.takeIf { minutes == 5 } ?: unselectedDrawable,
            null,
            null,
            null
        )
        selectedMinutes = minutes
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun updateNoticeOptions(need: Boolean) {
        val ctx = context ?: return
        val selectedDrawable = ctx.getDrawable(R.drawable.icon_red_packet_btn_selected)
        val unselectedDrawable = ctx.getDrawable(R.drawable.icon_red_packet_btn_unselect)
        selectedDrawable?.setBounds(0, 0, SizeUtils.dp2px(16f), SizeUtils.dp2px(16f))
        unselectedDrawable?.setBounds(0, 0, SizeUtils.dp2px(16f), SizeUtils.dp2px(16f))

        binding.noticeNeedTV.compoundDrawablePadding = SizeUtils.dp2px(8f)
        binding.noticeNeedTV.setCompoundDrawablesRelative(
            selectedDrawable.takeIf { need } ?: unselectedDrawable,
            null,
            null,
            null
        )
        binding.noticeNoTV.compoundDrawablePadding = SizeUtils.dp2px(8f)
        binding.noticeNoTV.setCompoundDrawablesRelative(
            selectedDrawable.takeIf { !need } ?: unselectedDrawable,
            null,
            null,
            null
        )
        // Stored only after the icons change, so a missing context leaves the previous flag.
        noticeNeeded = if (need) 1 else 0
    }

    private fun updateSendButtonState() {
        val isNumberEmpty = binding.numberET.text.isNullOrBlank()
        val isTotalCoinsEmpty = binding.totalCoinsET.text.isNullOrBlank()

        // 更新字体大小
        binding.numberET.textSize = if (isNumberEmpty) 14f else 18f
        binding.totalCoinsET.textSize = if (isTotalCoinsEmpty) 14f else 18f

        // Enablement, text color and background change together, so the button never looks active
        // while it is disabled.
        if (!isNumberEmpty && !isTotalCoinsEmpty) {
            binding.sendTV.isEnabled = true
            binding.sendTV.setTextColor(Color.parseColor("#F14A0E"))
            binding.sendTV.setBackgroundResource(R.drawable.icon_room_red_packet_send_enable)
        } else {
            binding.sendTV.isEnabled = false
            binding.sendTV.setTextColor(Color.parseColor("#DCC7A4"))
            binding.sendTV.setBackgroundResource(R.drawable.icon_room_red_packet_send)
        }
    }

    /**
     * Anchors the window to the bottom with size, animation and dim from the base getters and a
     * transparent background.
     */
    override fun setupWindow() {
        val window = dialog?.window ?: return
        window.decorView.setPadding(0, 0, 0, 0)
        window.apply {
            val layoutParams = attributes
            layoutParams.width = getWindowWidth()
            layoutParams.height = getWindowHeight()
            layoutParams.gravity = Gravity.BOTTOM  // 底部对齐
            layoutParams.windowAnimations = getWindowAnimationsRes()
            layoutParams.dimAmount = getDimAmount()
            attributes = layoutParams
            setBackgroundDrawable(ColorDrawable())
        }

        // Back and outside taps cannot close it, so it closes only through the close icon, a
        // successful send or the 5020 charge path.
        dialog?.let {
            it.setCanceledOnTouchOutside(false)
            it.setCancelable(false)
        }
    }


    /**
     * On every start, sets the window to full width, content height and a 0.75 dim, whatever
     * setupWindow set before.
     */
    override fun onStart() {
        super.onStart()
        val dialog = getDialog()
        val window = dialog?.window
        val params = window?.attributes!!
        params.dimAmount = 0.75f // 设置背景灰色程度 0 ~ 1.0
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = params
    }

    /**
     * On success the rule replaces ruleInfo, and the filters are rebuilt with the new maximum plus
     * one along with the labels, noticeAmount and the tip. A null body or data returns early and
     * keeps the defaults, leaving noticeAmount at 0.
     */
    private fun loadRedPacketRule() {
        val request = RoomGetRedPacketRuleRequest()
        request.setListener(object : SimpleModelRequestListener<RoomRedPacketRuleInfo>() {
            override fun onSuccess(bean: BizInfo<RoomRedPacketRuleInfo>?) {
                val info = bean?.data ?: return
                ruleInfo = info
                binding.numberET.filters = arrayOf<InputFilter>(NumberRangeInputFilter(0,ruleInfo.numMax+1))
                binding.totalCoinsET.filters = arrayOf<InputFilter>(NumberRangeInputFilter(0,ruleInfo.amountMax+1))
                binding.numLimitTV.text = StringUtils.getStringRes(R.string.rm,"${ruleInfo.numMin}-${ruleInfo.numMax}")
                // The notice gate in the noticeNeedTV click handler and in the send handler reads
                // this copy, not ruleInfo.
                noticeAmount = ruleInfo.openGlobalNoticeAmount
                binding.noticeTipsTV.text = StringUtils.getStringRes(R.string.Nl,noticeAmount)
                binding.amountLimitTV.text = StringUtils.getStringRes(R.string.rm,"${ruleInfo.amountMin}-${ruleInfo.amountMax}")
            }
        })
        addRequest(request.createEngine())
    }

    private fun sendRedPacket() {
        // Falls back to BizUtils.getContext() when the fragment has no context, so the loading
        // dialog and keyboard call still get one.
        val ctx = context ?: BizUtils.getContext()
        RLoadingDialog.show(ctx, false)
        val request = RoomSendRedPacketRequest()
        // Both fields are parsed again from the inputs, which the send handler checked just before
        // calling this.
        request.withNum(binding.numberET.text.toString().toInt())
        request.withAmount(binding.totalCoinsET.text.toString().toInt())
        request.withRelateId(message)
        request.withCountdownOption(selectedMinutes)
        request.withEnableGlobalNotice(noticeNeeded)
        request.setListener(object : SimpleModelRequestListener<String>() {
            override fun onSuccess(bean: BizInfo<String>?) {
                // The loading dialog is cancelled first on both success and failure.
                RLoadingDialog.cancel()
                showToast(StringUtils.getStringRes(R.string.sm))
                CommonUtil.hideSoftInput(ctx, binding.numberET)
                dismissAllowingStateLoss()
                val envelopeId = bean?.data
            }

            override fun onFailure(retCode: Int, retMsg: String?, bean: BizInfo<String>?) {
                RLoadingDialog.cancel()
                // retCode 5020 opens a ChargeDialog with businessType 7 and closes this dialog;
                // any other failure shows retMsg when it is non-null and leaves the dialog open
                // for another try.
                if (retCode == 5020) {
                    val dialog = ChargeDialog()
                    dialog.businessType = 7
                    dialog.showDialog(parentFragmentManager, null)
                    dismissAllowingStateLoss()
                } else {
                    retMsg?.let { showToast(it) }
                }
            }

        })

        addRequest(request.createFileEngine())
    }

}
