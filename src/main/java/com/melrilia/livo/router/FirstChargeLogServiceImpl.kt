/*
 * Flushes local logs and uploads a first-charge error record through the top activity's
 * LogUploadVM.
 */
package com.melrilia.livo.router

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.melrilia.livo.biz.base.jump.arouter.FirstChargeLogBuriedService
import com.melrilia.livo.biz.base.request.retrofit.vm.LogUploadVM
import com.melrilia.livo.biz.base.request.retrofit.vm.TrackParams
import com.melrilia.livo.log.LogManager

@Route(path = "/base/service/first/charge")
class FirstChargeLogServiceImpl : FirstChargeLogBuriedService {
    override fun init(context: Context?) {
    }

    override fun logFirstCharge(string: String) {
        // The local log upload starts before the activity check. It runs even when no
        // FragmentActivity is on top, in which case the record is dropped.
        LogManager.instance.uploadLocalLog()
        val curTopActivity = ActivityUtils.getTopActivity()
        val curTopAct = curTopActivity as? FragmentActivity ?: return
        // The caller's string becomes the record's data, tagged with biz first_charge and bizType
        // exp_from_error.
        val params = TrackParams()
        params.biz = "first_charge"
        params.bizType = "exp_from_error"
        params.data = string
        ViewModelProvider(curTopAct).get(LogUploadVM::class.java).uploadLog(params)
    }


}
