/*
 * Shows one user's intimate space with a partner: a header with both profiles, a relationship
 * animation and counters, and a two-page pager holding the privilege and tree fragments. onCreate
 * fills the header from local profile data and builds the pager. Each onResume then fetches the
 * space info for partnerUid, and bindSpaceInfo overwrites the header with the server values. The
 * server status sets the look: status 2 picks the lovers animation, title and day count and hides
 * the confession button, while other statuses show the bare intimacy value and may offer a
 * confession. Disbanding goes through a confirm dialog, then a request, then a reload of the
 * header and both fragments.
 */
package com.melrilia.livo.intimacy

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import coil.load
import com.airbnb.lottie.LottieDrawable
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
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
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.baseui.BasePagerAdapter
import com.melrilia.livo.biz.baseui.dialog.TipDialogListener
import com.melrilia.livo.biz.baseui.dialog.builder.TipDialogBuilder
import com.melrilia.livo.biz.baseui.kt.loadImage
import com.melrilia.livo.biz.baseui.kt.toMediumThumbnailUrl
import com.melrilia.livo.biz.baseui.views.text.GradientRoundTextView
import com.melrilia.livo.biz.baseui.views.text.GradientTextView
import com.melrilia.livo.databinding.ActivityIntimateSpaceBinding
import com.melrilia.livo.intimacy.bean.IntimateSpaceBean
import com.melrilia.livo.intimacy.request.IntimateDisBandRequest
import com.melrilia.livo.intimacy.request.IntimateSpaceInfoRequest
import com.melrilia.livo.lib.analyze.EventAgentWrapper

/**
 * 亲密空间
 */
@Route(path = "/app/app/intimateSpace")
class IntimateSpaceActivity : BaseActivity() {
    companion object {
        /**
         * Falls back to BizUtils.getContext() when the caller passes null. No extras are added, so
         * on this path partnerUid and currentTab keep their defaults of empty string and 0.
         */
        fun start(context: Context?) {
            val context = context ?: BizUtils.getContext()
            IntentUtils.startIntent(context, Intent(context, IntimateSpaceActivity::class.java))
        }
    }

    lateinit var binding: ActivityIntimateSpaceBinding

    private var pagerAdapter: BasePagerAdapter? = null
    /**
     * Kept alongside tabFragments so that a successful disband can refresh the same instances the
     * pager shows.
     */
    private var privilegeFragment: IntimatePrivilegeFragment? = null
    private var treeFragment: IntimateTreeFragment? = null
    private var tag = "IntimateSpaceActivity"

    /**
     * Filled by the route injector from the extra with the same key and empty when the launch
     * omits it. It is passed to both fragments and to every request made here.
     */
    @Autowired(name = "/app/app/key_intimate_partner_uid")
    @JvmField
    var partnerUid = ""

    /**
     * Page the pager opens on: 0 is the privilege page, 1 the tree page, following the order
     * tabFragments is filled in.
     */
    @Autowired(name = "/app/app/key_intimate_tab")
    @JvmField
    var currentTab = 0

