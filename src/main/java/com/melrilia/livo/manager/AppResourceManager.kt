/*
 * Asks the server for the app's resource lists and starts downloading every listed item in the
 * background once a response arrives. ResourceRequest delivers the result to the listener.
 * onResponse hands the data to a coroutine on the IO dispatcher. That coroutine passes decoration
 * and animation items to AppDownloadManager, SVGA URLs to WSVGACache and gift entries to
 * DownloadGiftRes.
 */
package com.melrilia.livo.manager

import com.melrilia.livo.biz.base.data.AppResource
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.data.gift.BizGiftEffectInfo
import com.melrilia.livo.biz.base.request.ResourceRequest
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.gift.download.DownloadGiftRes
import com.melrilia.livo.biz.updownload.AppDownloadManager
import com.melrilia.livo.biz.updownload.WSVGACache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object AppResourceManager {

    /**
     * SupervisorJob keeps this scope usable after one launched batch fails, so a later
     * loadResources call can still launch its own coroutine.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    fun loadResources() {
        ResourceRequest.create()
            .setListener(object : SimpleModelRequestListener<AppResource>() {
                override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<AppResource>?) {

                }

                override fun onSuccess(response: BizInfo<AppResource>?) {

                }

                override fun onResponse(response: BizInfo<AppResource>?) {
                    super.onResponse(response)
                    scope.launch {
                        try {
                            // A null response or null data ends the coroutine before any download
                            // starts.
                            val resource = response?.data ?: return@launch

                            resource.decorationList?.forEach { item ->
                                AppDownloadManager.download(item)
                            }

                            resource.animList?.forEach { item ->
                                AppDownloadManager.download(item)
                            }

                            // SVGA entries whose url is null are skipped.
                            resource.svgaList?.forEach { item ->
                                item.url?.let {
                                    WSVGACache.downloadSVGA(it)
                                }
                            }

                            // Each gift entry is copied into a BizGiftEffectInfo with only ver,
                            // ext, url and md5 set, because that is the type
                            // DownloadGiftRes.downloadFile takes.
                            resource.giftList?.map { item ->
                                val effect = BizGiftEffectInfo()
                                effect.ver = item.ver
                                effect.ext = item.ext
                                effect.url = item.url
                                effect.md5 = item.md5
                                effect
                            }?.forEach { effect ->
                                DownloadGiftRes.downloadFile(effect, {}, {}, false)
                            }
                        } catch (e: Exception) {
                            // An exception from any download call stops the rest of this batch; it
                            // is only printed, not retried.
                            e.printStackTrace()
                        }
                    }
                }

            }).createEngine()
    }
}
