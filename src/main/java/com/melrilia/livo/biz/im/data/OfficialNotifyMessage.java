/*
 * Official notification subtype that adds an image and serialised jump data, filled after the base
 * extends parsing. Equality uses senderUid and mTime only.
 */
package com.melrilia.livo.biz.im.data;

import org.json.JSONObject;

/**
 * 官方通知消息（系统消息）
 */
public class OfficialNotifyMessage extends NotifyMessage {
    public String img;          // 官方消息图片
    public String jump_json_data;// 官方消息的跳转数据
    /**
     * Two messages from the same sender with the same micro_time are equal regardless of their
     * text or content.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof OfficialNotifyMessage) {
            OfficialNotifyMessage oobj = (OfficialNotifyMessage) obj;
            return oobj.senderUid.equals(this.senderUid) && oobj.mTime == this.mTime;
        }
        return false;
    }

    /**
     * Base parsing runs first, so the shared fields are set before jump_data is kept as a JSON
     * string. jump_json_data stays null when jump_data is absent, while img becomes "" when
     * missing.
     */
    @Override
    public void parseExtends(JSONObject jsonObject) {
        super.parseExtends(jsonObject);
        JSONObject jumpData = jsonObject.optJSONObject("jump_data");
        if(jumpData != null){
            this.jump_json_data = jumpData.toString();
        }
        this.img = jsonObject.optString("img");
    }
}
