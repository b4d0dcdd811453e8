/*
 * Lets the user send a confession, with a chosen keepsake, to the partner whose uid is in
 * applyUid. onCreate styles the screen and wires its views, then starts three requests at once:
 * one fills the text box with random wording, one loads the keepsake grid and one loads both
 * users' profiles. selectedKeepsake is the shared state. The grid highlights it,
 * refreshCoupleResources draws its link and background animations, and sendConfession posts its
 * id. Confirm needs non-blank text and a selected keepsake; a successful send shows a toast and
 * closes the screen.
 */
package com.melrilia.livo.intimacy

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import coil.Coil
import coil.request.ImageRequest
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.SizeUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.baseui.kt.loadWithDefaultImage
import com.melrilia.livo.biz.baseui.kt.loadAvatarImage
import com.melrilia.livo.biz.baseui.kt.toMediumThumbnailUrl
import com.melrilia.livo.biz.baseui.recyclerview.GridItemDecoration
import com.melrilia.livo.biz.baseui.utils.decodeFromURL
import com.melrilia.livo.biz.baseui.views.text.GradientTextView
import com.melrilia.livo.databinding.ActivityLayoutSendConfessionBinding
import com.melrilia.livo.intimacy.bean.IntimateSpaceBean
import com.melrilia.livo.intimacy.bean.KeepsakeBean
import com.melrilia.livo.intimacy.bean.RandomDeclarationBean
import com.melrilia.livo.intimacy.request.ConfessionApplyRequest
import com.melrilia.livo.intimacy.request.ConfessionRandomRequest
import com.melrilia.livo.intimacy.request.IntimateKeepsakeListRequest
import com.melrilia.livo.intimacy.request.IntimateSpaceInfoRequest
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.payment.ui.ChargeDialog
import kotlin.jvm.JvmField

@Route(path = "/app/app/intimateSend")
class SendConfessionActivity : BaseActivity() {

    /**
     * Set by SendConfessionActivity$$ARouter$$Autowired from the intent extra with this same key. It
     * stays empty when the intent carries no extras.
     */
    @JvmField
    @Autowired(name = "/app/app/key_intimate_partner_uid")
    var applyUid = ""

