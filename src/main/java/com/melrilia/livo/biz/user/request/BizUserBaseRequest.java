/*
 * Shared base for the user requests. It takes the inherited URL builder and replaces its host with
 * the test or the main passport host, which BizUtils.isFeatureDisabled() picks anew on each call.
 */
package com.melrilia.livo.biz.user.request;

import android.net.Uri;

import com.melrilia.livo.biz.base.request.BizBaseRequest;
import com.melrilia.livo.biz.base.utils.BizUtils;

public abstract class BizUserBaseRequest extends BizBaseRequest {

    @Override
    public Uri.Builder getUrlBuilder() {
        Uri.Builder builder = super.getUrlBuilder();
        builder.authority(
                BizUtils.isFeatureDisabled() ? "passport.test-service.example" : "passport.main-service.example"
        );
        return builder;
    }
}
