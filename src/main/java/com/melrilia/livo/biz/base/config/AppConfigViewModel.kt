/*
 * Loads the app configuration, saves it as JSON in BizPreference and in AppConfig, and sets
 * AppConfig.isEnabled when isNobleUser equals 1. After null data or a request error, loadConfig
 * retries through handleRetry with a one-second wait each time, and calls onFailed once when the
 * attempt count reaches maxRetry. fetchConfig does the same work but retries at once, with no
 * limit and no failure callback. reportChannelCode sends the channel code and ignores the
 * response.
 */
package com.melrilia.livo.biz.base.config

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.melrilia.livo.biz.base.AppConfig
import com.melrilia.livo.biz.base.request.retrofit.RetrofitClient
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.biz.base.utils.BizPreference
import kotlinx.coroutines.delay

class AppConfigViewModel : ViewModel(), DefaultLifecycleObserver {
    private fun handleRetry(
        retryCount: Int,
        maxRetry: Int,
        hasNotifiedFail: Boolean,
        onSuccess: () -> Unit,
        onFailed: () -> Unit
    ) {
        val newRetryCount = retryCount + 1
        var newHasNotifiedFail = hasNotifiedFail

        // With the defaults (retryCount 0, maxRetry 1), the first failure gives newRetryCount 1,
        // which is at least 1, so onFailed runs at once. Later failures see hasNotifiedFail true
        // and skip it, though the one-second retries still continue.
        if (newRetryCount >= maxRetry && !hasNotifiedFail) {
            // 达到最大重试次数且尚未通知过失败，现在通知失败。
            onFailed()
            newHasNotifiedFail = true
        }

        // 延迟 1 秒后再次加载配置
        launchRequest {
            delay(1_000)
            // The updated count and flag carry into the next attempt, so onFailed fires only once
            // per loadConfig chain.
            loadConfig(newRetryCount, maxRetry, newHasNotifiedFail, onSuccess, onFailed)
        }
    }

    fun loadConfig(
        retryCount: Int = 0,
        maxRetry: Int = 1,
        hasNotifiedFail: Boolean = false,
        onSuccess: () -> Unit,
        onFailed: () -> Unit
    ) {
        launchRequest({
            val service = RetrofitClient.instance.createService(AppConfigService::class.java)
            service.getAppConfig().data?.let { info ->
                BizPreference.putString("app_config_json", Gson().toJson(info))
                AppConfig.configInfo = info
                AppConfig.isEnabled = info.isNobleUser == 1
                onSuccess()
            } ?: run {
                handleRetry(retryCount, maxRetry, hasNotifiedFail, onSuccess, onFailed)
            }
        }, { code, msg ->
            handleRetry(retryCount, maxRetry, hasNotifiedFail, onSuccess, onFailed)
        })
    }

    fun fetchConfig(block: () -> Unit) {
        launchRequest({
            val service = RetrofitClient.instance.createService(AppConfigService::class.java)
            service.getAppConfig().data?.let { info ->
                BizPreference.putString("app_config_json", Gson().toJson(info))
                AppConfig.configInfo = info
                AppConfig.isEnabled = info.isNobleUser == 1
                block()
            } ?: run {
                // Calls itself again with no delay and no count, so it repeats until data is
                // non-null.
                fetchConfig(block)
            }
        }, { code, msg ->
            fetchConfig(block)
        })
    }

    /**
     * 上报渠道码至服务器
     * @param channelCode 渠道标识
     */
    fun reportChannelCode(channelCode: String) {
        launchRequest({
            val service = RetrofitClient.instance.createService(AppConfigService::class.java)
            // The returned BizInfo is discarded, and no error callback is passed.
            service.syncChannel(channelCode)
        })
    }
}
