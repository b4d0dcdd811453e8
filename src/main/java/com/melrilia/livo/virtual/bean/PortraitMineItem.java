/*
 * Gson-filled entry holding an id, a used int and nested resources. Its two getters follow
 * resources.people and return that person's id or url, or an empty string when any link is null or
 * the value is empty.
 */
package com.melrilia.livo.virtual.bean;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.melrilia.livo.biz.base.data.BizDataInfo;

@SuppressLint("ParcelCreator")
public class PortraitMineItem extends BizDataInfo {
    public String id;
    public PortraitResource resources;
    public int used;

    public String getPeopleId() {
        if(resources!=null && resources.people!=null && !TextUtils.isEmpty(resources.people.id)) {
            return resources.people.id;
        }
        return "";
    }

    public String getPeopleUrl() {
        if(resources!=null && resources.people!=null && !TextUtils.isEmpty(resources.people.url)) {
            return resources.people.url;
        }
        return "";
    }
}
