/*
 * Base for game requests. Each URL build sets the authority to one of two game hosts according to
 * BizUtils.isFeatureDisabled, and leaves the path and parameters to subclasses.
 */
package com.melrilia.livo.biz.feed.request;

import android.net.Uri;

import com.melrilia.livo.biz.base.request.BizBaseRequest;
import com.melrilia.livo.biz.base.utils.BizUtils;

public class BizGameBaseRequest extends BizBaseRequest {
    @Override
    public Uri.Builder getUrlBuilder() {
        Uri.Builder builder = super.getUrlBuilder();
        builder.authority(BizUtils.isFeatureDisabled() ? "game.sitea.example" : "game.siteb.example");
        return builder;
    }

}
