/*
 * Removes a user's admin role in a room. roomId and uid are set through withRoomId() and
 * withUid(). buildBodyParams() adds them as room_id and uid, unlike the query-string requests in
 * this package. The reply only matters as a BizInfo envelope.
 */
package com.melrilia.livo.room.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.BizLiveBaseRequest

class RoomRemoveAdminRequest : BizLiveBaseRequest(){
    companion object{
        fun create(): RoomRemoveAdminRequest{
            return RoomRemoveAdminRequest();
        }
    }

    var roomId : String ? = ""
    var uid : String ? = ""

    override fun buildBodyParams(): Map<String, String> {
        // The params are added before delegating to super.buildBodyParams(), which produces the
        // map that is returned; calling super first could leave these two fields out.
        addParam("room_id",roomId)
        .addParam("uid",uid)
        return super.buildBodyParams()

    }

    override fun getUrlBuilder(): Uri.Builder
       = super.getUrlBuilder()
                .path("/PublicRoomV2/roleUsers/remove")

    /**
     * The payload is typed as Any, so gson fills it with generic maps, lists, strings or numbers;
     * callers normally check only the BizInfo status.
     */
    override fun parseResponse(data: String?): BizInfo<Any>? {
        val jsonType = object : TypeToken<BizInfo<Any>>(){}.type
        return gson.fromJson(data,jsonType)

    }

    fun withUid(uid: String?) = apply { this.uid = uid }
    fun withRoomId(roomId: String?) = apply { this.roomId = roomId }
}
