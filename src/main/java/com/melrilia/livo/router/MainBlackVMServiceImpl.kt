/*
 * Gives other modules the BlackVM scoped to the running MainActivity.
 */
package com.melrilia.livo.router

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.melrilia.livo.biz.base.jump.arouter.MainBlackVMBuriedService
import com.melrilia.livo.biz.base.request.retrofit.vm.BlackVM
import com.melrilia.livo.main.MainActivity

@Route(path = "/base/service/main/black")
class MainBlackVMServiceImpl : MainBlackVMBuriedService {
    override fun init(context: Context?) {
    }

    override fun getBlackVm(): BlackVM? {
        // Searches the whole activity list, not just the top, for the first MainActivity, and
        // returns null if there is none. ViewModelProvider returns that activity's existing
        // BlackVM or creates one bound to it.
        val mainAct = ActivityUtils.getActivityList()
            .firstOrNull { it is MainActivity } as? MainActivity
        return mainAct?.let { ViewModelProvider(it).get(BlackVM::class.java) }
    }
}
