/*
 * Notify message that also reads a status and live id from its extends JSON.
 */
package com.melrilia.livo.manager.peer.bean

import com.melrilia.livo.biz.im.data.NotifyMessage
import org.json.JSONObject

class CustomRoomStatusChangeMessage : NotifyMessage() {
    var status = -1
    var live_id: String? = ""

    override fun parseExtends(extendsJson: JSONObject?) {
        super.parseExtends(extendsJson)
        if (extendsJson == null) {
            return
        }
        // A missing status key gives 0 here, not -1.
        status = extendsJson.optInt("status")
        live_id = extendsJson.optString("live_id")
    }

}
