/*
 * Empty subclass of BizDataInfo, used as the typed payload of the verification-code reply.
 */
package com.melrilia.livo.biz.user.request.bean;

import android.annotation.SuppressLint;

import com.melrilia.livo.biz.base.data.BizDataInfo;

@SuppressLint("ParcelCreator")
public class BizSmsCodeBean extends BizDataInfo {
}
