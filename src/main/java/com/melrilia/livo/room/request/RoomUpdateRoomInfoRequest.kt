/*
 * Updates a room's profile. Every profile field starts as null and is set only through its with*
 * setter. buildBodyParams() packs each non-null field into one JSON object, sent as the string
 * param "profiles" beside live_id. The server therefore receives only the fields the caller
 * touched. The reply is read as a bare BizInfo envelope.
 */
package com.melrilia.livo.room.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.BizLiveBaseRequest
import org.json.JSONObject

class RoomUpdateRoomInfoRequest : BizLiveBaseRequest(){
    companion object{
        fun create() : RoomUpdateRoomInfoRequest{
            return RoomUpdateRoomInfoRequest();
        }
    }

    /**
     * null means "leave unchanged": buildBodyParams skips any null field, but an empty string is
     * still sent.
     */
    var liveId : String? = null
    var prname : String ?= null
    var contents : String ?= null
    var cover : String ?= null
    var bgImg : String ?= null
    var tags : String ?= null
    var topicIds : String ?= null
    var seatNum : Int ?= null
    var password : String ?= null
    var bossSeatAmount : String ?= null

//  prname  房间名称
//  cover   房间封面图
//  bg_img  房间背景图
//  tags    房间标签
//  topic_ids   房间主题
//  seatNum 房间麦位数
//  password    房间密码
//  bossSeatAmount  房主麦麦价

    override fun buildBodyParams(): Map<String, String> {
        // Collects only the fields that are set; for example withPrname("A").withSeatNum(8) gives
        // {"prname":"A","seatNum":8}, and nothing else goes in.
        val profiles = JSONObject()
        prname?.let {
            profiles.put("prname", it)
        }
        contents?.let {
            profiles.put("contents", it)
        }
        cover?.let {
            profiles.put("cover", it)
        }
        bgImg?.let {
            // The JSON key is snake_case "bg_img" while the property is bgImg; the key is what the
            // server reads.
            profiles.put("bg_img", it)
        }
        tags?.let {
            profiles.put("tags", it)
        }
        topicIds?.let {
            profiles.put("topic_ids", it)
        }
        // seatNum is an Int, so it is written as a JSON number, unlike the string-valued fields.
        seatNum?.let {
            profiles.put("seatNum", it)
        }
        password?.let {
            profiles.put("password", it)
        }
        bossSeatAmount?.let {
            profiles.put("bossSeatAmount", it)
        }
        addParam("live_id",liveId)
        // The whole profile goes as one string param, so with no fields set it is "{}".
        addParam("profiles",profiles.toString())
        return super.buildBodyParams()
    }

    override fun getUrlBuilder(): Uri.Builder
       = super.getUrlBuilder()
                .path("/publicRoomV2/updateRoomInfo")

    override fun parseResponse(data: String?): BizInfo<Any>? {
        val jsonType = object : TypeToken<BizInfo<Any>>(){}.type
        return gson.fromJson(data,jsonType)
    }

    fun withLiveId(liveId: String?) = apply { this.liveId = liveId }
    fun withPrname(prname: String?) = apply { this.prname = prname }
    fun withContents(contents: String?) = apply { this.contents = contents }
    fun withCover(cover: String?) = apply { this.cover = cover }
    fun withBgImg(bg_img: String?) = apply { this.bgImg = bg_img }
    fun withTags(tags: String?) = apply { this.tags = tags }
    /**
     * Despite the singular name, the value is stored in topicIds and sent under "topic_ids" as
     * given.
     */
    fun withTopicId(topicId: String?) = apply { this.topicIds = topicId }
    fun withSeatNum(seatNum: Int?) = apply { this.seatNum = seatNum }
    fun withPassword(password: String?) = apply { this.password = password }
    fun withBossSeatAmount(bossSeatAmount: String?) = apply { this.bossSeatAmount = bossSeatAmount }
}
