/*
 * Holds two portrait strings, people and movements, and renders them through toString.
 */
package com.melrilia.livo.biz.base.data.user;

import android.annotation.SuppressLint;

import com.melrilia.livo.biz.base.data.BizDataInfo;

@SuppressLint("ParcelCreator")
public class UserPortrait extends BizDataInfo {
    public String people;
    public String movements;

    @Override
    public String toString() {
        // No separator sits between the two parts, so people a and movements b print as
        // UserPortrait{people='a'movements='b'}.
        return "UserPortrait{" +
                "people='" + people + '\'' +
                "movements='" + movements + '\'' +
                '}';
    }
}
