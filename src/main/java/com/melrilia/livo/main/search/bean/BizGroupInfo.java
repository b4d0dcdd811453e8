/*
 * Group data holder whose joined state arrives as a string flag.
 */
package com.melrilia.livo.main.search.bean;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.melrilia.livo.biz.base.data.BizDataInfo;

@SuppressLint("ParcelCreator")
public class BizGroupInfo extends BizDataInfo {
    public String group_id;
    public String name;
    public String intro;
    public String avatar;
    public String is_joined;

    /**
     * True only when is_joined is exactly "1"; null or any other string counts as not joined.
     */
    public boolean isJoined(){
        return TextUtils.equals("1",is_joined);
    }


}
