/*
 * Holds a user's mood entry: an integer emoji code and an emotion string.
 */
package com.melrilia.livo.biz.base.data.user;

import android.annotation.SuppressLint;

import com.melrilia.livo.biz.base.data.BizDataInfo;

/**
 *
 * 用户心情
 *
 */
@SuppressLint("ParcelCreator")
public class BizUserMoodCalendar extends BizDataInfo {

    public int emoji;
    public String emotion;
}
