/*
 * Sends a new avatar URL and its source to the certification API and publishes the outcome as a
 * one-shot AuthResultState through avatarResult. The success path and the failure path each set
 * exactly one value on avatarEvent.
 */
package com.melrilia.livo.main.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.livedata.SingleLiveEvent
import com.melrilia.livo.biz.base.request.retrofit.RetrofitClient
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.main.my.certification.api.CertificationApi
import com.melrilia.livo.main.my.certification.data.AuthResultState

/**
 * 保存用户头像
 *
 */
class EditAvatarVM : ViewModel() {

    private val avatarEvent = SingleLiveEvent<AuthResultState>()
    val avatarResult: LiveData<AuthResultState>
        get() = avatarEvent

    fun modifyAvatar(avatarUrl: String, source: Int = 0) {
        launchRequest({
            val api = RetrofitClient.instance.createService(CertificationApi::class.java)
            val info = api.updateAvatar(avatarUrl, source)
            val data = info.data
            // The response status picks the state: "1" is success, "0" is not certified, "2" is
            // failed with the server reason or an empty one, and "3" is under review. Any other
            // status becomes an error carrying the response message.
            val resultState: AuthResultState = when (data.status) {
                "1" -> AuthResultState.CertificationSuccess(avatarUrl)
                "0" -> AuthResultState.UnCertification(avatarUrl)
                "2" -> AuthResultState.CertificationFail(
                    avatarUrl,
                    data.reason ?: ""
                )
                "3" -> AuthResultState.CertificationUnderReview(avatarUrl)
                else -> AuthResultState.Error(info.errmsg)
            }
            avatarEvent.value = resultState
        }, { code, msg ->
            val errmsg = when (code) {
                // Code 5102 shows a local string resource instead of the server message.
                5102 -> StringUtils.getStringRes(R.string.DB)
                else -> msg
            }
            avatarEvent.value = AuthResultState.Error(errmsg)
        })
    }

}
