/*
 * One portrait option. The id, title, url and status fields are filled from the reply, isSelected
 * starts false, and toString prints every field except isSelected.
 */
package com.melrilia.livo.virtual.bean;

import android.annotation.SuppressLint;

import com.melrilia.livo.biz.base.data.BizDataInfo;

@SuppressLint("ParcelCreator")
public class PortraitPeople extends BizDataInfo {
    public String id;
    public String title;
    public String url;
    public String status;

    public boolean isSelected = false;

    @Override
    public String toString() {
        return "PortraitPeople{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
