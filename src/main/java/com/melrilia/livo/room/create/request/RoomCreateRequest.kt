/*
 * Creates a personal room through /personalRoom/create and parses the reply into
 * RoomCreateResultBean. Callers fill the fields with the chained with methods, each returning this
 * request. buildBodyParams then turns the fields into body parameters.
 */
package com.melrilia.livo.room.create.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.BizLiveBaseRequest
import com.melrilia.livo.room.create.bean.RoomCreateResultBean

class RoomCreateRequest : BizLiveBaseRequest() {

    var cover: String? = ""
    var prname: String? = ""
    var bgImg: String? = ""
    var content: String? = ""
    var tags: String? = ""
    var classicMode = true
    /**
     * Null by default, unlike the other fields, so no password goes out unless one is set.
     */
    var password: String? = null

    override fun parseResponse(response: String?): BizInfo<RoomCreateResultBean>? {
        // The anonymous TypeToken subclass keeps the generic BizInfo<RoomCreateResultBean> type,
        // which Gson needs to build the nested bean.
        val type = object : TypeToken<BizInfo<RoomCreateResultBean>>() {

        }.type
        return gson.fromJson<BizInfo<RoomCreateResultBean>>(response, type)
    }

    /**
     * 背景图片
     */
    fun withBgImg(bg_img: String?): RoomCreateRequest {
        this.bgImg = bg_img
        return this as RoomCreateRequest
    }

    /**
     *  内容
     */
    fun withContent(content: String?): RoomCreateRequest {
        this.content = content
        return this as RoomCreateRequest
    }

    /**
     * 封面图
     */
    fun withCover(cover: String?): RoomCreateRequest {
        this.cover = cover
        return this as RoomCreateRequest
    }

    fun withClassicMode(isClassicMode: Boolean): RoomCreateRequest {
        this.classicMode = isClassicMode
        return this as RoomCreateRequest
    }

    /**
     * 房间密码
     */
    fun withPassword(password: String?): RoomCreateRequest {
        this.password = password
        return this as RoomCreateRequest
    }

    /**
     * 房间名称
     */
    fun withPrname(prname: String?): RoomCreateRequest {
        this.prname = prname
        return this as RoomCreateRequest
    }

    /**
     * 房间标签
     */
    fun withTags(tags: String?): RoomCreateRequest {
        this.tags = tags
        return this as RoomCreateRequest
    }

    override fun buildBodyParams(): Map<String, String> {
        // Each field is added under its server key, with bg_img used for bgImg. mode is always
        // sent: "6" when classicMode is true, "7" otherwise.
        addParam("cover", this.cover)
            .addParam("prname", this.prname)
            .addParam("bg_img", this.bgImg)
            .addParam("content", this.content)
            .addParam("tags", this.tags)
            .addParam("mode", if (classicMode) "6" else "7")
        // Added only when the password is non-null and not blank, so null, "" and "   " all leave
        // it out.
        password?.let {
            if (it.isNotBlank()) {
                addParam("password", this.password)
            }
        }
        // Returns the base class result, built after this request's parameters were added.
        return super.buildBodyParams()
    }

    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder()
            .path("/personalRoom/create")
    }


    companion object {
        fun create(): RoomCreateRequest {
            return RoomCreateRequest()
        }

    }

}