    /**
     * Set in onCreate; every method that reads it returns early while it is null.
     */
    private var binding: ActivityLayoutSendConfessionBinding? = null
    /**
     * Written by a grid tap and by the keepsake list load; read by the grid's highlight, by
     * refreshCoupleResources and by sendConfession.
     */
    var selectedKeepsake: KeepsakeBean? = null
    @SuppressLint("NotifyDataSetChanged")
    private val mAdapter = object : BaseQuickAdapter<KeepsakeBean, BaseViewHolder>(R.layout.Sa) {
        override fun convert(holder: BaseViewHolder, item: KeepsakeBean) {
            // The row equal (==) to selectedKeepsake gets the bordered background; every other row
            // gets the plain one.
            val selectedBg = R.drawable.round12_white_border_ff6cc4.takeIf { selectedKeepsake == item }
            holder.setBackgroundResource(R.id.Q9, selectedBg ?: R.drawable.round12_f1f9fc)
            holder.getView<ImageView>(R.id.Fx)
                .loadWithDefaultImage(
                    item.icon.toMediumThumbnailUrl(),
                    R.drawable.icon_confession_gift_def
                )
            holder.getView<TextView>(R.id.qa).text = item.name
            holder.getView<TextView>(R.id.Z8).text = item.price.toString()
        }
    }.apply {
        // Tapping the row that is already selected does nothing, so a tap never clears the
        // selection. Any other row becomes the selection.
        setOnItemClickListener { _, _, position ->
            if (selectedKeepsake == data[position]) {
                return@setOnItemClickListener
            }
            val currentItem = data[position]
            selectedKeepsake = if (selectedKeepsake == currentItem) null else currentItem
            // Every row is rebound because both the old and the new highlight change.
            notifyDataSetChanged()
            refreshCoupleResources()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLayoutSendConfessionBinding.inflate(layoutInflater, null, false)
        setContentView(binding?.root)
        ImmersionBar.with(this, false).apply {
            transparentBar()
            statusBarDarkFont(true)
            init()
        }

        // Logs an analytics event each time this screen is created.
        EventAgentWrapper.trackEventPairs("confess_expo")

        initView()
    }

    private fun initView() {
        val binding = binding ?: return

        binding.topBar.setTitle(StringUtils.getStringRes(R.string.h8))
        binding.tvRoomTips.text = StringUtils.getStringRes(R.string.c8)

        // The first and last colours are the same, so the vertical gradient fades to the middle
        // colour and back.
        val colors = intArrayOf(
            ContextCompat.getColor(this@SendConfessionActivity, R.color.s9),
            ContextCompat.getColor(this@SendConfessionActivity, R.color.H9),
            ContextCompat.getColor(this@SendConfessionActivity, R.color.s9)
        )
        binding.titleTV.setColors(colors, GradientTextView.GradientDirection.Vertical)
        // Only the value "M" picks the first string; any other gender value, including an empty
        // one, picks the second.
        binding.titleTV.text = getString(
            if (BizUtils.getGender() == "M") {
                R.string.h8
            } else {
                R.string.m8
            }
        )

        binding.tipsTV.text = getString(
            if (BizUtils.getGender() == "M") {
                R.string.k8
            } else {
                R.string.s8
            }
        )

        binding.confirmTV.text = getString(
            if (BizUtils.getGender() == "M") {
                R.string.yz
            } else {
                R.string.m8
            }
        )

        val maxLength = 100
        binding.contentET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // Text over 100 characters is cut back; for example, pasting to 105 characters
                // deletes 100..105 and moves the cursor to 100.
                if (s.length > maxLength) {
                    s.delete(maxLength, s.length)
                    binding.contentET.setSelection(maxLength)
                }
                // Also runs when getRandomContent calls setText, so the counter matches
                // server-filled text too.
                binding.sizeTV.text = "${s.length}/${maxLength}"
            }
        })

        // Three keepsakes per row, spaced by the 14dp values given to the decoration.
        binding.mList.layoutManager = GridLayoutManager(this, 3)
        binding.mList.addItemDecoration(
            GridItemDecoration(0, SizeUtils.dpToPx(14f), 0, SizeUtils.dpToPx(14f))
        )
        binding.mList.adapter = mAdapter

        binding.refreshIV.setOnSingleClickListener {
            getRandomContent()
        }

        binding.confirmTV.setOnSingleClickListener {
            // Blank or whitespace-only text shows a gender-specific toast and sends nothing.
            if (binding.contentET.text.isBlank()) {
                showToast(getString(
                    if (BizUtils.getGender() == "M") {
                        R.string.b8
                    } else {
                        R.string.t8
                    }
                ))
                return@setOnSingleClickListener
            }

            // With no keepsake selected, for example when the list came back empty, the tap does
            // nothing and shows no message.
            if (selectedKeepsake == null) {
                return@setOnSingleClickListener
            }

            sendConfession()
        }

        // These requests finish in any order. Both loadKeepsakes and bindCoupleInfo call
        // refreshCoupleResources, so the couple visuals are drawn once a keepsake is selected.
        getRandomContent()
        loadKeepsakes()
        loadSpaceInfo()
    }

    private fun loadSpaceInfo() {
        addHttpEngine(
            IntimateSpaceInfoRequest.create()
                .withPartnerUid(applyUid)
                .setListener(object : SimpleModelRequestListener<IntimateSpaceBean>() {
                    override fun onSuccess(response: BizInfo<IntimateSpaceBean>?) {
                        // A null response or null data leaves the profile views unchanged.
                        val data = response?.data ?: return
                        bindCoupleInfo(data)
                    }
                })
                .createEngine()
        )
    }

    private fun bindCoupleInfo(info: IntimateSpaceBean) {
        // Nothing is bound unless both profiles are present.
        val myInfo = info.myInfo ?: return
        val partnerInfo = info.partnerInfo ?: return
        val binding = binding ?: return

        binding.imgAnchorAvatarLeft.loadAvatarImage(myInfo.avatar)
        binding.tvNicknameLeft.text = myInfo.nickname
        // The avatar frame animation is decoded only when the frame has a resource URL.
        myInfo.avatarFrame?.resource?.let { frameUrl ->
            binding.svgaLeft.decodeFromURL(frameUrl, true, null, null)
        }
        binding.ivSexLeft.setImageResource(
            if (myInfo.isMale) {
                R.drawable.icon_circle_sex_male
            } else {
                R.drawable.icon_circle_sex_female
            }
        )

        binding.imgAnchorAvatarRight.loadAvatarImage(partnerInfo.avatar)
        binding.tvNicknameRight.text = partnerInfo.nickname
        partnerInfo.avatarFrame?.resource?.let { frameUrl ->
            binding.svgaRight.decodeFromURL(frameUrl, true, null, null)
        }
        binding.ivSexRight.setImageResource(
            if (partnerInfo.isMale) {
                R.drawable.icon_circle_sex_male
            } else {
                R.drawable.icon_circle_sex_female
            }
        )

        refreshCoupleResources()
    }

    private fun loadKeepsakes() {
        addHttpEngine(
            IntimateKeepsakeListRequest.create()
                .setListener(object : SimpleModelRequestListener<ArrayList<KeepsakeBean>>() {
                    override fun onSuccess(response: BizInfo<ArrayList<KeepsakeBean>>?) {
                        val data = response?.data ?: return
                        // The first keepsake is selected before setList, so the first bind of the
                        // grid already highlights it.
                        if (data.isNotEmpty()) {
                            selectedKeepsake = data[0]
                            refreshCoupleResources()
                        }
                        mAdapter.setList(data)
                    }
                })
                .createEngine()
        )
    }

    private fun getRandomContent() {
        val binding = binding ?: return
        addHttpEngine(
            ConfessionRandomRequest.create()
                .setListener(object : SimpleModelRequestListener<RandomDeclarationBean>() {
                    override fun onSuccess(response: BizInfo<RandomDeclarationBean>?) {
                        val data = response?.data ?: return
                        // Replaces whatever the user typed. The text watcher then trims it to 100
                        // characters and updates the counter.
                        binding.contentET.setText(data.content)
                    }
                })
                .createEngine()
        )
    }

    private fun sendConfession() {
        val binding = binding ?: return
        addHttpEngine(
            ConfessionApplyRequest.create()
                .withApplyType(
                    if (BizUtils.getGender() == "M") {
                        1
                    } else {
                        2
                    }
                )
                .withPartnerUid(applyUid)
                .withKeepsakeId(selectedKeepsake?.id ?: 0)
                .withDeclarationText(binding.contentET.text.toString())
                .setListener(object : SimpleModelRequestListener<String>() {
                    override fun onFailure(
                        errCode: Int,
                        errMsg: String?,
                        response: BizInfo<String>?
                    ) {
                        // The base failure handling runs first, then a dialog or a toast.
                        super.onFailure(errCode, errMsg, response)
                        // Error 5020 opens the charge dialog instead of a toast
                        if (errCode == 5020) {
                            ChargeDialog().apply {
                                businessType = 6
                            }.showDialog(supportFragmentManager, null)
                        } else {
                            // When the server sends no message, a string resource is used instead.
                            showToast((errMsg ?: StringUtils.getStringRes(R.string.IM))!!)
                        }
                    }

                    override fun onSuccess(response: BizInfo<String>?) {
                        showToast(getString(R.string.gz))
                        // The screen closes only on success; a failure leaves the text and
                        // selection in place.
                        finish()
                    }
                })
                .createSimpleEngine()
        )
    }

    private fun refreshCoupleResources() {
        // Returns early until a keepsake is selected.
        val keepsake = selectedKeepsake ?: return
        val binding = binding ?: return
        // A missing resource becomes an empty string, which is still passed to the decoder and
        // loader.
        val cpLinkUrl = keepsake.cpLinkResource?.url.orEmpty()
        val cpBgUrl = keepsake.cpBgResource?.url.orEmpty()
        binding.svgaLink.decodeFromURL(cpLinkUrl, true, null, null)
        // An .svga background plays in the animation view and hides the static image. Any other
        // URL, including an empty one, is loaded into the image view with Coil.
        if (cpBgUrl.isSvgaUrl()) {
            binding.ivRoomBg.setViewVisible(false)
            binding.svgaCoupleBg.setViewVisible(true)
            binding.svgaCoupleBg.decodeFromURL(cpBgUrl, true, null, null)
        } else {
            binding.svgaCoupleBg.setViewVisible(false)
            binding.ivRoomBg.setViewVisible(true)
            Coil.imageLoader(binding.ivRoomBg.context).enqueue(
                ImageRequest.Builder(binding.ivRoomBg.context)
                    .data(cpBgUrl)
                    .target(binding.ivRoomBg)
                    .build()
            )
        }
    }

    private fun String.isSvgaUrl(): Boolean {
        // Only the last path segment is checked, ignoring case: ".../bg/Love.SVGA" gives true, but
        // ".../bg.svga?v=2" gives false.
        return substringAfterLast('/').lowercase().endsWith(".svga")
    }
}
