/*
 * Shows a tree shared with a partner and keeps it current from two sources. One is a request made
 * when the view is created or when refreshTreeInfo is called; the other is socket pushes with code
 * "3200". Both sources write treeBean, nutrientNums and treeLevel, then call initTree, which
 * redraws the lock, progress bar, fruit boxes and tree animation from those fields. Clicking the
 * fertilize button plays an animation and sends a fertilize request, and clicking a fruit box
 * requests its reward and shows it in a dialog. lastTreeLevel carries over between initTree calls
 * and decides whether the tree appears at once or after a level-up animation and a 2000 ms delay.
 */
package com.melrilia.livo.intimacy

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.AppConfig
import com.melrilia.livo.biz.base.data.BaseSocketBean
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.socket.SocketObserveManager
import com.melrilia.livo.biz.base.task.ICompleteEvent
import com.melrilia.livo.biz.base.task.LTaskApi
import com.melrilia.livo.biz.base.task.TaskToken
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.base.utils.showLongToast
import com.melrilia.livo.biz.baseui.anim.SimpleAnimatorListener
import com.melrilia.livo.biz.baseui.fragment.BaseFragment
import com.melrilia.livo.biz.baseui.utils.decodeFromURL
import com.melrilia.livo.biz.baseui.views.text.GradientRoundTextView
import com.melrilia.livo.databinding.FragmentIntimateTreeBinding
import com.melrilia.livo.intimacy.bean.BoxFruitBean
import com.melrilia.livo.intimacy.bean.FertilizeResultBean
import com.melrilia.livo.intimacy.bean.IntimateTreeBean
import com.melrilia.livo.intimacy.bean.TreeBean
import com.melrilia.livo.intimacy.dialog.IntimateBoxRewardDialog
import com.melrilia.livo.intimacy.dialog.IntimateTreeRecordDialog
import com.melrilia.livo.intimacy.request.IntimateTreeFertilizeRequest
import com.melrilia.livo.intimacy.request.IntimateTreeInfoRequest
import com.melrilia.livo.intimacy.request.IntimateTreeRewardBoxRequest

class IntimateTreeFragment : BaseFragment(), SocketObserveManager.SocketMessageObserve {

    /**
     * Replaced together with nutrientNums and treeLevel on each response or push. initTree reads
     * it for the fruits, the experience values and the fertilize check.
     */
    private var treeBean: TreeBean? = null
    /**
     * Shown as "x" followed by the count. A fertilize click is refused while it is below 1, before
     * any request is sent.
     */
    private var nutrientNums = 0
    /**
     * Level drawn by the previous initTree call. It starts at 0, so the first draw at level 1 or
     * higher takes the level-up animation path, and later draws at an unchanged level show the
     * tree directly.
     */
    private var lastTreeLevel = 0
    /**
     * Pending delayed tree display. It is cancelled before a new one is scheduled and in
     * onDestroy, so at most one is pending at a time.
     */
    private var delayTask: TaskToken? = null
    private lateinit var binding: FragmentIntimateTreeBinding
    /**
     * Read from the arguments on every access and empty when the key is absent. requireArguments
     * throws if the fragment has no arguments.
     */
    private val partnerUid get() = requireArguments().getString("partnerUid", "")

    /**
     * These three lists are indexed by treeLevel - 1, so level 1 uses element 0 and level 3 uses
     * element 2.
     */
    private val treeImageFolders = listOf(
        "intimate_tree_life_one/images",
        "intimate_tree_life_two/images",
        "intimate_tree_life_three/images"
    )
    private val treeAnimationFiles = listOf(
        "intimate_tree_life_one/intimate_tree_life_one.json",
        "intimate_tree_life_two/intimate_tree_life_two.json",
        "intimate_tree_life_three/intimate_tree_life_three.json"
    )
    /**
     * Read from AppConfig once, when the fragment is constructed. A missing config entry becomes
     * an empty string.
     */
    private val treeSvgaUrls = listOf(
        AppConfig.configInfo?.svgaResource?.get(AppConfig.intimateTreeOne)?.url ?: "",
        AppConfig.configInfo?.svgaResource?.get(AppConfig.intimateTreeTwo)?.url ?: "",
        AppConfig.configInfo?.svgaResource?.get(AppConfig.intimateTreeThree)?.url ?: ""
    )
    private val birdsSvgaUrl =
        AppConfig.configInfo?.svgaResource?.get(AppConfig.intimateTreeBirds)?.url