    private val tabTitles = mutableListOf<String>()
    private val tabFragments = mutableListOf<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIntimateSpaceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EventAgentWrapper.trackEventPairs("bond_score_expo")
        ImmersionBar.with(this, false).apply {
            transparentBar()
            statusBarDarkFont(true)
        }.init()
        binding.topBar.setTitle(getString(R.string.intimate_space_title))
        binding.topBar.setRightIcon(R.drawable.icon_intimacy_help)
        binding.topBar.setRightIconClickListener { IntimateHelpActivity.launch(this) }
        val colors = intArrayOf(
            ContextCompat.getColor(this, R.color.intimate_days_gradient_start),
            ContextCompat.getColor(this, R.color.intimate_days_gradient_start),
            ContextCompat.getColor(this, R.color.intimate_days_gradient_end),
        )
        val roundColors = intArrayOf(
            ContextCompat.getColor(this, R.color.intimacy_value_gradient_start),
            ContextCompat.getColor(this, R.color.intimacy_value_gradient_end)
        )
        val strokeColors = intArrayOf(
            ContextCompat.getColor(this, R.color.intimacy_value_stroke),
            ContextCompat.getColor(this, R.color.intimacy_value_stroke)
        )
        binding.titleRelaDaysTV.setColors(colors, GradientTextView.GradientDirection.Vertical)
        binding.daysTV.setColors(colors, GradientTextView.GradientDirection.Vertical)
        binding.intimacyValueTV.applyGradient(
            roundColors,
            strokeColors,
            GradientRoundTextView.GradientDirection.Vertical
        )
        // Own gender picks the confession background and label. "M" gets the confession variant;
        // any other value, including null, gets the invite variant.
        binding.confessionTV.setBackgroundResource(
            when (BizUtils.getGender()) {
                "M" -> R.drawable.icon_intimacy_confession
                else -> R.drawable.icon_intimacy_confession_invite
            }
        )
        binding.confessionTV.text = when (BizUtils.getGender()) {
            "M" -> getString(R.string.intimate_confession)
            else -> getString(R.string.intimate_confession_invite)
        }
        // Placeholder header built from locally stored profile data; bindSpaceInfo replaces these
        // values once the info request returns.
        binding.selfAvatarIV.loadImage(BizUtils.getAvatar())
        binding.selfNameTV.text = BizUtils.getNickname()
        binding.selfSex.setImageResource(
            when (BizUtils.getGender()) {
                "M" -> R.drawable.icon_circle_sex_male
                else -> R.drawable.icon_circle_sex_female
            }
        )
        // The dialog text takes the partner name from otherNameTV, so it shows whatever nickname
        // the last bind set.
        binding.relationTV.setOnSingleClickListener {
            TipDialogBuilder.create(this)
                .setContent(
                    StringUtils.getStringRes(
                        R.string.intimate_disband_content,
                        binding.otherNameTV.text
                    )
                )
                .setCancelText(StringUtils.getStringRes(R.string.intimate_disband_cancel))
                .setSureText(StringUtils.getStringRes(R.string.intimate_disband_sure))
                .setStyle(R.drawable.stroke1_round24_ff3d7e, getColor(R.color.intimate_disband_highlight))
                .setListener(object : TipDialogListener {
                    // The negative button starts the disband request; the positive button has no
                    // action of its own here.
                    override fun onNegativeClick(dialog: Dialog) {
                        disbandIntimacy()
                    }

                    override fun onPositiveClick(dialog: Dialog) {

                    }
                }).show()
        }
        // Titles are empty strings; the visible tab state comes from mTabLeft and mTabRight, which
        // onPageSelected updates.
        tabTitles.add("")
        privilegeFragment = IntimatePrivilegeFragment.newInstance(partnerUid)
        tabFragments.add(
            privilegeFragment ?: IntimateTreeFragment.newInstance(partnerUid)
        )
        tabTitles.add("")
        treeFragment = IntimateTreeFragment.newInstance(partnerUid)
        tabFragments.add(
            treeFragment ?: IntimateTreeFragment.newInstance(partnerUid)
        )
        // Titles and fragments are both set before the adapter reaches the view pager, so the
        // pager sees two pages from the start.
        pagerAdapter = BasePagerAdapter(supportFragmentManager).apply {
            setTitles(tabTitles)
        }
        pagerAdapter?.setFragments(tabFragments)
        binding.mViewPager.adapter = pagerAdapter
        binding.mTabLayout.setShowIndicator(false)
        binding.mTabLayout.setViewPager(binding.mViewPager)
        binding.mTabLayout.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Page 0 shows the left tab background and gives the selected font to the left tab.
            // Any other page shows the tree background and right tab background and gives the
            // selected font to the right tab.
            override fun onPageSelected(position: Int) {
                binding.intimacyTreeBgIV.setViewVisible(position != 0)
                binding.mTabLeftBg.setViewVisible(position == 0)
                binding.mTabRightBg.setViewVisible(position != 0)
                binding.mTabLeft.typeface = when (position == 0) {
                    true -> ResourcesCompat.getFont(this@IntimateSpaceActivity, R.font.tab_selected_font)
                    else -> ResourcesCompat.getFont(this@IntimateSpaceActivity, R.font.tab_normal_font)
                }
                binding.mTabRight.typeface = when (position == 0) {
                    true -> ResourcesCompat.getFont(this@IntimateSpaceActivity, R.font.tab_normal_font)
                    else -> ResourcesCompat.getFont(this@IntimateSpaceActivity, R.font.tab_selected_font)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        // Applied last, once the adapter and the page listener are in place.
        binding.mViewPager.currentItem = currentTab
        binding.titleLL.setOnSingleClickListener { }
    }

    /**
     * Asks the server to dissolve the relationship with partnerUid behind a loading dialog, which
     * both callbacks cancel.
     */
    private fun disbandIntimacy() {
        RLoadingDialog.show(this, false)
        addHttpEngine(
            IntimateDisBandRequest.create().withPartnerUid(partnerUid)
                .setListener(object : SimpleModelRequestListener<String?>() {
                    override fun onSuccess(response: BizInfo<String?>?) {
                        RLoadingDialog.cancel()
                        // On success the header is refetched and both fragments are refreshed, so
                        // all three show the state after the disband.
                        loadSpaceInfo()
                        privilegeFragment?.refresh()
                        treeFragment?.refreshTreeInfo()
                    }

                    override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<String?>?) {
                        RLoadingDialog.cancel()
                        // Prefers the server message and uses the local failure text only when
                        // errMsg is null.
                        showToast(errMsg ?: StringUtils.getStringRes(R.string.intimate_disband_failed)!!)
                    }
                }).createSimpleEngine()
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs right after onCreate on the first show and again whenever the screen comes back to
        // the front, such as on return from the confession pages.
        loadSpaceInfo()
    }

    /**
     * Fetches the space info for partnerUid. A null response or null data leaves the current
     * header unchanged, and no failure handler is set.
     */
    private fun loadSpaceInfo() {
        addHttpEngine(
            IntimateSpaceInfoRequest.create().withPartnerUid(partnerUid)
                .setListener(object : SimpleModelRequestListener<IntimateSpaceBean?>() {
                    override fun onSuccess(response: BizInfo<IntimateSpaceBean?>?) {
                        response?.data?.let {
                            bindSpaceInfo(it)
                        }
                    }
                }).createEngine()
        )
    }

    private fun bindSpaceInfo(info: IntimateSpaceBean) {
        binding.selfAvatarIV.loadImage(info.myInfo?.avatar)
        binding.otherAvatarIV.loadImage(info.partnerInfo?.avatar)
        binding.confessionIconIV.load(info.keepsake?.icon.toMediumThumbnailUrl())
        // The image folder is set before the animation JSON so that the JSON loads its images from
        // the matching folder. Status 2 selects the lovers assets; every other status selects the
        // intimacy ones.
        binding.intimacyRelaIV.imageAssetsFolder = when (info.status == 2) {
            true -> "intimate_space_lovers/images"
            false -> "intimate_space_intimacy/images"
        }
        binding.intimacyRelaIV.setAnimation(
            when (info.status == 2) {
                true -> "intimate_space_lovers/intimate_space_lovers.json"
                false -> "intimate_space_intimacy/intimate_space_intimacy.json"
            }
        )
        // The animation is set up and restarted on every bind, so it loops endlessly.
        binding.intimacyRelaIV.repeatCount = LottieDrawable.INFINITE
        binding.intimacyRelaIV.playAnimation()
        binding.titleTV.text = getString(
            if (info.status == 2) R.string.intimate_space_lovers_title else R.string.intimate_space_intimacy_title
        )
        binding.selfNameTV.text = info.myInfo?.nickname
        binding.otherNameTV.text = info.partnerInfo?.nickname

        // Only the exact value "M" gives the male icon; a null profile or any other value shows
        // the female icon.
        binding.selfSex.setImageResource(
            when (info.myInfo?.gender == "M") {
                true -> R.drawable.icon_circle_sex_male
                else -> R.drawable.icon_circle_sex_female
            }
        )
        binding.otherSex.setImageResource(
            when (info.partnerInfo?.gender == "M") {
                true -> R.drawable.icon_circle_sex_male
                else -> R.drawable.icon_circle_sex_female
            }
        )
        // Intimacy appears twice: as a formatted line, visible for status 2, and as a bare number
        // in intimacyValueTV, visible otherwise.
        binding.intimacyTV.text = StringUtils.getStringRes(R.string.intimate_space_intimacy_value, info.intimacy)
        binding.intimacyValueTV.text = info.intimacy.toString()
        binding.intimacyDaysTV.text = StringUtils.getStringRes(R.string.intimate_space_met_days, info.metDays)
        binding.intimacyDescTV.text = StringUtils.getStringRes(R.string.intimate_space_love_limit, info.loveLimit)
        // The large day counter shows loveDays for status 2 and metDays for any other status.
        binding.titleRelaDaysTV.text = when (info.status == 2) {
            true -> info.loveDays.toString()
            else -> info.metDays.toString()
        }
        binding.intimacyTV.setViewVisible(info.status == 2)
        binding.confessionIconIV.setViewVisible(info.status == 2)
        binding.relationTV.setViewVisible(info.status == 2)
        binding.intimacyValueTV.setViewVisible(info.status != 2)
        // The love-limit hint shows only outside status 2 and when the partner's gender differs
        // from one's own. For example, status 1 with partner "F" and self "M" shows it, and a null
        // partner gender also counts as different.
        binding.intimacyDescTV.setViewVisible(
            when (info.status != 2) {
                true -> info.partnerInfo?.gender != BizUtils.getGender()
                else -> false
            }
        )
        // Disabled for status 2; the visibility check at the end of this method also hides it in
        // that case.
        binding.confessionTV.isEnabled = info.status != 2
        // The listener is replaced on each bind, so it always reads the latest info. Status 1 with
        // a pending applicant opens that confession's details, passing applyId 0 when it is
        // missing; any other case opens the send page for partnerUid.
        binding.confessionTV.setOnSingleClickListener {
            if (info.status == 1 && info.applyUserInfo != null) {
                ARouter.getInstance().build("/app/app/confessionDetail")
                    .withInt(
                        "/app/app/key_confession_id",
                        info.applyUserInfo?.applyId ?: 0
                    )
                    .withString(
                        "/app/app/key_confession_apply_uid",
                        info.applyUserInfo?.applyUid
                    )
                    .withString(
                        "/app/app/key_confession_gender",
                        info.applyUserInfo?.applyGender
                    )
                    .navigation()
            } else {
                ARouter.getInstance().build("/app/app/intimateSend")
                    .withString("/app/app/key_intimate_partner_uid", partnerUid)
                    .navigation()
            }
        }
        // Shown only when status is not 2, intimacy is strictly above loveLimit and the genders
        // differ. For example, intimacy 120 with loveLimit 100 qualifies, but 100 with 100 does
        // not.
        binding.confessionTV.setViewVisible(
            when (info.status != 2 && info.intimacy > info.loveLimit) {
                true -> info.partnerInfo?.gender != BizUtils.getGender()
                else -> false
            }
        )
    }
}
