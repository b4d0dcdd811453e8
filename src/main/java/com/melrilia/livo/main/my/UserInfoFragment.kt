/*
 * Shows a user's profile details: height, weight, guild, signature, up to six labels, a gift wall
 * preview and a medal board preview. The host passes a BizUserInfo to bindUserInfo, which stores
 * it for renderLabels and the click handlers. onViewCreated wires the view model, the medal list
 * and the click targets, then starts two loads. The gift wall comes through UserDetailVM's
 * LiveData into renderGiftWall or hideGiftList, and the medal board comes through a
 * MedalInfoRequest listener into renderMedalBoard or hideMedalList. Most render and hide methods
 * return early unless the fragment is resumed and attached, so results arriving at other times are
 * dropped.
 */
package com.melrilia.livo.main.my

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.SizeUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.Timber
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.fragment.BaseFragment
import com.melrilia.livo.biz.baseui.recyclerview.GridItemDecoration
import com.melrilia.livo.biz.baseui.views.text.GradientTextView
import com.melrilia.livo.databinding.FragmentUserInfoBinding
import com.melrilia.livo.main.my.activity.GiftWallActivity
import com.melrilia.livo.main.my.activity.MedalWallActivity
import com.melrilia.livo.main.my.data.GiftWallInfo
import com.melrilia.livo.main.my.decoration.bean.DecorationBoardBean
import com.melrilia.livo.main.my.decoration.request.MedalInfoRequest
import com.melrilia.livo.main.my.views.UserLabelView
import com.melrilia.livo.main.my.vm.UserDetailVM
import kotlin.math.min

class UserInfoFragment : BaseFragment() {

    companion object {
        fun newInstance(uid: String): UserInfoFragment {
            val fragment = UserInfoFragment()
                .apply {
                    // The uid is kept in the arguments, so a fragment the system recreates keeps it.
                    arguments = Bundle().apply { putString("uid", uid) }
                }

            return fragment
        }
    }

    /**
     * Assigned in onCreateView; reading it earlier throws, which bindUserInfo's catch absorbs.
     */
    private lateinit var binding: FragmentUserInfoBinding

    /**
     * Last value given to bindUserInfo, possibly null; renderLabels and the click handlers read
     * it, so they always use the most recent binding.
     */
    private var userInfo: BizUserInfo? = null

    /**
     * Null until onViewCreated creates it, so loadDetail before then requests nothing.
     */
    var detailVM: UserDetailVM? = null

    /**
     * requireArguments throws if the fragment was built without arguments; a missing key yields an
     * empty string.
     */
    val uid: String get() = requireArguments().getString("uid", "")

    private val medalAdapter = UserInfoMedalAdapter()

