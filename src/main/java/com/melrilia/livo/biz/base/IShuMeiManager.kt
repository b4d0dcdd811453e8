/*
 * Starts the SmAntiFraud SDK with fixed organization, app id, public key, short box data and area
 * options, and handles the asynchronous server id it returns. The callback is registered before
 * SmAntiFraud.create is called. On success, the id is stored in AppConfig.treeState, an upload
 * request is sent, and the time since init began is logged through LogUploadVM. On error, the
 * device id is only read and logged after a scheduled delay.
 */
package com.melrilia.livo.biz.base

import android.content.Context
import com.ishumei.smantifraud.SmAntiFraud
import com.melrilia.livo.biz.base.integration.GlobalModel
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.ShuMeiUploadRequest
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.request.retrofit.vm.LogUploadVM
import com.melrilia.livo.biz.base.request.retrofit.vm.TrackParams
import com.melrilia.livo.biz.base.task.LTaskApi
import com.melrilia.livo.biz.base.task.scheduleBlock
import com.melrilia.livo.biz.base.utils.Timber

object IShuMeiManager {

    private const val ORGANIZATION = "YOUR_SHUMEI_ORGANIZATION"
    private const val ACCESS_KEY = "YOUR_SHUMEI_ACCESS_KEY"
    private const val PUBLIC_KEY =
    "MIIDLzCCAhegAwIBAgIBMDANBgkqhkiG9w0BAQUFADAyMQswCQYDVQQGEwJDTjELMAkGA1UECwwCU00xFjAUBgNVBAMMDWUuaXNodW1laS5jb20wHhcNMjAwMjI3MDI0NjU1WhcNNDAwMjIyMDI0NjU2WjAyMQswCQYDVQQGEwJDTjELMAkGA1UECwwCU00xFjAUBgNVBAMMDWUuaXNodW1laS5jb20wggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQCw3FpTlJucF/KTSArdQbLi3mBgAI1+hWnxHv7KcLs199w8uDasm5qiF2JxWlBNeUrowmOzTdIDRINJnognT8HLS3ofgCCuzwvKXZD81duYkfKdA9iyRgI0YI8g0ORJ7iVe4so2t3VKGHRoEe5gzICj6D7YP3jDWP1zv101oqsdErC9J5pvE+qkyMStUocc+VWx6b61KjT5//fdTEM5RTSfR1AKtHM+slg07DRSvoakDIULCvkoQWM0x8p6Yo71AQjIdhnjYgD/f5dHRqthmOGrUk+m9fdPw2CmjWwpA2Ai9P9R+7crSgcADTOQGJkYUEzgvEy8CrFO633oytN1LSH1AgMBAAGjUDBOMB0GA1UdDgQWBBRrk9n0x/dCvYJUrc11CA9ZBv841zAfBgNVHSMEGDAWgBRrk9n0x/dCvYJUrc11CA9ZBv841zAMBgNVHRMEBTADAQH/MA0GCSqGSIb3DQEBBQUAA4IBAQApXRgjo8wEHg33FF/WH2xRzEVN/kKBGADbi6dKx+N1xqADNe4PXSDB+vDHzFq7jd4TAD0BHQHGW20nccHJNjcUEvEd5eoziVozh9DwBwxanWfGWZS1BLVKaNq+I7yKHi2M2GR3m4nxycHha1BhEVg4OCnrm9+Rk12e0ykd81vG7xO9wCFPjnwaAMgaT0H9q7zWhalEJldH1cTC0LI+YSOdpJOj9QZRmZyppJAS0WYJa5AeWPmKq8uJ+QhqwkZYw73MW9GJyLMlXnx1egIlYXbxb+QRM//X43M56VFLs2q9xtZId8qPsGD6LPvdaO4XC11EMXLsSrw67OTnCbumgt01"

    fun init(context: Context) {
        //耗时计算
        val startMs = System.currentTimeMillis()
        // startMs is also captured by the success callback, so the duration logged later spans
        // from here to the server reply.
        Timber.log(startMs.toString(),"SmAntiFraud,Begin")

        //初始化同时注册数美服务端ID异步回调
        SmAntiFraud.registerServerIdCallback( object : SmAntiFraud.IServerSmidCallback{
            //注册失败
            override fun onError(errCode:Int) {
                //稍后再获取设备ID
                LTaskApi.scheduleBlock(10){
                    val id = SmAntiFraud.getDeviceId()
                    Timber.log(id.toString(),"SmAntiFraud,DeviceID")
                }
            }

            //注册成功,返回数美分配的服务器ID
            override fun onSuccess(boxId:String) {
                Timber.log(boxId.toString(),"SmAntiFraud,BoxID")
                // Set only on the success path, with the id exactly as returned.
                AppConfig.treeState = boxId
                // The listener's onSuccess is empty, so the outcome of this request is not acted
                // on.
                ShuMeiUploadRequest.create()
                    .setListener(object : SimpleModelRequestListener<String>(){
                        override fun onSuccess(model: BizInfo<String>?) {}
                    })
                    .createSimpleEngine()

                // Elapsed ms from init to this callback. For example, a start at 1000 and a reply
                // at 3500 logs 2500.
                GlobalModel.getVm(LogUploadVM::class.java).uploadLog(TrackParams("event","IShuMeiManager:init used time ${System.currentTimeMillis() - startMs}"))
            }
        })
        //参数设置
        val option = SmAntiFraud.SmOption().apply{
            //设置组织代码
            setOrganization(ORGANIZATION)
            //设置App标识码
            setAppId(context.packageName)
            //设置公钥
            setPublicKey(PUBLIC_KEY)
            usingShortBoxData(true)
            //设置区域
            setArea("xjp")
        }
        //初始化安全防堵
        SmAntiFraud.create(context, option)
    }
}
