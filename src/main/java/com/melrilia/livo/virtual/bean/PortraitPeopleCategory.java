/*
 * A named group of portraits that holds its id, name and PortraitPeople list. toString prints all
 * three, and the list prints each person through its own toString.
 */
package com.melrilia.livo.virtual.bean;

import android.annotation.SuppressLint;

import com.melrilia.livo.biz.base.data.BizDataInfo;

import java.util.List;

@SuppressLint("ParcelCreator")
public class PortraitPeopleCategory extends BizDataInfo {
    public String category_id;
    public String category_name;
    public List<PortraitPeople> list;

    @Override
    public String toString() {
        return "PortraitPeopleCategory{" +
                "category_id='" + category_id + '\'' +
                ", category_name='" + category_name + '\'' +
                ", list=" + list +
                '}';
    }
}
