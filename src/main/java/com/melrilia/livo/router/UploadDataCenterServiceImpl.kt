/*
 * Forwards TrackParams built by the caller to the LogUploadVM of the current top activity.
 */
package com.melrilia.livo.router

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.melrilia.livo.biz.base.jump.arouter.UpLoadDataCenterBuriedService
import com.melrilia.livo.biz.base.request.retrofit.vm.LogUploadVM
import com.melrilia.livo.biz.base.request.retrofit.vm.TrackParams

@Route(path = "/base/service/upload/data")
class UploadDataCenterServiceImpl : UpLoadDataCenterBuriedService {
    override fun init(context: Context?) {
    }

    override fun uploadData(params: TrackParams) {
        val curTopActivity = ActivityUtils.getTopActivity()
        // ViewModelProvider needs a FragmentActivity on top; otherwise the params are dropped
        // without error. The VM comes from that activity's store, so the first-charge logger gets
        // the same instance on the same activity.
        val curTopAct = curTopActivity as? FragmentActivity ?: return
        ViewModelProvider(curTopAct).get(LogUploadVM::class.java).uploadLog(params)
    }
}
