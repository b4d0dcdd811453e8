/*
 * Top-level data of the portrait list reply: a key string and the list of categories. toString
 * prints both, with nested categories and their people.
 */
package com.melrilia.livo.virtual.bean;

import android.annotation.SuppressLint;

import com.melrilia.livo.biz.base.data.BizDataInfo;

import java.util.List;

@SuppressLint("ParcelCreator")
public class PortraitPeopleListInfo extends BizDataInfo {
    public String key;
    public List<PortraitPeopleCategory> list;

    @Override
    public String toString() {
        return "PortraitPeopleListInfo{" +
                "key='" + key + '\'' +
                ", list=" + list +
                '}';
    }
}
