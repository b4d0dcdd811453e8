/*
 * Hosts one full-screen ReportFragment. onCreate inflates the layout and calls initData, which
 * reads the uid, from and key_extension extras, passes them to a new fragment and swaps it into
 * the container. The fragment's closeCallback finishes this activity.
 */
package com.melrilia.livo.room.report

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.databinding.ActivityReportBinding

/**
 * 举报页面
 */
@Route(path = "/app/report/verification")
class ReportActivity : BaseActivity() {

    var binding: ActivityReportBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReportBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        initData()
    }

    private fun initData() {
        val uid = intent.getStringExtra("uid")
        val from = intent.getStringExtra("from") ?: ""
        // A missing uid extra is passed as an empty string. A missing from extra also becomes
        // empty, which replaces the fragment's default of user.
        val report = ReportFragment.newInstance(uid ?: "")
        report.closeCallback = {
            finish()
        }
        report.from = from
        report.extension = intent.getStringExtra("key_extension")
        // commitAllowingStateLoss lets the commit go ahead even if the activity state has already
        // been saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.Fe, report)
            .commitAllowingStateLoss()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).transparentBar().statusBarDarkFont(true).init()
    }

    override fun setStatusBarColorResource(colorRes: Int) {
        // 沉浸式状态栏在 initImmersionBar 处理
    }
}
