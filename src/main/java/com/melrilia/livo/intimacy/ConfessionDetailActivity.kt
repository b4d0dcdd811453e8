/*
 * Shows one confession record, fetched by its apply id, and lets the viewer answer it. onCreate
 * inflates the binding, styles the bars and header from applyGender, wires the agree and reject
 * buttons, then calls loadDetail. loadDetail stores the fetched ConfessionBean in confession and
 * calls renderDetail. renderDetail hides every status block, then shows the ones that match the
 * status code and whether the viewer is the applicant. replyConfession sends the answer, may open
 * a success dialog, and then calls loadDetail again so the page redraws from fresh data.
 */
package com.melrilia.livo.intimacy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.statusBarHeight
import com.gyf.immersionbar.ktx.hasNavigationBar
import com.galbedex.widget.RLoadingDialog
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.IntentUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.base.utils.showLongToast
import com.melrilia.livo.biz.baseui.kt.loadWithDefaultImage
import com.melrilia.livo.biz.baseui.views.text.GradientTextView
import com.melrilia.livo.biz.im.data.BizImIntimateSuccessInfo
import com.melrilia.livo.biz.im.dialog.BizIMIntimateSuccessDialog
import com.melrilia.livo.databinding.ActivityConfessionDetailBinding
import com.melrilia.livo.intimacy.bean.ConfessionBean
import com.melrilia.livo.intimacy.bean.KeepsakeBean
import com.melrilia.livo.intimacy.request.ConfessionDetailInfoRequest
import com.melrilia.livo.intimacy.request.ConfessionReplyRequest
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.payment.ui.ChargeDialog
import kotlin.jvm.JvmField

/**
 * 表白详情页面
 */
@Route(path = "/app/app/confessionDetail")
class ConfessionDetailActivity : BaseActivity() {
    @JvmField
    @Autowired(name = "/app/app/key_confession_id")
    var applyID = 0

    /**
     * Assigned in onCreate before anything else uses it. Reading it earlier, for example from
     * renderDetail, would throw UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityConfessionDetailBinding

    /**
     * Null until the first successful load and replaced on every reload. replyConfession reads it
     * to fill the success dialog.
     */
    var confession: ConfessionBean? = null

    /**
     * Compared with BizUtils.getUid() in renderDetail to decide whether the viewer is the
     * applicant.
     */
    @JvmField
    @Autowired(name = "/app/app/key_confession_apply_uid")
    var applyUid = ""

    /**
     * Only the value "M" is tested. Any other value takes the non-M title, header image and reject
     * text.
     */
    @JvmField
    @Autowired(name = "/app/app/key_confession_gender")
    var applyGender = "M"

    /**
     * Each view value is read through safe calls, so a missing keepsake leaves the gift fields
     * without data instead of throwing. For an income of 20, the reward line reads "+20".
     */
    private fun renderDetail(){
        val keep: KeepsakeBean? = confession?.keepsake
        binding.giftIV.loadWithDefaultImage(keep?.icon, R.drawable.icon_confession_gift_def_dark)
        binding.contentTV.text = confession?.declarationText
        binding.giftNameTV.text = keep?.name
        binding.giftValueTV.text = keep?.price.toString()
        binding.rewardDiamondTV.text = "+${confession?.income}"
        binding.maleTipsTV.text = StringUtils.getStringRes(R.string.w8, keep?.name)
        // All six toggled blocks are hidden first, so a reload after a reply does not leave the
        // previous status block showing.
        binding.statusWaiting.setViewVisible(false)
        binding.statusReject.setViewVisible(false)
        binding.statusAgree.setViewVisible(false)
        binding.statusDisBand.setViewVisible(false)
        binding.funLayout.setViewVisible(false)
        binding.funMaleLayout.setViewVisible(false)

        val isMine = applyUid == BizUtils.getUid()
        // A status code other than 0, 1, 2, 3 or 99, or a null confession, leaves all six blocks
        // hidden.
        when (confession?.status) {
            // For status 0, the applicant sees the waiting block. Other viewers get the female or
            // male action layout based on their own gender, and a viewer whose gender is neither
            // "F" nor "M" gets neither layout.
            0 -> {
                binding.statusWaiting.setViewVisible(isMine)
                binding.funLayout.setViewVisible(!isMine && BizUtils.getGender() == "F")
                binding.funMaleLayout.setViewVisible(!isMine && BizUtils.getGender() == "M")
            }
            1 -> {
                binding.statusAgree.setViewVisible(true)
            }
            2 -> {
                binding.statusReject.setViewVisible(true)
                // The reject line is formatted with the partner's nickname and shown only to
                // non-applicants. The applicant sees the other reject text instead, plus the
                // returned-coins line when the viewer's own gender is "M".
                binding.statusRejectTaTV.text = StringUtils.getStringRes(
                    if (applyGender == "M") R.string.a8 else R.string.p8,
                    confession?.partnerInfo?.nickname
                )
                binding.statusRejectTaTV.setViewVisible(!isMine)
                binding.statusRejectMyTV.setViewVisible(isMine)
                binding.statusRejectReturnCoinsTV.setViewVisible(isMine && BizUtils.getGender() == "M")

            }
            3 -> {
                binding.statusDisBand.setViewVisible(true)
            }

            99 -> {
                showLongToast(getString(R.string.W7))
                binding.statusTimeout.setViewVisible(true)
            }
        }

    }

