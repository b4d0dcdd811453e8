/*
 * Declares an ARouter provider contract through which callers hand TrackParams to an
 * implementation for uploading.
 */
package com.melrilia.livo.biz.base.jump.arouter

import com.alibaba.android.arouter.facade.template.IProvider
import com.melrilia.livo.biz.base.request.retrofit.vm.TrackParams

/**
 * 上传数据中心
 */
interface UpLoadDataCenterBuriedService : IProvider {

    fun uploadData(params: TrackParams)
}
