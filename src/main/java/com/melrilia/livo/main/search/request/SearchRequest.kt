/*
 * Builds the combined search call and parses its reply into a list of result blocks. Callers
 * create it with newInstance and set the keyword with withKeyword before the URL is built, because
 * getUrlBuilder reads the field at that point.
 */
package com.melrilia.livo.main.search.request

import android.net.Uri

import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.BizLiveBaseRequest
import com.melrilia.livo.main.search.bean.SearchResultListItemBean

import java.util.ArrayList

import org.json.JSONException

class SearchRequest : BizLiveBaseRequest() {

    companion object {
        fun newInstance(): SearchRequest {
            return SearchRequest()
        }
    }

    var keyword: String? = ""

    fun withKeyword(keywords: String?): SearchRequest {
        this.keyword = keywords
        return this
    }

    /**
     * Keeps the base builder's settings and sets only the path and the keywords parameter.
     */
    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder()
            .path("/search/search")
            .appendQueryParameter("keywords", keyword)
    }

    @Throws(JSONException::class)
    override fun parseResponse(s: String?): BizInfo<ArrayList<SearchResultListItemBean>>? {

        // The anonymous TypeToken subclass keeps the nested generic type, so Gson builds
        // SearchResultListItemBean elements instead of plain maps.
        val jsonType = object :
            TypeToken<BizInfo<ArrayList<SearchResultListItemBean>>>() {

        }.type
        return gson.fromJson(s, jsonType)
    }

}
