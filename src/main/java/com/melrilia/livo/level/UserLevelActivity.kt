/*
 * Shows the signed-in user's level screen. On creation it inflates the layout, wires click
 * handlers and fonts, then sends a level-info request while a loading view is shown. A response
 * with data is stored in levelInfo and drawn by bindLevelInfo: the header, an experience bar with
 * a moving flag, up to three reward cards and a rebuilt level table. A failure hides the content
 * and shows the loading manager's error state, whose retry calls initData again. Tapping a reward
 * card sends a claim request, and on success that item is marked received and its card is redrawn.
 */
package com.melrilia.livo.level

import android.graphics.Color
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.JumpUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.base.utils.setTextColorSafe
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.LoadingManager
import com.melrilia.livo.biz.baseui.kt.loadImage
import com.melrilia.livo.biz.baseui.utils.BizFontUtils
import com.melrilia.livo.databinding.ActivityLevelUserBinding
import com.melrilia.livo.level.bean.LevelInfo
import com.melrilia.livo.level.bean.LevelRewardItem
import com.melrilia.livo.level.request.UserLevelInfoRequest
import com.melrilia.livo.level.request.UserLevelRewardGetRequest
import com.melrilia.livo.level.views.LevelRewardItemView
import com.melrilia.livo.level.views.LevelTableItemView
import com.melrilia.livo.lib.log.Zlog
import com.melrilia.livo.utils.UserInfoUtils

class UserLevelActivity : BaseActivity(), LoadingManager.LoadingRetryCallback {

    private lateinit var binding: ActivityLevelUserBinding
    private var loadingManager: LoadingManager? = null

    private var levelInfo: LevelInfo? = null

    override fun isStatusBarDarkFont(): Boolean {
        return true
    }

    override fun isFitsSystemWindows(): Boolean {
        return true
    }

    override fun isImmersionEnabled(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLevelUserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Exceptions thrown while setting up views or queuing the first request are logged and the
        // activity finishes instead of crashing; exceptions raised later inside request callbacks
        // are outside this try.
        try {
            initView()
            initData()
        } catch (e: Exception) {
            Zlog.info(TAG, "init error: $e")
            finish()
        }
    }

    private fun initView() {
        setStatusBarColor(Color.parseColor("#e7f9f0"))
        loadingManager = LoadingManager(
            binding.root,
            this
        )
        binding.ivBack.setOnClickListener { finish() }
        binding.tvRewardMore.setOnClickListener {
            // The "more" link uses the stored levelInfo, so it does nothing until a response
            // carrying data has arrived.
            if (levelInfo == null) return@setOnClickListener
            // One of two string-resource URLs is picked by the feature flag, and the page gets the
            // screen type and the current level as parameters; a null current_level is sent as an
            // empty string.
            val url = if (BizUtils.isFeatureDisabled()) StringUtils.getStringRes(R.string.ip) else StringUtils.getStringRes(
                R.string.hp
            )
            val params = HashMap<String, String>()
            params["type"] = "user"
            params["level"] = levelInfo?.current_level ?: ""
            JumpUtils.H5Inner.fromUrl(url)
                .openWithParams(this, params)
        }

        binding.ivLevelExplain.setOnClickListener {
            // The explanation page opens as a dialog, using a resource string formatted with
            // "user" and chosen by the same feature flag.
            JumpUtils.H5Inner.fromUrl(if (BizUtils.isFeatureDisabled()) StringUtils.getStringRes(R.string.ep, "user") else StringUtils.getStringRes(R.string.dp, "user"))
                .startDialog(this)
        }

        // All three cards share one listener, so every claim goes through requestReward together
        // with the card that was tapped.
        binding.rewardOne.listener = rewardListener
        binding.rewardTwo.listener = rewardListener
        binding.rewardThree.listener = rewardListener

        binding.tvName.typeface = BizFontUtils.getBoldFont()
        binding.tvLevelCurrent.typeface = BizFontUtils.getBoldFont()
        binding.tvLevelNext.typeface = BizFontUtils.getBoldFont()

        binding.tvRewardTitle.typeface = BizFontUtils.getBoldFont()
        binding.tvRewardMore.typeface = BizFontUtils.getMediumFont()

        binding.tvLevelListTitle.typeface = BizFontUtils.getBoldFont()
        binding.tvTxtLevel.typeface = BizFontUtils.getBoldFont()
        binding.tvTxtTable.typeface = BizFontUtils.getBoldFont()
    }

