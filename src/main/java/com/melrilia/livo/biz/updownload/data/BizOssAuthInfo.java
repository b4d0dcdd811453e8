/*
 * Carries the auth fields parsed from the getAuthInfo reply by BizOssAuthRequest: a token, an
 * access key id and secret, and an expiration. Each is a plain string, and Expiration is not
 * parsed into a time.
 */
package com.melrilia.livo.biz.updownload.data;

import android.annotation.SuppressLint;

import com.melrilia.livo.biz.base.data.BizDataInfo;

@SuppressLint("ParcelCreator")
public class BizOssAuthInfo extends BizDataInfo {
    public String SecurityToken;
    public String AccessKeyId;
    public String AccessKeySecret;
    public String Expiration;

    @Override
    public String toString() {
        return "BizOssAuthInfo{" +
                "SecurityToken='" + SecurityToken + '\'' +
                ", AccessKeyId='" + AccessKeyId + '\'' +
                ", AccessKeySecret='" + AccessKeySecret + '\'' +
                ", Expiration='" + Expiration + '\'' +
                '}';
    }
}
