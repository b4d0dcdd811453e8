/*
 * Requests an upload signature. It adds one data parameter to the inherited parameters, targets
 * /oss/uploadSign on the message host, and turns the JSON reply into a BizInfo of
 * BizImUploadSignInfo.
 */
package com.melrilia.livo.biz.im.request;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.melrilia.livo.biz.base.data.BizInfo;
import com.melrilia.livo.biz.im.data.BizImUploadSignInfo;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONException;

public class BizIMUpSignRequest extends BizMsgBaseRequest {

	public String data;

	public BizIMUpSignRequest() {
		super();
	}

	@Override
	public Map<String, String> getParams() {
		Map<String, String> params = super.getParams();
		params.put("data", data);
		return params;
	}

	@Override
	public Uri.Builder getUrlBuilder() {
		Uri.Builder builder = super.getUrlBuilder();
		builder.path("/oss/uploadSign");
		return builder;
	}

	@Override
	public BizInfo<BizImUploadSignInfo> parseResponse(String responseText) throws JSONException {
		// The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson fills a
		// typed BizImUploadSignInfo rather than a plain map.
		Type type = new TypeToken<BizInfo<BizImUploadSignInfo>>() {
		}.getType();
		BizInfo<BizImUploadSignInfo> bizInfo = gson.fromJson(responseText, type);
		return bizInfo;
	}
}
