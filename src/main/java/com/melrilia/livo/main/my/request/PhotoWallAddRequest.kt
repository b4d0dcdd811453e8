/*
 * Builds the request that posts photo-wall images to the /userPhotoWall/add path and parses the
 * reply into a list. Callers chain create() and setImages() before the inherited request code asks
 * for body params, URL and parsing.
 */
package com.melrilia.livo.main.my.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.data.user.PhotoWallItem
import com.melrilia.livo.biz.user.request.BizUserBaseRequest

class PhotoWallAddRequest : BizUserBaseRequest() {

    companion object {
        fun create(): PhotoWallAddRequest {
            return PhotoWallAddRequest()
        }
    }

    private var images:List<PhotoWallItem>? = null

    override fun buildBodyParams(): Map<String, String> {
        // A null or empty list adds no images param at all. Otherwise each item's image is joined
        // with commas, with no trailing comma: images a and b give "a,b".
        images?.takeIf { it.isNotEmpty() }?.run {
            val builder = StringBuilder()
            for (index in withIndex()) {
                builder.append(index.value.image)
                if (index.index < size - 1)
                    builder.append(",")
            }
            addParam("images", builder.toString())
        }
        return super.buildBodyParams()
    }

    override fun getUrlBuilder(): Uri.Builder? {
        return super.getUrlBuilder()?.path("/userPhotoWall/add")
    }

    override fun parseResponse(s: String?): BizInfo<ArrayList<PhotoWallItem>>? {
        // The anonymous TypeToken keeps the generic list type at runtime, so Gson builds
        // PhotoWallItem elements.
        val jsonType =  object : TypeToken<BizInfo<ArrayList<PhotoWallItem>>>() {}.type
        return gson.fromJson(s, jsonType)
    }

    fun setImages(images: List<PhotoWallItem>?): PhotoWallAddRequest {
        this.images = images
        return this
    }

}
