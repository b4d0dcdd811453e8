/*
 * Declares an ARouter provider contract that hands out a BlackVM; an implementation may return
 * null.
 */
package com.melrilia.livo.biz.base.jump.arouter

import com.alibaba.android.arouter.facade.template.IProvider
import com.melrilia.livo.biz.base.request.retrofit.vm.BlackVM

/**
 * 提供拉黑 BlackVM
 */
interface MainBlackVMBuriedService : IProvider {

    fun getBlackVm(): BlackVM?
}
