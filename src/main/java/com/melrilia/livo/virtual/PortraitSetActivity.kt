/*
 * Shows the user's current digital-person portrait, lets them pick a different person, and applies
 * the pick through a request. onCreate wires the click handlers in initView, then initData fetches
 * the user's portraits and keeps the first one as mineItem, or shows the '+' group when there is
 * none. Picking in the shared select dialog sets selectedPeople and rebinds the views. The apply
 * button is enabled only when the pick differs from the current person. A successful apply saves
 * the result, disables the button and calls initData again so mineItem matches what was applied.
 */
package com.melrilia.livo.virtual

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import coil.Coil
import coil.request.ImageRequest
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.data.user.UserPortrait
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.user.BizUser
import com.melrilia.livo.databinding.ActivityPortraitSetBinding
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.virtual.bean.PortraitMineItem
import com.melrilia.livo.virtual.bean.PortraitPeople
import com.melrilia.livo.virtual.request.PortraitApplyRequest
import com.melrilia.livo.virtual.request.PortraitMineRequest
import org.json.JSONObject

class PortraitSetActivity : BaseActivity() {

    companion object {
        const val TAG = "PortraitSetActivity"
    }

    private lateinit var binding: ActivityPortraitSetBinding
    /**
     * First entry of the PortraitMineRequest result, or null before a successful load or when the
     * list is empty; its peopleId is what the current pick is compared against.
     */
    private var mineItem: PortraitMineItem? = null
    /**
     * Set only by the select dialog's listener; while null, applying does nothing and
     * bindPortraits skips the selection branch.
     */
    private var selectedPeople: PortraitPeople? = null
    private var selectDialog: PortraitPeopleSelectDialog? = null

