/*
 * Shows the user's treasure level screen. It fetches level info for the current uid, shows a
 * loading state, then fills in the avatar, name, current and next level, a progress bar with a
 * moving marker, up to three reward cards and a table of level rows. All three reward cards share
 * one listener, which posts a claim request and, on success, marks that item received and redraws
 * its card. A failed fetch shows the LoadingManager error state, and its retry calls onRetry,
 * which runs the fetch again. onCreate must inflate binding before initView and initData run,
 * because both use it.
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
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.LoadingManager
import com.melrilia.livo.biz.baseui.kt.loadImage
import com.melrilia.livo.databinding.ActivityLevelTreasureBinding
import com.melrilia.livo.level.bean.LevelInfo
import com.melrilia.livo.level.bean.LevelRewardItem
import com.melrilia.livo.level.request.TreasureLevelInfoRequest
import com.melrilia.livo.level.request.TreasureLevelRewardGetRequest
import com.melrilia.livo.level.views.LevelRewardItemView
import com.melrilia.livo.level.views.LevelTableItemView
import com.melrilia.livo.lib.log.Zlog

class TreasureLevelActivity : BaseActivity(), LoadingManager.LoadingRetryCallback {
    companion object {
        const val TAG = "TreasureLevelActivity"
    }

    private lateinit var binding: ActivityLevelTreasureBinding

    /**
     * Created in initView and null before then, so every use goes through a safe call.
     */
    private var loadingManager: LoadingManager? = null

    /**
     * Holds the last fetched data and is overwritten on each successful fetch, even with null; the
     * "more rewards" click does nothing while it is null.
     */
    private var levelInfo: LevelInfo? = null

    /**
     * One shared instance serves all three reward cards; the clicked card is passed back, so the
     * right view is redrawn.
     */
    private var rewardListener = object : LevelRewardItemView.Listener {
        override fun onRewardClicked(view: LevelRewardItemView?, data: LevelRewardItem) {
            getReward(view, data)
        }
    }

    private fun initView() {
        setStatusBarColor(Color.parseColor("#faf8e6"))
        // Passing this as the retry callback lets the error state call onRetry.
        loadingManager = LoadingManager(binding.root, this)

        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.tvRewardMore.setOnClickListener {
            if (levelInfo == null) return@setOnClickListener
            // Chooses between two string-resource URLs based on the feature flag, then sends type
            // "wealth" and the current level, or an empty string if the level is null.
            val url = if (BizUtils.isFeatureDisabled()) {
                StringUtils.getStringRes(R.string.ip)
            } else {
                StringUtils.getStringRes(R.string.hp)
            }
            val params = HashMap<String, String>()
            params["type"] = "wealth"
            params["level"] = levelInfo?.current_level ?: ""
            JumpUtils.H5Inner.fromUrl(url).openWithParams(this, params)
        }
        binding.ivLevelExplain.setOnClickListener {
            // Needs no loaded data, so it works even before the fetch finishes.
            val url = if (BizUtils.isFeatureDisabled()) {
                StringUtils.getStringRes(R.string.ep, "wealth")
            } else {
                StringUtils.getStringRes(R.string.dp, "wealth")
            }
            JumpUtils.H5Inner.fromUrl(url).startDialog(this)
        }
        binding.rewardOne.listener = rewardListener
        binding.rewardTwo.listener = rewardListener
        binding.rewardThree.listener = rewardListener
    }

    override fun isStatusBarDarkFont(): Boolean {
        return true
    }

    override fun isFitsSystemWindows(): Boolean {
        return true
    }

    override fun isImmersionEnabled(): Boolean {
        return true
    }

    /**
     * Sends the claim with the item's id, level and type. A failure only shows a toast and leaves
     * the item unchanged. A success sets received to "1" on the same object held in levelInfo, so
     * later redraws keep it, then rebinds the card if it is non-null.
     */
    private fun getReward(view: LevelRewardItemView?, item: LevelRewardItem) {
        addHttpEngine(
            TreasureLevelRewardGetRequest()
                .withUid(BizUtils.getUid())
                .withRewardId(item.id)
                .withLevel(item.level)
                .withType(item.type)
                .setListener(object : SimpleModelRequestListener<Any>() {
                    override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<Any>?) {
                        ToastUtils.showErrorToast(errMsg)
                    }

                    override fun onSuccess(response: BizInfo<Any>?) {
                        item.received = "1"
                        view?.setData(item)
                    }
                })
                .createSimpleEngine()
        )
    }

    private fun bindLevelInfo(levelInfo: LevelInfo) {
        binding.ivAvatar.loadImage(BizUtils.getAvatar())
        binding.tvName.text = BizUtils.getNickname()
        binding.tvLevelCurrent.text = "Lv${levelInfo.current_level}"
        binding.tvLevelNext.text = "Lv${levelInfo.next_level}"
        val myExp = levelInfo.my_exp
        val currentExp = levelInfo.current_level_exp
        val nextExp = levelInfo.next_level_exp
        // Progress within the current level as a percentage, clamped to 0..100
        val rate = if (myExp > currentExp && nextExp > currentExp) {
            val percent = (myExp - currentExp) * 100 / (nextExp - currentExp)
            if (percent > 100L) 100L else if (percent < 0L) 0L else percent
        } else {
            0L
        }
        binding.progressBar.max = 100
        binding.progressBar.progress = rate.toInt()
        val layoutParams = binding.ivProgress.layoutParams as ConstraintLayout.LayoutParams
        // Slides the marker image along its constraint span; a rate of 25 gives a bias of 0.25.
        layoutParams.horizontalBias = rate / 100F
        binding.ivProgress.layoutParams = layoutParams
        // If rewards is null, the three cards keep their current visibility. Otherwise slots 0 to
        // 2 are shown or hidden by index, and any entries after the third are ignored.
        levelInfo.rewards?.let {
            val rewardOne = it.getOrNull(0)
            if (rewardOne != null) {
                rewardOne.isTreasure = true
                binding.rewardOne.setData(rewardOne)
                setViewVisible(binding.rewardOne, true)
            } else {
                setViewVisible(binding.rewardOne, false)
            }
            val rewardTwo = it.getOrNull(1)
            if (rewardTwo != null) {
                rewardTwo.isTreasure = true
                binding.rewardTwo.setData(rewardTwo)
                setViewVisible(binding.rewardTwo, true)
            } else {
                setViewVisible(binding.rewardTwo, false)
            }
            val rewardThree = it.getOrNull(2)
            if (rewardThree != null) {
                rewardThree.isTreasure = true
                binding.rewardThree.setData(rewardThree)
                setViewVisible(binding.rewardThree, true)
            } else {
                setViewVisible(binding.rewardThree, false)
            }
        }
        // Cleared on every bind, so a retry or rebind does not stack duplicate rows.
        binding.containerLevels.removeAllViews()
        levelInfo.levels?.let { levels ->
            if (levels.isEmpty()) return
            levels.forEachIndexed { index, item ->
                item?.let {
                    val view = LevelTableItemView(this, null)
                    item.isLastOne = index == levels.size - 1
                    view.setData(item)
                    binding.containerLevels.addView(view)
                }
            }
        }
    }

    /**
     * Queues the request before showing the loading state. On success it shows the content, hides
     * the loader, stores the data and binds it. On failure it hides the content, shows the default
     * error state and a toast.
     */
    fun initData() {
        addHttpEngine(
            TreasureLevelInfoRequest()
                .withUid(BizUtils.getUid())
                .setListener(
                    object : SimpleModelRequestListener<LevelInfo>() {
                        override fun onFailure(
                            errCode: Int,
                            errMsg: String?,
                            response: BizInfo<LevelInfo>?
                        ) {
                            setViewVisible(binding.content, false)
                            loadingManager?.showErrorDefault()
                            ToastUtils.showErrorToast(errMsg)
                        }

                        override fun onSuccess(response: BizInfo<LevelInfo>?) {
                            setViewVisible(binding.content, true)
                            loadingManager?.hideContent()
                            levelInfo = response?.data
                            response?.data?.let {
                                bindLevelInfo(it)
                            }
                        }
                    }
                )
                .createSimpleEngine()
        )
        loadingManager?.showLoading()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLevelTreasureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Any exception from setup is logged and the activity closes instead of staying half
        // built.
        try {
            initView()
            initData()
        } catch (e: Exception) {
            Zlog.info(TAG, "init error: $e")
            finish()
        }
    }

    /**
     * Only the fetch is repeated; the views and listeners from initView stay as they are.
     */
    override fun onRetry() {
        initData()
    }
}
