/*
 * Request to the "/popup/getCornerPopup" endpoint, sent with two query values, popupToken and
 * poppedTypes. Callers obtain an instance from create(), set both values through the setters,
 * which return the same instance so calls can be chained, and then send it through the inherited
 * request machinery. The response body is parsed with the inherited gson into a BizInfo of
 * ActivePopInfo, using ActivePopTypeToken for the generic type.
 */
package com.melrilia.livo.main.request

import android.net.Uri
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.request.BaseActivityRequest
import com.melrilia.livo.utils.ActivePopInfo

class HomeActivePopRequest : BaseActivityRequest() {
    private var popupToken: String? = ""
    private var poppedTypes: String? = ""

    companion object {
        fun create(): HomeActivePopRequest {
            return HomeActivePopRequest()
        }
    }

    override fun parseResponse(responseString: String?): BizInfo<ActivePopInfo?>? {
        return gson.fromJson<BizInfo<ActivePopInfo?>?>(
            responseString,
            ActivePopTypeToken().type
        )

    }

    /**
     * Uri.Builder.path replaces whatever path the base builder had. Both parameters are always
     * appended, because the fields start as empty strings. If the base builder is null, the whole
     * chain yields null.
     */
    override fun getUrlBuilder(): Uri.Builder? {
        return super.getUrlBuilder()?.path("/popup/getCornerPopup")
            ?.appendQueryParameter("popupToken", popupToken)
            ?.appendQueryParameter("poppedTypes", poppedTypes)
    }

    fun setPopupToken(popupToken: String?): HomeActivePopRequest {
        this.popupToken = popupToken
        return this
    }

    fun setPoppedTypes(poppedTypes: String?): HomeActivePopRequest {
        this.poppedTypes = poppedTypes
        return this
    }

}
