/*
 * Builds a location lookup against /profile/getUserLocation and parses a UserLocation reply. The
 * coordinates go in as query parameters rather than body params.
 */
package com.melrilia.livo.main.my.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.BizPassportBaseRequest
import com.melrilia.livo.main.my.data.UserLocation

class UserLocationRequest : BizPassportBaseRequest() {
    companion object {
        fun create(): UserLocationRequest {
            return UserLocationRequest()
        }
    }

    /**
     * Both coordinates default to 0.0, so a coordinate that is never set is sent as "0.0".
     */
    private var latitude:Double = 0.0

    private var longitude:Double = 0.0

    /**
     * The fields are read each time the URL is built, so the setters must run before that; a
     * latitude of 31.5 is written as "31.5".
     */
    override fun getUrlBuilder(): Uri.Builder? {
        return super.getUrlBuilder()
            ?.path("/profile/getUserLocation")
            ?.appendQueryParameter("latitude", "$latitude")
            ?.appendQueryParameter("longitude", "$longitude")
    }

    override fun parseResponse(s: String?): BizInfo<UserLocation>? {
        val jsonType = object : TypeToken<BizInfo<UserLocation>>() {}.type
        return gson.fromJson(s, jsonType)
    }

    fun setLatitude(latitude:Double): UserLocationRequest {
        this.latitude = latitude
        return this
    }

    fun setLongitude(longitude:Double): UserLocationRequest {
        this.longitude = longitude
        return this
    }

}