    /**
     * 加载信件详情
     */
    fun loadDetail() {
        // The loading dialog is cancelled in both the failure and success callbacks.
        RLoadingDialog.show(this@ConfessionDetailActivity, false)
        ConfessionDetailInfoRequest.create().withApplyId(applyID)
            .setListener(object : SimpleModelRequestListener<ConfessionBean>(){
                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    response: BizInfo<ConfessionBean>?
                ) {
                    RLoadingDialog.cancel()
                    // Uses a string resource when the server sends no error message.
                    showLongToast(errMsg?:StringUtils.getStringRes(R.string.IM))
                }

                // A successful response without data cancels the dialog but leaves confession and
                // the screen unchanged.
                override fun onSuccess(response: BizInfo<ConfessionBean>?) {
                    RLoadingDialog.cancel()
                    response?.data?.let {
                        confession = it
                        renderDetail()
                    }
                }
            }).createEngine()
            .also { addHttpEngine(it) }
    }

    /**
     * 接受/拒绝信件
     */
    fun replyConfession(respondType: Int){
        RLoadingDialog.show(this@ConfessionDetailActivity, false)
        ConfessionReplyRequest.create()
            .withApplyId(applyID)
            .withRespondType(respondType)
            .setListener(object : SimpleModelRequestListener<String>(){
                override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<String>?) {
                    RLoadingDialog.cancel()
                    // Error code 5020 opens ChargeDialog with businessType 6 instead of showing a
                    // toast. Every other failure shows the server message or the fallback string.
                    if (errCode == 5020){
                        ChargeDialog().apply {
                            businessType = 6
                            showDialog(supportFragmentManager, null)
                        }
                    }else
                    showLongToast(errMsg?:StringUtils.getStringRes(R.string.IM))
                }
                override fun onSuccess(response: BizInfo<String>?) {
                    RLoadingDialog.cancel()
                    // Only respondType 1, sent by the agree buttons, opens the success dialog. It
                    // is filled from the current confession's own profile, partner profile and
                    // keepsake resource, and every field is null if confession has not loaded yet.
                    if (respondType == 1){
                        val dialog = BizIMIntimateSuccessDialog()
                        val info = BizImIntimateSuccessInfo()
                        info.selfName = confession?.myInfo?.nickname
                        info.selfSex = confession?.myInfo?.gender
                        info.selfAvatar = confession?.myInfo?.avatar
                        info.otherName = confession?.partnerInfo?.nickname
                        info.otherSex = confession?.partnerInfo?.gender
                        info.otherAvatar = confession?.partnerInfo?.avatar
                        info.resourceInfo = confession?.keepsake?.resourceInfo
                        dialog.info = info
                        dialog.showDialog(supportFragmentManager, null)
                    }
                    // Runs after either answer, so renderDetail redraws the page with the status
                    // returned by the server.
                    loadDetail()
                }
            })
            .createSimpleEngine()
            .also { addHttpEngine(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConfessionDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EventAgentWrapper.trackEventPairs("confess_entry_expo")
        ImmersionBar.with(this, false)
            .run {
                transparentStatusBar()
                statusBarDarkFont(true)
                if (this@ConfessionDetailActivity.hasNavigationBar){
                    fitsSystemWindows(false)
                    transparentNavigationBar()
                }
                init()
            }
        (binding.topBar.layoutParams as ViewGroup.MarginLayoutParams).topMargin = this@ConfessionDetailActivity.statusBarHeight
        binding.topBar.setTitle(getString(if (applyGender == "M") R.string.d8 else R.string.n8))
        binding.topBgIV.setImageResource(
            if (applyGender == "M") R.drawable.icon_confession_detail_top else R.drawable.icon_confession_detail_top_invite
        )
        // Uses the same colour at both ends with H9 in the middle, blended left to right.
        binding.labelTV.setColors(
            intArrayOf(
                ContextCompat.getColor(this@ConfessionDetailActivity, R.color.s9),
                ContextCompat.getColor(this@ConfessionDetailActivity, R.color.H9),
                ContextCompat.getColor(this@ConfessionDetailActivity, R.color.s9),
            ), GradientTextView.GradientDirection.Horizontal)
        // The female and male layouts both send respondType 2 for reject and 1 for agree.
        binding.rejectTV.setOnSingleClickListener { replyConfession(2) }
        binding.rejectMaleTV.setOnSingleClickListener { replyConfession(2) }
        binding.agreeTV.setOnSingleClickListener { replyConfession(1) }
        binding.agreeMaleTV.setOnSingleClickListener { replyConfession(1) }
        // Runs last, after the binding and click listeners are set, because renderDetail reads the
        // binding.
        loadDetail()
    }

    companion object {
        /**
         * Uses BizUtils.getContext() when the caller passes a null context.
         */
        fun launch(context: Context?) {
            val ctx = context ?: BizUtils.getContext()
            IntentUtils.startIntent(ctx, Intent(ctx, ConfessionDetailActivity::class.java))
        }
    }
}
