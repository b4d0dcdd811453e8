/*
 * Lets the user choose a portrait person from three server-provided categories and applies that
 * choice to the current user. onCreate runs initView to wire the listeners and the adapter, then
 * initData loads the category list. On success, refreshTabNames labels the tabs and picks the
 * middle category, and refreshLoopViews feeds that category's image urls to the switch view. Tab
 * clicks swap the category and rotate the indicator through the shared currentPos and category
 * fields. Selecting an item sets currentPeople, and confirm sends its id, saves the returned
 * portrait and finishes with RESULT_OK.
 */
package com.melrilia.livo.virtual

import android.animation.ObjectAnimator
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.data.user.UserPortrait
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.baseui.LoadingManager
import com.melrilia.livo.biz.user.BizUser
import com.melrilia.livo.databinding.ActivityPortraitPeopleSelectBinding
import com.melrilia.livo.lib.log.Zlog
import com.melrilia.livo.virtual.adapter.PortraitPeopleSwitchAdapter
import com.melrilia.livo.virtual.bean.PortraitPeople
import com.melrilia.livo.virtual.bean.PortraitPeopleCategory
import com.melrilia.livo.virtual.bean.PortraitPeopleListInfo
import com.melrilia.livo.virtual.request.PortraitApplyRequest
import com.melrilia.livo.virtual.request.PortraitPeopleListRequest
import org.json.JSONObject

class PortraitPeopleSelectActivity : BaseActivity(), LoadingManager.LoadingRetryCallback {

    private lateinit var binding: ActivityPortraitPeopleSelectBinding

    private var listInfo: PortraitPeopleListInfo? = null
    private var category:PortraitPeopleCategory? = null
    private var switchAdapter: PortraitPeopleSwitchAdapter? = null
    /**
     * Index of the selected tab, from 0 to 2; it starts at 1 (the middle tab), which matches the
     * indicator's resting angle of 0 in animateSelection.
     */
    private var currentPos  = 1
    /**
     * Set only by item selection in the switch view; while it is null, confirm sends nothing.
     */
    private var currentPeople: PortraitPeople? = null
    private var loadingManager: LoadingManager? = null

    /**
     * LoadingManager calls onRetry on this activity, which repeats initData.
     */
    private fun initLoadingManager(rootView: ViewGroup) {
         loadingManager = LoadingManager(rootView, this)
    }

    /**
     * If the model or its data is null, the success callback changes nothing and the loading state
     * stays as it was. A failure shows the error view, and retrying from it comes back here.
     */
    private fun initData() {
        PortraitPeopleListRequest.create().setListener(object :
            SimpleModelRequestListener<PortraitPeopleListInfo?>() {
            override fun onSuccess(model: BizInfo<PortraitPeopleListInfo?>?) {
                Zlog.info(TAG, "initData response: " + model?.data)
                model?.let { userInfoModel ->
                    userInfoModel.data?.let { info ->
                        this@PortraitPeopleSelectActivity.listInfo = info
                        refreshTabNames()
                        loadingManager?.hideContent()
                        binding.groupTables.visibility = View.VISIBLE
                    }
                }
            }

            override fun onFailure(
                code: Int, message: String?,
                model: BizInfo<PortraitPeopleListInfo?>?
            ) {
                var msg = message
                // Falls back to a resource string when the server gives no message.
                if (TextUtils.isEmpty(msg)) msg = StringUtils.getStringRes(R.string.IM)
                ToastUtils.showToastByText(msg)
                loadingManager?.showErrorDefault()
                Zlog.info(
                    TAG,
                    "initData onFailure code:" + code + " msg:" + msg + " data:" + model?.data
                )
            }
        }).createEngine()
    }

    private fun initView() {
        // Radius is the screen width divided by 2.5, e.g. 1080 px gives 432.
        binding.vSwitch.setR(BizUtils.getScreenWidth() / 2.5f)
            .setMultiple(1.66f)
            .setAutoRotation(false)

        // pos indexes the current category's people list, because refreshLoopViews builds the
        // adapter data in that same order.
        binding.vSwitch.setOnItemSelectedListener { pos, item ->
            currentPeople = category?.list?.get(pos)
            binding.ivHi.visibility = View.VISIBLE
            Zlog.info(TAG,"onItemSelected item:$pos currPortrait:$currentPeople")
        }

        // The hint image is hidden while moving and shown again once an item is selected.
        binding.vSwitch.setOnMovedListener {
            binding.ivHi.visibility = View.GONE
        }

        switchAdapter = PortraitPeopleSwitchAdapter()
        binding.vSwitch.setAdapter(switchAdapter)
        binding.vSwitch.setLoopRotationX(-20)

        binding.tvLeft.setOnClickListener {
            // The validity check toasts on bad input; the elvis return also guards against a null
            // element.
            if (!isCategoryValid(0)) return@setOnClickListener
            category = listInfo?.list?.get(0) ?: return@setOnClickListener
            animateSelection(0)
            refreshLoopViews()
        }
        binding.tvCenter.setOnClickListener {
            if (!isCategoryValid(1)) return@setOnClickListener
            category = listInfo?.list?.get(1) ?: return@setOnClickListener
            animateSelection(1)
            refreshLoopViews()
        }
        binding.tvRight.setOnClickListener {
            if (!isCategoryValid(2)) return@setOnClickListener
            category = listInfo?.list?.get(2) ?: return@setOnClickListener
            animateSelection(2)
            refreshLoopViews()
        }

        binding.tvConfirm.setOnClickListener {
            applyPortraitPeople()
        }


        initLoadingManager(binding.container)
    }

