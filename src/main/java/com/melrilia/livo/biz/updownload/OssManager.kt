/*
 * Fetches temporary STS credentials from the server and passes them to both the upload and
 * download managers. A successful requestAuth stores its time in BizPreference and builds the
 * credential provider. It then schedules the next requestAuth at three quarters of the token's
 * remaining lifetime, using an RxJava timer held in reAuthDisposable. cancelReAuth drops that
 * timer, and onForeground starts a new request if the last success is more than 30 minutes old.
 */
package com.melrilia.livo.biz.updownload

import android.annotation.SuppressLint
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.BizPreference
import com.melrilia.livo.biz.updownload.data.BizOssAuthInfo
import com.melrilia.livo.biz.updownload.request.BizOssAuthRequest
import com.melrilia.livo.lib.log.Zlog
import com.melrilia.livo.lib.utils.AndroidSchedulers
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class OssManager {

    companion object {
        @JvmStatic
        val instance: OssManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { OssManager() }

        const val TAG = "OssManager"
        const val authTimeKey = "KEY_AUTH_TIME"
    }

    /**
     * Holds the single pending re-auth timer; scheduleReAuth disposes the old one before storing a
     * new one.
     */
    private var reAuthDisposable: Disposable? = null

    fun cancelReAuth() {
        Zlog.info(TAG, "handleBackground -- reAuthDispose?.dispose")
        reAuthDisposable?.dispose()
    }

    fun onForeground() {
        try {
            val lastAuthTime = BizPreference.getLong(authTimeKey, 0)
            val currentTime = System.currentTimeMillis()
            Zlog.info(TAG, "handleForeground -- pre:$lastAuthTime, -- curr:$currentTime")
            // A stored value of 0 (the default) means no success was ever recorded, so nothing is
            // requested here. For example, a gap of 31 minutes (1860000 ms) exceeds 1800000 ms and
            // triggers a request.
            if (lastAuthTime > 0 && currentTime - lastAuthTime > 30 * 60 * 1000) {
                reAuthDisposable?.dispose()
                requestAuth("reAuthForeground")
            }
        } catch (e: Exception) {
            Zlog.info(TAG, "handleForeground error:$e")
        }
    }

    fun requestAuth(source: String) {
        Zlog.info(TAG, "init -- start source:$source")
        BizOssAuthRequest().setListener(object : SimpleModelRequestListener<BizOssAuthInfo>() {
            override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<BizOssAuthInfo>?) {
                super.onFailure(errCode, errMsg, response)
                Zlog.info(TAG, "init -- onFailure:$errCode, $errMsg")
            }

            override fun onSuccess(response: BizInfo<BizOssAuthInfo>?) {
                Zlog.info(TAG, "init -- onResponse:${response?.data?.Expiration}")
                // The time is stored before data is checked, so a success with null data still
                // counts as fresh for onForeground.
                BizPreference.putLong(authTimeKey, System.currentTimeMillis())
                // With null data, no credentials are set and no timer is scheduled, so the re-auth
                // chain stops here.
                response?.data?.let { authInfo ->
                    val credentialProvider = OSSStsTokenCredentialProvider(authInfo.AccessKeyId, authInfo.AccessKeySecret, authInfo.SecurityToken)
                    OssUploadManager.instance.initOssClient(credentialProvider)
                    OssDownloadManager.instance.updateCredentials(credentialProvider)

                    scheduleReAuth(authInfo.Expiration)
                }
            }
        }).createEngine()
    }

    @SuppressLint("SimpleDateFormat")
    private fun scheduleReAuth(expiration: String?) {
        try {
            // The expiration is read as UTC to whole seconds. If the string is null or
            // unparseable, the catch below leaves no timer set.
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            val date = sdf.parse(expiration)
            // Re-auth after three quarters of the remaining token lifetime, in seconds
            var delay = (date.time  - System.currentTimeMillis()) / 1000 / 4 * 3
            // A token that has already expired yields a negative delay, so re-auth waits 60 s
            // instead.
            if (delay < 0) {
                delay = 60
            }
            Zlog.info(TAG, "scheduleReAuth -- expiration:$expiration,${date.time} -- delay:$delay")
            reAuthDisposable?.dispose()
            // The timer runs on the io scheduler and fires requestAuth on AndroidSchedulers'
            // scheduler. Each success schedules the next timer, which keeps the chain going.
            reAuthDisposable = Single.timer(delay, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.getScheduler())
                .doOnSuccess {
                    requestAuth("scheduleReAuth")
                }
                .subscribe()
        } catch (e: Exception) {
        }
    }
}