    private fun initData() {
        // 获取等级信息(我的经验，等级奖励和等级列表)
        addHttpEngine(
            UserLevelInfoRequest()
                .withUid(BizUtils.getUid())
                .setListener(object : SimpleModelRequestListener<LevelInfo>() {
                    // Content is shown and loading hidden even when data is null; levelInfo is
                    // overwritten either way, but binding runs only when data exists.
                    override fun onSuccess(response: BizInfo<LevelInfo>?) {
                        binding.content.setViewVisible(true)
                        loadingManager?.hideContent()
                        levelInfo = response?.data
                        response?.data?.let {
                            bindLevelInfo(it)
                        }
                    }

                    // The error state offers a retry, which comes back through onRetry.
                    override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<LevelInfo>?) {
                        binding.content.setViewVisible(false)
                        loadingManager?.showErrorDefault()
                        ToastUtils.showErrorToast(errMsg)
                    }
                })
                .createSimpleEngine()
        )
        // The loading view is shown once the request is queued, and the callbacks above replace it
        // with either the content or the error state.
        loadingManager?.showLoading()
    }

    private val rewardListener=object : LevelRewardItemView.Listener{
        override fun onRewardClicked(view: LevelRewardItemView?, data: LevelRewardItem) {
            requestReward(view,data)
        }
    }

    /**
     * The claim sends the reward's id, level and type together with the current uid.
     */
    private fun requestReward(view: LevelRewardItemView?, item: LevelRewardItem) {
        addHttpEngine(UserLevelRewardGetRequest()
            .withUid(BizUtils.getUid())
            .withRewardId(item.id)
            .withLevel(item.level)
            .withType(item.type)
            .setListener(object : SimpleModelRequestListener<Any>() {
                override fun onSuccess(response: BizInfo<Any>?) {
                    // The item object is the one held in levelInfo.rewards, so marking it received
                    // here also changes the stored data; a null view means nothing is redrawn.
                    item.received="1"
                    view?.setData(item)
                }
                override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<Any>?) {
                    ToastUtils.showErrorToast(errMsg)
                }
            })
            .createSimpleEngine())
    }
    private fun bindLevelInfo(levelInfo: LevelInfo) {

        // The avatar and nickname come from BizUtils, not from the level response.
        binding.ivAvatar.loadImage(BizUtils.getAvatar())
        binding.tvName.text = BizUtils.getNickname()

        //等级
        levelInfo.user_level?.let {
            with(UserInfoUtils) { binding.ivLevel.loadLevelBackground(it.bg_name, it.bg) }
            binding.tvLevel.text = "Lv ${it.level}"
            binding.tvLevel.typeface = BizFontUtils.getBoldFont()
            binding.tvLevel.setTextColorSafe(it.color)
        }

        binding.tvLevelCurrent.text = "Lv" + levelInfo.current_level
        binding.tvLevelNext.text = "Lv" + levelInfo.next_level

        //进度条
        val exp: Long=levelInfo.my_exp
        val currentLevelExp=levelInfo.current_level_exp
        val nextLevelExp=levelInfo.next_level_exp

        // Progress is a whole percent, 0 to 100, of the way from the current level threshold to
        // the next. For example, thresholds of 1000 and 2000 with exp 1500 give 500*100/1000 = 50,
        // and integer division truncates. Progress stays 0 when exp is not above the current
        // threshold or when the thresholds are not increasing, and it is capped at 100 once exp
        // passes the next threshold.
        var progress = 0L
        if(exp>currentLevelExp && nextLevelExp>currentLevelExp) {
            val expProgress = (exp - currentLevelExp) * 100 / (nextLevelExp - currentLevelExp)
            if (expProgress > 100) {
                progress = 100
            }else if(expProgress<0){
                progress = 0
            } else {
                progress = expProgress
            }
        }
        // The label shows total exp over the next threshold, not the gain within the level.
        binding.tvProgress.text="${exp}/${nextLevelExp}"
        binding.progressBar.max = 100
        binding.progressBar.progress = progress.toInt()
        //进度标志
        val flagLayoutParams = binding.ivProgress.layoutParams as ConstraintLayout.LayoutParams
        // The flag moves across with progress and follows a V vertically: the vertical bias is 1
        // at 0 or 100 and 0 at 50. Progress 25, for example, gives a horizontal bias of 0.25 and a
        // vertical bias of 0.5.
        flagLayoutParams.horizontalBias = progress / 100f
        flagLayoutParams.verticalBias = kotlin.math.abs(progress - 50) / 50f
        // Assigning the params back makes the view lay out again with the new biases.
        binding.ivProgress.layoutParams = flagLayoutParams
        // The end dot switches to the reached style only at exactly 100.
        binding.vEnd.setBackgroundResource(if (progress == 100L) R.drawable.point_already else R.drawable.point_not)

        // 奖励
        levelInfo.rewards?.let {
            // Cards are filled from list indexes 0 to 2, and a missing index hides its card. If
            // rewards is null, the cards keep whatever visibility they already had.
            it.getOrNull(0)?.let { reward ->
                reward.isTreasure = false
                binding.rewardOne.setData(reward)
                binding.rewardOne.setViewVisible(true)
            } ?: run {
                binding.rewardOne.setViewVisible(false)
            }

            it.getOrNull(1)?.let { reward ->
                reward.isTreasure = false
                binding.rewardTwo.setData(reward)
                binding.rewardTwo.setViewVisible(true)
            } ?: run {
                binding.rewardTwo.setViewVisible(false)
            }

            it.getOrNull(2)?.let { reward ->
                reward.isTreasure = false
                binding.rewardThree.setData(reward)
                binding.rewardThree.setViewVisible(true)
            } ?: run {
                binding.rewardThree.setViewVisible(false)
            }
        }

        // 等级表
        binding.containerLevels.removeAllViews()
        levelInfo.levels?.takeIf { it.isNotEmpty() }?.let { levels ->
            levels.forEachIndexed { idx, item ->
                item?.let {
                    val view = LevelTableItemView(this, null)
                    // isLastOne compares against the full list size, so if the final entry is null
                    // no row is marked last.
                    it.isLastOne = idx == levels.size - 1
                    view.setData(it)
                    binding.containerLevels.addView(view)
                }
            }
        }
    }

    companion object {
        const val TAG = "UserLevelActivity"
    }

    /**
     * A retry repeats the whole load, including showing the loading view again.
     */
    override fun onRetry() {
        initData()
    }
}