    private fun applyPortraitPeople() {
        Zlog.info(TAG,"applyPortraitPeople click currPeople:$currentPeople")
        // Without a selected person the click only logs.
        currentPeople?.let { people ->
            val id = people.id
            // Sent as the JSON string {"people": id}.
            val resource: JSONObject = JSONObject()
            resource.put("people", id)
            PortraitApplyRequest.newInstance()
                .setResources(resource.toString())
                .setListener(object : SimpleModelRequestListener<UserPortrait?>() {
                    override fun onSuccess(model: BizInfo<UserPortrait?>?) {
                        // The response can arrive after the activity is closing, so saving and
                        // finishing are skipped then.
                        if (!this@PortraitPeopleSelectActivity.isDestroyed && !this@PortraitPeopleSelectActivity.isFinishing ) {
                            Zlog.info(TAG, "applyPortraitPeople success")
                            BizUser.getInstance().savePortrait(model?.data)
                            setResultAndFinish()
                        }
                    }

                    override fun onFailure(
                        code: Int, message: String?,
                        model: BizInfo<UserPortrait?>?
                    ) {
                        // On failure the activity stays open, so confirm can be tapped again.
                        var msg = message
                        if (TextUtils.isEmpty(msg)) {
                            msg = StringUtils.getStringRes(R.string.IM)
                        }
                        ToastUtils.showToastByText(msg)
                        Zlog.info(
                            TAG,
                            "applyPortraitPeople onFailure code:$code msg:$msg"
                        )

                    }

                }).createSimpleEngine()
        }
    }

    private fun setResultAndFinish(){
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * True only when pro is inside the category list and that category has a non-empty people
     * list. Elvis binds tighter than <=, so a null size counts as 0. For example, with two
     * categories, pro 2 fails the range check, toasts and returns false.
     */
    private fun isCategoryValid(pro: Int):Boolean{
        if ((pro < 0 || pro >= (listInfo?.list?.size ?: 0))
            || listInfo?.list?.get(pro) == null
            || listInfo?.list?.get(pro)?.list == null
            || listInfo?.list?.get(pro)?.list?.size ?: 0 <= 0
        ){
            ToastUtils.showToastByText(StringUtils.getStringRes(R.string.sx))
            return false
        }
        return true
    }


    private fun refreshBottomTabs(){
        Zlog.info(TAG,"refreshBottom currPos:$currentPos")
        // Exactly one tab is marked selected, chosen by currentPos.
        binding.tvLeft.isSelected = currentPos == 0
        binding.tvCenter.isSelected = currentPos == 1
        binding.tvRight.isSelected = currentPos == 2
    }

    /**
     * Reads categories 0, 1 and 2 by index and resets the selection to the middle one without
     * animating the indicator. The loop views are refreshed even when the list is null.
     */
    private fun refreshTabNames(){
        listInfo?.let { info ->
            info.list?.let {
                binding.tvLeft.text = it.get(0).category_name
                binding.tvCenter.text = it.get(1).category_name
                binding.tvRight.text = it.get(2).category_name
                currentPos = 1
                category = it.get(1)
            }
        }
        refreshLoopViews()
    }

    /**
     * If category or its list is null, the adapter keeps its old data, but the tabs are still
     * refreshed.
     */
    private fun refreshLoopViews(){
        Zlog.info(TAG,"refreshLoopViews currPeopleCategory: $category")
        category?.let {category->
            category.list?.let { list ->
                val datas = arrayListOf<String>()
                list.forEach {
                    datas.add(it.url)
                }
                switchAdapter?.setDatas(datas)
            }
        }

        refreshBottomTabs()
    }

    private fun animateSelection(targetPos: Int) {
        // Each tab step is 23 degrees around the centre tab: position 0 gives -23, 1 gives 0 and 2
        // gives 23. Moving from 1 to 2 rotates from 0 to 23.
        val startAngle = 23f*(currentPos-1)
        val endAngle = 23f*(targetPos - 1)
        // Updated before refreshLoopViews runs, so refreshBottomTabs highlights the new tab.
        currentPos = targetPos
        // The pivot sits 390 dp down the indicator, so the rotation swings it along an arc rather
        // than spinning it in place.
        binding.ivCurr.pivotY = BizUtils.dpToPx(390f).toFloat()
        val animation  = ObjectAnimator.ofFloat(binding.ivCurr, View.ROTATION, startAngle, endAngle)
        animation.duration = 300  // 动画时长

        animation.start()

        Zlog.info(TAG,"selectAnim currPos:$currentPos, targetPos:$targetPos, start:$startAngle, end:$endAngle")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPortraitPeopleSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Any exception during setup is logged and closes the screen.
        try {
            initView()
            initData()
        } catch (e: Exception) {
            Zlog.info(TAG, "init error: $e")
            finish()
        }
    }

    override fun finish() {
        super.finish()
        // Zero resources turn off the exit transition.
        overridePendingTransition(0, 0)
    }

    /**
     * The empty body ignores back presses; in this class the screen closes only after a successful
     * apply or a failed setup.
     */
    override fun onBackPressed() {
    }

    /**
     * Called from the error view shown by loadingManager; it reissues the list request.
     */
    override fun onRetry() {
        initData()
    }

    companion object {
        const val TAG = "PortraitPeopleSelectActivity"
    }
}
