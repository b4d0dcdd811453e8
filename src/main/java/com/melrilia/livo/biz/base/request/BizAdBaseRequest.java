/*
 * Takes the URL built by BizBaseRequest and sets its authority to one of two fixed ad hosts,
 * chosen by BizUtils.isFeatureDisabled().
 */
package com.melrilia.livo.biz.base.request;

import android.net.Uri;

import com.melrilia.livo.biz.base.utils.BizUtils;

public class BizAdBaseRequest extends BizBaseRequest {

    @Override
    public Uri.Builder getUrlBuilder() {
        Uri.Builder builder = super.getUrlBuilder();
        builder.authority(BizUtils.isFeatureDisabled() ? "ad.alpha.example" : "ad.beta.example");
        return builder;
    }
}
