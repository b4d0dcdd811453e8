/*
 * Uploads one file, with a token parameter, to a full URL that the caller supplies instead of the
 * inherited host and path. The reply is parsed as a raw BizInfo.
 */
package com.melrilia.livo.biz.im.request;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.zenredex.lib.net.file.UploadFile;
import com.melrilia.livo.biz.base.data.BizInfo;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class BizIMUploadRequest extends BizMsgBaseRequest {
	public String token;

	public UploadFile file;
	public String uploadUrl;  //上传的path

	public BizIMUploadRequest() {
		super();
	}

	@Override
	public Map<String, String> getParams() {
		Map<String, String> params = super.getParams();
		params.put("token", token);
		return params;
	}

	@Override
	public Uri.Builder getUrlBuilder() {
		// uploadUrl must be set before this runs. The whole URL comes from it, so it replaces the
		// host that BizMsgBaseRequest would choose.
		return Uri.parse(uploadUrl).buildUpon();
	}

	@Override
	public List<UploadFile> getUploadFiles() {
		List<UploadFile> uploadFiles = super.getUploadFiles();
		// The file is appended to the list the parent returns, so any files the parent supplies
		// come first.
		uploadFiles.add(file);
		return uploadFiles;
	}

	@Override
	public BizInfo parseResponse(String responseText) throws JSONException {
		Type type = new TypeToken<BizInfo>() {
		}.getType();
		BizInfo bizInfo = gson.fromJson(responseText, type);
		return bizInfo;
	}
}
