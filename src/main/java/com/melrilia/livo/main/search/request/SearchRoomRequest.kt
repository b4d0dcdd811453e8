/*
 * Builds a paged room search call and parses its reply into one SearchResultRoomBean page. Each
 * with method sets a single field and returns the same object, so calls chain from newInstance.
 * All of them must run before the URL is built, because getUrlBuilder reads the fields at that
 * point.
 */
package com.melrilia.livo.main.search.request

import android.net.Uri

import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.BizLiveBaseRequest
import com.melrilia.livo.main.search.bean.SearchResultRoomBean

import org.json.JSONException

class SearchRoomRequest : BizLiveBaseRequest() {

    companion object {
        fun newInstance(): SearchRoomRequest {
            return SearchRoomRequest()
        }
    }

    var offset = 0
    var keyword: String? = ""
    /**
     * Because num defaults to 10 and offset to 0, a request with neither set asks for the first
     * ten rooms.
     */
    var num = 10

    fun withKeyword(keywords: String?): SearchRoomRequest {
        this.keyword = keywords
        return this
    }

    fun withNum(num: Int): SearchRoomRequest {
        this.num = num
        return this
    }

    fun withOffset(offset: Int): SearchRoomRequest {
        this.offset = offset
        return this
    }

    /**
     * Sends all three values as query parameters; for example, num 10 with offset 20 adds num=10
     * and offset=20 beside the keywords.
     */
    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder()
            .path("/publicRoomV2/search")
            .appendQueryParameter("keywords", keyword)
            .appendQueryParameter("num", num.toString())
            .appendQueryParameter("offset", offset.toString())
    }

    @Throws(JSONException::class)
    override fun parseResponse(s: String?): BizInfo<SearchResultRoomBean>? {

        // The TypeToken subclass keeps the generic wrapper type, so Gson fills a
        // SearchResultRoomBean inside BizInfo.
        val jsonType = object :
            TypeToken<BizInfo<SearchResultRoomBean>>() {

        }.type
        return gson.fromJson(s, jsonType)
    }

}
