/*
 * Builds the request that sends a chat message. It adds the receiver, content, sequence id, live
 * id and disco flag to the inherited parameters, and it sets the path /message/send on the message
 * host chosen by BizMsgBaseRequest. Gson then parses the JSON reply into a BizInfo that wraps a
 * BizImSendInfo.
 */
package com.melrilia.livo.biz.im.request;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.melrilia.livo.biz.base.data.BizInfo;
import com.melrilia.livo.biz.im.data.BizImSendInfo;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONException;

/**
 * im模块请求
 */
public class BizIMSendRequest extends BizMsgBaseRequest {

	public String receiver;  //对象id
	public String content;  //聊天内容
	public String seqId;
	public String liveId;
	public boolean isDisco;

	public BizIMSendRequest() {
		super();
	}

	@Override
	public Map<String, String> getParams() {
		Map<String, String> params = super.getParams();
		params.put("receiver", receiver);
		params.put("content", content);
		params.put("seqid", seqId);
		params.put("liveid", liveId);
		// The boolean goes out as the string "1" or "0", because the parameter map holds only
		// strings.
		params.put("is_disco", isDisco ? "1" : "0");
		return params;
	}

	@Override
	public Uri.Builder getUrlBuilder() {
		Uri.Builder builder = super.getUrlBuilder();
		builder.path("/message/send");
		return builder;
	}

	@Override
	public BizInfo<BizImSendInfo> parseResponse(String responseText) throws JSONException {
		Type type = new TypeToken<BizInfo<BizImSendInfo>>() {
		}.getType();
		BizInfo<BizImSendInfo> bizInfo = gson.fromJson(responseText, type);
		return bizInfo;
	}
}
