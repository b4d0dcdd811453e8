/*
 * Uploads tracking parameters through UpLoadApi without using the result. Only the message handed
 * to the second lambda is logged, under the LogUploadVM tag.
 */
package com.melrilia.livo.biz.base.request.retrofit.vm

import androidx.lifecycle.ViewModel
import com.melrilia.livo.biz.base.request.retrofit.RetrofitClient
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.lib.utils.HLog

class LogUploadVM:ViewModel() {

    fun uploadLog(params: TrackParams){
        launchRequest({
            RetrofitClient.instance.createService(UpLoadApi::class.java).uploadTrack(params)
        },{ret,msg ->
            HLog.logInfo("LogUploadVM","-------->$msg")
        })
    }

}
