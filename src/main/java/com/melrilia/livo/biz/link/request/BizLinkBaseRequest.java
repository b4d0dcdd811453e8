/*
 * Parent of the link request classes. It swaps the host on the inherited URL builder and, by
 * default, returns the response body as raw text.
 */
package com.melrilia.livo.biz.link.request;

import android.net.Uri;

import com.melrilia.livo.biz.base.request.BizBaseRequest;
import com.melrilia.livo.biz.base.utils.BizUtils;

import org.json.JSONException;

public class BizLinkBaseRequest extends BizBaseRequest {
    @Override
    public Uri.Builder getUrlBuilder() {
        Uri.Builder builder = super.getUrlBuilder();
        // The flag is read on each call, so the host follows the current
        // BizUtils.isFeatureDisabled() result.
        builder.authority(BizUtils.isFeatureDisabled() ? "stream.alpha.example":"stream.beta.example");
        return builder;
    }

    @Override
    public Object parseResponse(String text) throws JSONException {
         return text;
    }
}
