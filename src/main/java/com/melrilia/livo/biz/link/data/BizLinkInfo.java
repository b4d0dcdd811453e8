/*
 * Carries the channel name, token and stream id used for a link; each field is private and reached
 * only through a getter that returns it as stored and a setter that stores its argument without
 * any null or empty check.
 */
package com.melrilia.livo.biz.link.data;

import android.annotation.SuppressLint;

import com.melrilia.livo.biz.base.data.BizDataInfo;

@SuppressLint("ParcelCreator")
public class BizLinkInfo extends BizDataInfo {

    private String agora_channel_name;
    private String agora_token;
    private String stream_id;

    public String getAgora_channel_name() {
        return agora_channel_name;
    }

    public String getAgora_token() {
        return agora_token;
    }

    public String getStream_id() {
        return stream_id;
    }

    public void setAgora_channel_name(String agora_channel_name) {
        this.agora_channel_name = agora_channel_name;
    }

    public void setAgora_token(String agora_token) {
        this.agora_token = agora_token;
    }

    public void setStream_id(String stream_id) {
        this.stream_id = stream_id;
    }
}