    @SuppressLint("SetTextI18n")
    private fun renderGiftWall(giftWallInfo: GiftWallInfo?) {
        // A null payload leaves the gift section's visibility unchanged.
        if (giftWallInfo == null) return

        if (!isResumed || isDestroyed || isDetached) return

        setViewVisible(binding.clGiftList, true)

        val collect = giftWallInfo.collect
        if (collect != null) {
            binding.tvGiftSchedule.setText("${StringUtils.getStringRes(R.string.oq)}$collect")
        }

        // An empty list leaves the container shown but fills no gift slots.
        val list = giftWallInfo.list ?: emptyList()
        if (list.isEmpty()) {
            return
        }

        // Slots are filled in reverse: item 0 goes to slot 3, item 1 to slot 2, item 2 to slot 1.
        // Items past the third are ignored, and slots not reached keep whatever visibility they
        // already had.
        list.forEachIndexed { index, giftWallInfoList ->
            when (index) {
                0 -> {
                    bindGiftItem(
                        binding.ivGiftImage3,
                        binding.spaceGiftImage3,
                        binding.tvGiftCount3,
                        giftWallInfoList
                    )
                }
                1 -> {
                    bindGiftItem(
                        binding.ivGiftImage2,
                        binding.spaceGiftImage2,
                        binding.tvGiftCount2,
                        giftWallInfoList
                    )
                }
                2 -> {
                    bindGiftItem(
                        binding.ivGiftImage1,
                        binding.spaceGiftImage1,
                        binding.tvGiftCount1,
                        giftWallInfoList
                    )
                }
                else -> {
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun renderMedalBoard(bean: DecorationBoardBean) {
        if (!isResumed || isDestroyed || isDetached) return


        // With userTotal 5 and total 20, the text is the string resource followed by "5/20".
        binding.medalDescTV.text =
            "${StringUtils.getStringRes(R.string.oq)}${bean.userTotal}/${bean.total}"

        val decorationList = bean.decorationList
        // A null list leaves both the layout's visibility and the adapter's contents as they were.
        if (decorationList != null) {
            setViewVisible(binding.medalListLayout, decorationList.isNotEmpty())
            // At most three medals are shown; a list of five shows its first three.
            val list =
                if (decorationList.size > 3) decorationList.subList(0, 3) else decorationList
            medalAdapter.setList(list)
        }

    }

    private fun bindGiftItem(
        image: AppCompatImageView,
        space: View,
        giftCount: GradientTextView,
        info: GiftWallInfo.Info
    ) {
        // Without a context the gradient colours are not applied, but the item is still bound.
        context?.apply {
            giftCount.setColors(
                intArrayOf(
                    ContextCompat.getColor(
                        this,
                        R.color.l4
                    ),
                    ContextCompat.getColor(
                        this,
                        R.color.e4
                    )
                ), GradientTextView.GradientDirection.Vertical
            )
        }

        image.visibility = View.VISIBLE
        space.visibility = View.VISIBLE
        giftCount.visibility = View.VISIBLE
        val icon = info.gift_icon
        image.load(icon)
        val giftNum = info.gift_num
        // Integer division drops the remainder: 12345 becomes "12k", while 10000 itself is not
        // above the limit and stays "10000".
        val countText = if (giftNum > 10000) {
            (giftNum / 1000).toString() + 'k'
        } else {
            giftNum.toString()
        }

        giftCount.text = "x " + countText

        // A zero count overrides the VISIBLE set above: the icon is dimmed and the count hidden.
        if (giftNum == 0) {
            image.alpha = 0.4f
            giftCount.visibility = View.GONE
        } else {
            image.alpha = 1f
            giftCount.visibility = View.VISIBLE
        }
    }

    private fun loadDetail() {
        // The result is delivered to the giftWallListData observer registered in onViewCreated,
        // not returned here.
        detailVM?.getGiftWallList(uid)
    }

    private fun loadMedalInfo() {
        MedalInfoRequest.create()
            .withQueryUid(uid)
            .setListener(object : SimpleModelRequestListener<DecorationBoardBean>() {

                // Any failure hides the medal section.
                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    response: BizInfo<DecorationBoardBean>?
                ) {
                    super.onFailure(errCode, errMsg, response)
                    hideMedalList()
                }

                override fun onSuccess(response: BizInfo<DecorationBoardBean>?) {
                    // A success with no response or no data is treated like a failure and hides
                    // the section.
                    response?.data?.let {
                        renderMedalBoard(it)
                    } ?: hideMedalList()
                }
            })
            .createEngine()
    }

    private fun hideGiftList() {
        if (!isResumed || isDestroyed || isDetached) return
        setViewVisible(binding.clGiftList, false)
    }

    private fun hideMedalList() {
        if (!isResumed || isDestroyed || isDetached) return
        setViewVisible(binding.medalListLayout, false)
    }

    fun renderLabels() {
        if (!isResumed || isDestroyed || isDetached) return

        // The container starts hidden and is made visible only once a label view is actually
        // added; the empty tip at the end is derived from that final visibility.
        setViewVisible(binding.containerLabels, false)

        if (BizUtils.isRtl()) {
            // The direction is set only for RTL and is never reset to LTR here.
            binding.containerLabels.layoutDirection = View.LAYOUT_DIRECTION_RTL
        }

        val labelViews = binding.containerLabels

        // Clearing first keeps repeated calls from stacking duplicate label views.
        labelViews.removeAllViews()

        //contained six label
        userInfo?.labels?.let {
            if (it.isEmpty()) return@let
            // Only the first six labels are considered; with nine labels, the last three are never
            // shown, and blank names among the six are skipped, not replaced.
            val list = it.subList(0, min(6, it.size))

            list.forEach { interest ->

                if (TextUtils.isEmpty(interest.name)) {
                    return@forEach
                }

                // Without a context no view is added, so the container stays hidden and the empty
                // tip shows.
                context?.let { context ->
                    val labelView = UserLabelView(context, interest.name ?: "")

                    labelViews.addView(labelView)

                    setViewVisible(binding.containerLabels, true)

                }
            }
        }

        setViewVisible(binding.tvLabelsEmptyTip, binding.containerLabels.visibility == View.GONE)
    }

    @SuppressLint("SetTextI18n")
    fun bindUserInfo(userInfo: BizUserInfo?) {
        // Stored before the try so renderLabels still sees the new value even if rendering below
        // throws.
        this.userInfo = userInfo
        try {
            // When hidden, height, weight and guild name are masked and the signature row is
            // removed.
            if (userInfo?.isHideInfo() == true) {
                binding.heightTV.text = "******"
                binding.weightTV.text = "******"
                setViewVisible(binding.guildIV, true)
                setViewVisible(binding.guildTV, true)
                // 隐身时专门显示公会，但名称隐藏
                binding.guildTV.text = "******"
                setViewVisible(binding.signTV, false)
                setViewVisible(binding.signLogoIV, false)
            } else {

                // Only a positive height is formatted, e.g. 170 becomes "170 cm"; null, zero or
                // negative values fall back to the kR string.
                binding.heightTV.text = this.userInfo?.height.let {
                    if (it != null && it > 0) {
                        "$it cm"
                    } else {
                        null
                    }
                }
                    ?: StringUtils.getStringRes(R.string.kR)

                // Falls back to BizUtils.getContext() when the fragment has no context.
                binding.heightTV.setTextColor(
                    ContextCompat.getColor(context ?: BizUtils.getContext(), R.color.J4)
                )

                binding.weightTV.text = this.userInfo?.weight.let {
                    if (it != null && it > 0) {
                        "$it kg"
                    } else {
                        null
                    }
                }
                    ?: StringUtils.getStringRes(R.string.kR)

                binding.weightTV.setTextColor(
                    ContextCompat.getColor(context ?: BizUtils.getContext(), R.color.J4)
                )

                binding.guildTV.text = userInfo?.guildName
                // The guild icon and name appear only for a non-blank guild name.
                setViewVisible(binding.guildIV, !userInfo?.guildName.isNullOrBlank())
                setViewVisible(binding.guildTV, !userInfo?.guildName.isNullOrBlank())

                setViewVisible(binding.signTV, true)
                setViewVisible(binding.signLogoIV, true)
                // A null or empty signature, including a null userInfo, shows the Wi string
                // instead.
                val signText: String? =
                    if (this.userInfo?.signature.isNullOrEmpty()) StringUtils.getStringRes(R.string.Wi) else null
                binding.signTV.text = signText ?: this.userInfo?.signature
            }
        } catch (e: Exception) {
            // Only the message is logged; an exception with a null message is swallowed silently.
            // Labels are still rendered afterwards.
            e.message?.let { Timber.logger.log(it.toString(), "BaseFragment") }
        }
        renderLabels()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentUserInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initLoadingManager(findView(R.id.Q9))

        // Owned by this fragment, so the same instance is returned across configuration changes;
        // it must exist before the observer and loadDetail below.
        detailVM = ViewModelProvider(this)[UserDetailVM::class.java]

        val ivLabelsAdd = binding.ivLabelsAdd

        // The add-label button appears only on the signed-in user's own profile.
        setViewVisible(ivLabelsAdd, uid == BizUtils.getUid())

        ivLabelsAdd.setOnSingleClickListener {
            UserLabelsActivity.start(activity, userInfo?.labels)
        }

        binding.clGiftList.setOnSingleClickListener {
            // A missing nickname is passed as an empty string.
            context?.let { context -> GiftWallActivity.start(context, uid, userInfo?.nickname ?: "") }
        }

        binding.medalWallView.setOnSingleClickListener {
            context?.let { context -> MedalWallActivity.start(context, uid, userInfo?.nickname ?: "") }
        }

        binding.medalList.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        // The 8 dp spacing is given in a different constructor position under RTL so the gap
        // follows the reading direction.
        val itemDecoration = if (BizUtils.isRtl()) {
            GridItemDecoration(SizeUtils.dpToPx(8f), 0, 0, 0)
        } else {
            GridItemDecoration(0, SizeUtils.dpToPx(8f), 0, 0)
        }
        binding.medalList.addItemDecoration(itemDecoration)
        binding.medalList.adapter = medalAdapter

        detailVM?.apply {

            // Tied to the view lifecycle, so updates stop when the view is destroyed. A success
            // with a null payload changes nothing, because renderGiftWall ignores null.
            giftWallListData.observe(viewLifecycleOwner) { result ->

                if (result.isSuccess) {
                    renderGiftWall(result.getOrNull())
                }

                if (result.exceptionOrNull() != null) {
                    hideGiftList()
                }

            }

        }

        // Called after the observer is registered so the result reaches it.
        loadDetail()

        loadMedalInfo()
    }

}
