/*
 * Base class for message requests. It keeps the parent's URL builder but swaps the host: the
 * primary message host when BizUtils.isFeatureDisabled() is true, the secondary one otherwise.
 */
package com.melrilia.livo.biz.im.request;

import android.net.Uri;

import com.melrilia.livo.biz.base.request.BizBaseRequest;
import com.melrilia.livo.biz.base.utils.BizUtils;

public abstract class BizMsgBaseRequest extends BizBaseRequest {
    public BizMsgBaseRequest() {
        super();
    }

    @Override
    public Uri.Builder getUrlBuilder() {
        Uri.Builder builder = super.getUrlBuilder();

        builder.authority(BizUtils.isFeatureDisabled() ? "msg.primary.example" : "msg.secondary.example");

        return builder;
    }
}