    /**
     * When true, the next tap on vList shows groupLists; the flag flips after every toggle, so
     * taps alternate between showing and hiding.
     */
    private var listsVisible = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPortraitSetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // An exception thrown while wiring views or starting the request is logged and closes the
        // activity rather than leaving a half-built screen.
        try {
            initView()
            initData()
        } catch (t: Exception) {
            HLog.logWarn(TAG, "init error: $t")
            finish()
        }
    }

    private fun initData() {
        PortraitMineRequest.create().setListener(object :
            SimpleModelRequestListener<ArrayList<PortraitMineItem>>() {
            override fun onFailure(
                code: Int,
                msg: String?,
                response: BizInfo<java.util.ArrayList<PortraitMineItem>>?
            ) {
                // A null or empty server message falls back to the generic R.string.IM text.
                val tips = if (TextUtils.isEmpty(msg)) {
                    StringUtils.getStringRes(R.string.IM)
                } else {
                    msg
                }
                ToastUtils.showToastByText(tips)
            }

            override fun onSuccess(response: BizInfo<java.util.ArrayList<PortraitMineItem>>?) {
                // A null response, or null or empty data, counts as "no portrait yet"; otherwise
                // only element 0 is used and any later entries are ignored.
                if (null == response || response.data.isNullOrEmpty()) {
                    showAddPortraitGroup()
                } else {
                    mineItem = response.data?.get(0)
                    refreshPortraits()
                }
            }
        }).createEngine()
    }

    private fun initView() {
        // 顶部栏
        binding.topBar.setTitle(getString(R.string.mx))

        binding.tvPerson.setOnClickListener {
            // 模拟点击，弹出 selectDialog
            binding.ivPerson.performClick()
        }

        // 数字人选择
        binding.ivPerson.setOnClickListener {
            showPeopleSelectDialog()
        }

        // 未设置数字人时，点击'+'弹出 selectDialog
        binding.vPortraitAdd.setOnClickListener {
            showPeopleSelectDialog()
        }

        // 展开或折叠列表
        binding.vList.setOnClickListener {
            toggleListsVisibility()
        }

        binding.ivListWait.setOnClickListener {
            ToastUtils.showToastByText(getString(R.string.sx))
        }

        binding.tvApply.setOnClickListener { onApply() }
        // The button starts disabled and dimmed; only bindPortraits enables it, once a selection
        // exists that differs from mineItem.
        binding.tvApply.isEnabled = false
        binding.tvApply.alpha = 0.4f
    }

    private fun onApply() {
        requestApplyPortrait()
    }

    private fun requestApplyPortrait() {
        // Without a selection there is nothing to apply, so no request is sent.
        if (selectedPeople == null) {
            return
        }
        val historyId = mineItem?.id ?: ""
        val peopleId = selectedPeople?.id

        // resources
        val resources = JSONObject()
        // The person id is sent as a JSON string, e.g. id "p7" gives {"people":"p7"}, together
        // with the current portrait's id.
        resources.put("people", peopleId)

        PortraitApplyRequest.newInstance()
            .setPortraitId(historyId).setResources(resources.toString())
            .setListener(object : SimpleModelRequestListener<UserPortrait>() {
                override fun onFailure(
                    code: Int,
                    msg: String?,
                    response: BizInfo<UserPortrait>?
                ) {
                    var tips = msg
                    if (TextUtils.isEmpty(msg)) {
                        tips = StringUtils.getStringRes(R.string.IM)
                    }
                    ToastUtils.showToastByText(tips)
                    HLog.logWarn("PortraitPeopleSelectActivity", "applyPortrait onFailure code:$code msg:$tips")
                }

                override fun onSuccess(response: BizInfo<UserPortrait>?) {
                    HLog.logWarn("PortraitPeopleSelectActivity", "applyPortrait success")
                    ToastUtils.showToastByText(getString(R.string.px))
                    // The returned portrait is stored on the user before the views are updated.
                    BizUser.getInstance().savePortrait(response?.data)

                    // The applied person now matches the selection, so the button goes back to
                    // disabled until a different person is picked.
                    binding.tvApply.isEnabled = false
                    binding.tvApply.alpha = 0.4f

                    val ivHistory = binding.ivListPortrait
                    // A missing people URL becomes an empty string before it is handed to Coil.
                    val peopleUrl = response?.data?.people ?: ""
                    Coil.imageLoader(ivHistory.context)
                        .enqueue(
                            ImageRequest.Builder(ivHistory.context)
                                .data(peopleUrl)
                                .target(ivHistory)
                                .build()
                        )
                    // Reload the current portrait so later picks compare against the applied one.
                    initData()
                }

            }).createSimpleEngine()
    }

    private fun showAddPortraitGroup() {
        binding.groupPortraitAdd.visibility = View.VISIBLE
        binding.ivPeople.visibility = View.GONE
    }

    /**
     * The mine branch runs first and the selection branch second, so ivPeople ends up showing the
     * pick when there is one. ivListPortrait always shows the current portrait.
     */
    private fun bindPortraits() {
        // mine
        if (mineItem != null) {
            binding.groupPortraitAdd.visibility = View.GONE
            binding.ivPeople.visibility = View.VISIBLE

            val ivPortrait = binding.ivPeople
            val peopleUrl = mineItem?.peopleUrl
            Coil.imageLoader(ivPortrait.context)
                .enqueue(
                    ImageRequest.Builder(ivPortrait.context)
                        .data(peopleUrl)
                        .target(ivPortrait)
                        .build()
                )

            val ivHistory = binding.ivListPortrait
            Coil.imageLoader(ivHistory.context)
                .enqueue(
                    ImageRequest.Builder(ivHistory.context)
                        .data(peopleUrl)
                        .target(ivHistory)
                        .build()
                )
        }
        // 当前已选
        if (selectedPeople != null) {
            binding.groupPortraitAdd.visibility = View.GONE
            binding.ivPeople.visibility = View.VISIBLE
            // 保存按钮可点击性
            binding.tvApply.isEnabled = !TextUtils.equals(mineItem?.peopleId, selectedPeople?.id)
            // 提交按钮透明度
            binding.tvApply.alpha = if (binding.tvApply.isEnabled) 1f else 0.4f

            val ivPortrait = binding.ivPeople
            val url = selectedPeople?.url
            Coil.imageLoader(ivPortrait.context)
                .enqueue(
                    ImageRequest.Builder(ivPortrait.context)
                        .data(url)
                        .target(ivPortrait)
                        .build()
                )
        }
    }

    /**
     * The flag is read before it flips: from the initial true, the first tap sets VISIBLE and
     * leaves the flag false.
     */
    private fun toggleListsVisibility() {
        if (listsVisible) {
            binding.groupLists.visibility = View.VISIBLE
        } else {
            binding.groupLists.visibility = View.GONE
        }
        listsVisible = !listsVisible
    }

    /**
     * Both the load path and the dialog's pick path rebind through here.
     */
    private fun refreshPortraits() {
        bindPortraits()
    }

    private fun showPeopleSelectDialog() {
        // The dialog is created once and reused. Its selectedId and listener are reassigned on
        // every open, so it always reflects the latest state.
        if (null == selectDialog) {
            selectDialog = PortraitPeopleSelectDialog.newInstance()
        }
        // Pre-selects the pending pick first, then the current person, then an empty id when
        // neither exists.
        val id = selectedPeople?.id ?: mineItem?.peopleId ?: ""
        selectDialog?.selectedId = id
        selectDialog?.listener = object : PortraitPeopleSelectDialog.PeopleSelectListener {
            override fun onPeopleSelected(peopleItem: PortraitPeople) {
                selectedPeople = peopleItem
                refreshPortraits()
            }
        }
        selectDialog?.show(supportFragmentManager, "PortraitSetSelectDialog")
    }
}