    /**
     * Box views for the current fruits. A view's position in this list is the index passed to
     * openBoxReward.
     */
    private val fruitViews = mutableListOf<LottieAnimationView>()

    private val fertilizingImageFolder = "intimate_tree_fertilizing/images"
    private val fertilizingAnimationFile = "intimate_tree_fertilizing/intimate_tree_fertilizing.json"
    private val boxImageFolder = "intimate_tree_box/images"
    private val boxAnimationFile = "intimate_tree_box/intimate_tree_box.json"

    /**
     * Overwritten from treeBean before initTree first runs. A value of 0 means the tree is locked,
     * and a missing treeBean also gives 0.
     */
    private var treeLevel = 1

    companion object {
        fun newInstance(partnerUid: String): IntimateTreeFragment {
            val fragment = IntimateTreeFragment()
            // partnerUid is kept in the arguments, so a fragment the system recreates keeps it.
            fragment.arguments = Bundle().apply { putString("partnerUid", partnerUid) }
            return fragment
        }
    }

    /**
     * Fetches the tree state for partnerUid. On data it stores the state and runs a full redraw,
     * which also reloads the birds. A null response or null data leaves the screen as it was.
     */
    private fun requestTreeInfo() {
        addHttpEngine(
            IntimateTreeInfoRequest.create()
                .withPartnerUid(partnerUid)
                .setListener(object : SimpleModelRequestListener<IntimateTreeBean>() {
                    override fun onResponse(response: BizInfo<IntimateTreeBean>?) {
                        response?.data?.let { space ->
                            treeBean = space.treeInfo
                            nutrientNums = space.nutrientNums
                            treeLevel = treeBean?.treeLevel ?: 0
                            binding.fertilizerTV.text = "x$nutrientNums"
                            initTree(true)
                        }
                    }
                })
                .createEngine(),
        )
    }

