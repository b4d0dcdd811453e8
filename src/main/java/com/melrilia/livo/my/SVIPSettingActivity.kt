/*
 * Shows a list of SVIP feature switches and lets the user turn each one on or off if their SVIP
 * level meets that switch's vipLimit. onCreate inflates the layout, sets up a LoadingManager over
 * clRoot and builds the adapter, then starts observing the view model and requests the status
 * list. A tap goes through onSwitchClick to updateSVIPSetting, and the result arrives on
 * updateStatusData. There setSwitchChecked writes the final isCheck back into the adapter row.
 * Rows are drawn from each item's isCheck, so after the first load every change to a switch goes
 * through setSwitchChecked.
 */
package com.melrilia.livo.my

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.IntentUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.baseui.LoadingManager
import com.melrilia.livo.biz.baseui.dialog.not_reached.NotReachedSVIPDialog
import com.melrilia.livo.databinding.ActivitySvipSettingBinding
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.my.vm.SVIPSettingVM
import com.melrilia.livo.my.vm.SVIPStatusBean
import com.melrilia.livo.my.vm.UpdateSVIPStatus

class SVIPSettingActivity : BaseActivity(), LoadingManager.LoadingRetryCallback {

    private var binding: ActivitySvipSettingBinding? = null
    private var adapter: SVIPSettingAdapter? = null
    private var loadingManager: LoadingManager? = null

    /**
     * Created on first use through ViewModelProvider, so the same view model instance is kept for
     * this activity's ViewModel store.
     */
    private val viewModel by lazy { ViewModelProvider(this)[SVIPSettingVM::class.java] }


    private fun initLoadingManager(rootView: ViewGroup?) {
        loadingManager = LoadingManager(rootView, this)
    }


    private fun initData() {
        // Each result first calls hideContentKeepSpace. A non-empty list is then put into the
        // adapter, an empty one calls showContent, and a failure shows the default error view;
        // this activity is the LoadingManager's retry callback.
        viewModel.svipStatusData.observe(this) { data ->
            loadingManager?.hideContentKeepSpace()
            //数据
            data.onSuccess { bean ->
                val list = bean.switchList
                if (!list.isNullOrEmpty()) {
                    adapter?.setList(
                        list.map {
                            // The server status is an int and only 1 counts as checked, so status
                            // 0 or 2 both give an unchecked switch.
                            it.isCheck = (it.status == 1)
                            it
                        }
                    )
                } else {
                    loadingManager?.showContent()
                }
            }

            data.onFailure {
                loadingManager?.showErrorDefault()
            }
        }

        viewModel.updateStatusData.observe(this) { data ->
            when (data) {
                is UpdateSVIPStatus.Fail -> {
                    showToast(data.msg)
                    // data.value is the value that was requested, so its inverse is the earlier
                    // state: a failed request for 1 sets the row back to 0.
                    setSwitchChecked(data.key, if (data.value == 1) 0 else 1) //还原原来的操作
                }

                is UpdateSVIPStatus.Success -> {
                    if (data.value == 1) {
                        showToast(StringUtils.getStringRes(R.string.jK))
                    } else {
                        showToast(StringUtils.getStringRes(R.string.hK))
                    }
                    // The row's isCheck only takes the requested value once the update succeeds.
                    setSwitchChecked(data.key, data.value)
                }
            }
        }

        //加載數據
        loadingManager?.showLoading()
        viewModel.getSVIPSettingStatus()
    }


    private fun initView() {
        val bind = binding ?: return

        bind.topBar.setTitle(StringUtils.getStringRes(R.string.kK))

        adapter = SVIPSettingAdapter {
            onSwitchClick(it)
        }.apply {
            bind.rvSettingList.layoutManager = LinearLayoutManager(this@SVIPSettingActivity)
            bind.rvSettingList.adapter = this
        }
    }


    override fun initImmersionBar() {
        ImmersionBar.with(this, false).apply {
            transparentBar()
            statusBarDarkFont(true)
            init()
        }
    }

    override fun setStatusBarColorResource(res: Int) {
        //不恢复
    }


    fun onSwitchClick(item: SVIPStatusBean.SwitchData) {
        // Compares the user's SVIP level with the item's vipLimit: level 2 with limit 3 takes the
        // else branch and sends nothing.
        if (BizUtils.getSvip() >= item.vipLimit) {
            //开启或者关闭
            viewModel.updateSVIPSetting(item.switchKey, if (item.isCheck) 0 else 1)
            EventAgentWrapper.trackEventPairs(
                item.switchKey + "_click",  //mylabel
                "code_switch" to if (item.isCheck) "off" else "on",
            )
        } else {
            //等级不足：还原开关并弹窗提示
            setSwitchChecked(item.switchKey, if (item.isCheck) 1 else 0) //还原
            NotReachedSVIPDialog().apply {
                this.level = item.vipLimit
                this.message = StringUtils.getStringRes(R.string.lK, item.vipLimit)
            }.show(supportFragmentManager, "NotReachedSVIPDialog")
        }
    }


    fun setSwitchChecked(key: String, status: Int) {
        // Finds the row by switchKey in the adapter's current data; only the first match is
        // updated and redrawn.
        val index = (adapter?.data ?: listOf()).indexOfFirst { it.switchKey == key }
        adapter?.data?.getOrNull(index)?.let { item ->
            item.isCheck = status == 1
        }
        adapter?.notifyItemChanged(index)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySvipSettingBinding
            .inflate(layoutInflater)
            .also {
                setContentView(it.root)
                // The loading manager must exist before initData, which calls showLoading on it.
                initLoadingManager(it.clRoot)
            }
        initView()
        initData()
    }

    override fun onRetry() {
        viewModel.getSVIPSettingStatus()
    }

    companion object {
        fun start(context: Context?) {
            // Falls back to BizUtils.getContext() when no context is passed.
            val ctx = context ?: BizUtils.getContext()
            val intent = Intent(ctx, SVIPSettingActivity::class.java)
            IntentUtils.startIntent(ctx, intent)
        }
    }
}
