/*
 * Holds a user's verification details: status, a type code, real name, credentials, an official
 * flag and an error string.
 */
package com.melrilia.livo.biz.base.data.user;

import android.annotation.SuppressLint;

import com.melrilia.livo.biz.base.data.BizDataInfo;

/**
 *
 * 用户认证信息
 *
 */
@SuppressLint("ParcelCreator")
public class BizVerifiedInfo extends BizDataInfo {

    public int status;
    public int type;//0无类型,1个人，2广告类
    public String realname;
    public String credentials;
    public boolean official;
    public String error;
}