    /**
     * Sends a fertilize request for the current tree, using id 0 when treeBean is null. Both
     * outcomes re-enable the button that the click handler disabled, so the button starts only one
     * request at a time.
     */
    private fun fertilize() {
        addHttpEngine(
            IntimateTreeFertilizeRequest.create()
                .withPartnerUid(partnerUid)
                .withTreeId(treeBean?.treeId ?: 0)
                .setListener(object : SimpleModelRequestListener<FertilizeResultBean>() {
                    override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<FertilizeResultBean>?) {
                        binding.fertilizationLayout.isEnabled = true
                        // A null errMsg falls back to a string resource.
                        showLongToast((errMsg ?: StringUtils.getStringRes(R.string.IM))!!)
                    }

                    override fun onResponse(response: BizInfo<FertilizeResultBean>?) {
                        binding.fertilizationLayout.isEnabled = true
                        response?.data?.let { result ->
                            binding.fertilizerAnimTV.text = "-" + result.subExp
                            binding.fertilizerAnimTV.clearAnimation()
                            binding.fertilizerAnimTV.setViewVisible(true)
                            val anim = AnimationUtils.loadAnimation(activity, R.anim.I)
                            anim.setAnimationListener(object : Animation.AnimationListener {
                                override fun onAnimationStart(animation: Animation?) {}
                                override fun onAnimationEnd(animation: Animation?) {
                                    binding.fertilizerAnimTV.setViewVisible(false)
                                }

                                override fun onAnimationRepeat(animation: Animation?) {}

                            })
                            binding.fertilizerAnimTV.startAnimation(
                                anim,
                            )
                        }
                    }
                })
                .createSimpleEngine(),
        )
    }

    /**
     * Rebuilds the tree screen from treeLevel and treeBean. A level of 0 shows only the lock and
     * stops there. isInit is true only for request results, and it controls whether the birds are
     * reloaded.
     */
    private fun initTree(isInit: Boolean) {
        // Lock and tree visibility follow the level on a full load and on socket pushes alike, so
        // a tree unlocked while the screen is open shows at once.
        binding.treeLockLayout.setViewVisible(treeLevel == 0)
        binding.treeGroup.setViewVisible(treeLevel > 0)
        if (treeLevel < 1) {
            return
        }
        if (treeLevel < 3) {
            binding.grassIV.setViewVisible(false)
        }
        // The listener is replaced on every call but reads treeBean and nutrientNums at click
        // time. The checks run in order: canFertilize equal to 0 refuses, then a nutrient count
        // below 1 refuses, otherwise the button stays disabled until fertilize gets an answer.
        binding.fertilizationLayout.setOnSingleClickListener {
            if (treeBean != null && treeBean!!.canFertilize == 0) {
                showLongToast(getString(R.string.lI))
                return@setOnSingleClickListener
            }
            if (nutrientNums < 1) {
                showLongToast(getString(R.string.nI))
                return@setOnSingleClickListener
            }
            binding.fertilizationLayout.isEnabled = false
            binding.fertilizingAV.cancelAnimation()
            binding.fertilizingAV.clearAnimation()
            binding.fertilizingAV.setViewVisible(true)
            // A repeat count of 0 plays the animation once. The listener added in onViewCreated
            // hides the view when it ends.
            binding.fertilizingAV.repeatCount = 0
            binding.fertilizingAV.playAnimation()
            fertilize()
        }

        // Boxes from the previous draw are hidden first, so a fruit missing from the new data
        // loses its box.
        for (fruitView in fruitViews) {
            fruitView.clearAnimation()
            fruitView.setViewVisible(false)
        }
        fruitViews.clear()
        // Serials 1, 2 and 3 pick box1AV, box2AV and box3AV. Any other serial gets no view.
        treeBean?.fruits?.forEach { fruit ->
            when (fruit.serial) {
                1 -> {
                    fruitViews.add(binding.box1AV)
                }
                2 -> {
                    fruitViews.add(binding.box2AV)
                }
                3 -> {
                    fruitViews.add(binding.box3AV)
                }
            }
        }
        // Each shown box disables itself on click before the reward request, so a second tap does
        // nothing. Each box also loops its animation without end.
        fruitViews.forEachIndexed { index, lottieAnimationView ->
            lottieAnimationView.setOnSingleClickListener {
                fruitViews[index].isEnabled = false
                openBoxReward(index)
            }
            lottieAnimationView.cancelAnimation()
            lottieAnimationView.clearAnimation()
            lottieAnimationView.setViewVisible(true)
            lottieAnimationView.isEnabled = true
            lottieAnimationView.imageAssetsFolder = boxImageFolder
            lottieAnimationView.setAnimation(boxAnimationFile)
            lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE)
            lottieAnimationView.playAnimation()
        }

        // Progress is treeExp as a truncated percent of nextExp. For example, 45 of 60 gives 75,
        // with 15 shown as remaining. Missing values default to 100 and 0, which gives 0, and
        // exactly 100 switches the label to a different string.
        val nextExp = treeBean?.nextExp?.toFloat() ?: 100f
        val treeExp = treeBean?.treeExp?.toFloat() ?: 0f
        val progress = (treeExp / nextExp * 100).toInt()
        binding.treeProgress.setProgress(progress)
        binding.treeProgressTV.text =
            if (progress == 100) getString(R.string.mI) else StringUtils.getStringRes(
                R.string.ON,
                (nextExp - treeExp).toInt().toString(),
            )

        // Grass shows only from level 3 up.
        binding.grassIV.setViewVisible(treeLevel > 2)

        val levelIndex = treeLevel - 1
        // Birds are reloaded only on request results; a push keeps the ones already shown.
        if (isInit) {
            binding.birdsSVGAImage.stopAnimation()
            binding.birdsSVGAImage.clear()
            binding.birdsSVGAImage.decodeFromURL(birdsSvgaUrl ?: "", true, null)
        }

        binding.treeSVGAImage.stopAnimation()
        binding.treeSVGAImage.clear()
        // At an unchanged level the tree animation loads at once. At a changed level, including
        // the first draw since lastTreeLevel starts at 0, the level-up animation plays once and
        // the tree is loaded 2000 ms later.
        if (lastTreeLevel == treeLevel) {
            binding.treeSVGAImage.decodeFromURL(treeSvgaUrls[levelIndex], true, null)
        } else {
            binding.treeUpAV.setViewVisible(true)
            binding.treeUpAV.cancelAnimation()
            binding.treeUpAV.clearAnimation()
            binding.treeUpAV.imageAssetsFolder = treeImageFolders[levelIndex]
            binding.treeUpAV.setAnimation(treeAnimationFiles[levelIndex])
            binding.treeUpAV.repeatCount = 0
            binding.treeUpAV.playAnimation()
            // Cancelling first keeps an earlier level change's delayed load from firing after this
            // one.
            delayTask?.cancel()
            // Show the grown tree after the level-up animation has had time to play
            delayTask = LTaskApi.schedule(2000, object : ICompleteEvent<TaskToken> {
                override fun onComplete(data: TaskToken) {
                    binding.treeSVGAImage.decodeFromURL(treeSvgaUrls[levelIndex], true, null)
                }
            })
            binding.treeUpBirdsSVGAImage.decodeFromURL(birdsSvgaUrl ?: "", false, null)
        }
        // Recorded after drawing, so the next call compares against the level now shown.
        lastTreeLevel = treeLevel
    }

    /**
     * Lets other code reload the tree from the server.
     */
    fun refreshTreeInfo() {
        requestTreeInfo()
    }

    /**
     * Finds the fruit by the box's list index and returns without a request when treeBean or
     * fruits is null. On success, the returned fruitRes is shown in a reward dialog. The clicked
     * box stays disabled afterwards.
     */
    private fun openBoxReward(index: Int) {
        val fruitInfo = treeBean?.fruits?.get(index) ?: return
        addHttpEngine(
            IntimateTreeRewardBoxRequest.create()
                .withFruitId(fruitInfo.fruitId)
                .setListener(object : SimpleModelRequestListener<BoxFruitBean>() {
                    override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<BoxFruitBean>?) {
                        showLongToast((errMsg ?: StringUtils.getStringRes(R.string.IM))!!)
                    }

                    override fun onResponse(response: BizInfo<BoxFruitBean>?) {
                        response?.data?.let { space ->
                            IntimateBoxRewardDialog().apply {
                                fruitList = space.fruitRes
                            }.showDialog(childFragmentManager, null)
                        }
                    }

                })
                .createSimpleEngine()
        )
    }

    /**
     * Ignores every code except "3200". A push that fails to parse is caught and printed, and the
     * screen stays as it was.
     */
    override fun onMessage(code: String, msg: String) {
        if (code == "3200") {
            try {
                val socketBean: BaseSocketBean<IntimateTreeBean>? =
                    Gson().fromJson(msg, object : TypeToken<BaseSocketBean<IntimateTreeBean>>() {}.type)
                // A push carries the tree state under extends, where a request carries it under
                // data. The handling after that is the same.
                socketBean?.extends?.let { space ->
                    treeBean = space.treeInfo
                    nutrientNums = space.nutrientNums
                    treeLevel = treeBean?.treeLevel ?: 0
                    binding.fertilizerTV.text = "x$nutrientNums"
                    // Passing false keeps the birds from the last full load.
                    initTree(false)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is assigned here, before onViewCreated and every callback that uses it.
        binding = FragmentIntimateTreeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and removed in onDestroy. While registered, pushes reach
        // onMessage.
        SocketObserveManager.addObserver(this)

        // Gives the floating fertilizer label a vertical two-colour gradient, skipped when no
        // context is attached.
        context?.let { context ->
            val colors =
                intArrayOf(ContextCompat.getColor(context, R.color.y8), ContextCompat.getColor(context, R.color.g8))
            val borderColors =
                intArrayOf(ContextCompat.getColor(context, R.color.Cb), ContextCompat.getColor(context, R.color.Cb))
            binding.fertilizerAnimTV.applyGradient(
                colors,
                borderColors,
                GradientRoundTextView.GradientDirection.Vertical,
            )
        }

        // The fertilizing animation is prepared once and hidden. Clearing its listeners first
        // leaves a single hide-on-end listener.
        binding.fertilizingAV.setViewVisible(false)
        binding.fertilizingAV.imageAssetsFolder = fertilizingImageFolder
        binding.fertilizingAV.setAnimation(fertilizingAnimationFile)
        binding.fertilizingAV.removeAllAnimatorListeners()

        binding.fertilizingAV.addAnimatorListener(object : SimpleAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                binding.fertilizingAV.setViewVisible(false)
            }
        })

        // Opens the record dialog with the current tree id, or 0 before the first load, and
        // partnerUid as treeName.
        binding.fertilizingLayout.setOnSingleClickListener {
            IntimateTreeRecordDialog().apply {
                treeId = treeBean?.treeId ?: 0
                treeName = partnerUid
            }.showDialog(childFragmentManager, null)
        }

        // Runs after the observer is registered, so pushes are handled while the first request is
        // still pending.
        requestTreeInfo()
    }

    /**
     * Cancelling the delayed load stops it from drawing after destruction, and removing the
     * observer ends push delivery to onMessage.
     */
    override fun onDestroy() {
        super.onDestroy()
        delayTask?.cancel()
        SocketObserveManager.removeObserver(this)
    }
}
