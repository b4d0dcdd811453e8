/*
 * Describes one share target, holding a display name and whether the share starts from a room,
 * with fixed platform labels kept as constants.
 */
package com.melrilia.livo.biz.baseui.share;

import android.annotation.SuppressLint;

import com.melrilia.livo.biz.base.data.BizDataInfo;
import com.melrilia.livo.biz.base.utils.StringUtils;
import com.melrilia.livo.biz.baseui.R;

@SuppressLint("ParcelCreator")
public class SharePlatItem extends BizDataInfo {

    public static final String SHARE_FACEBOOK = "Facebook";
    public static final String SHARE_LINE = "Line";
    public static final String SHARE_LINK = "link";
    /**
     * Unlike the literal labels, this label is read from a string resource once, when the class
     * initializes.
     */
    public static final String SHARE_FRIEND = StringUtils.getStringRes(R.string.Ha);
    public static final String SHARE_WHATSAPP = "WhatsApp";
    public String name;

    public boolean isFromRoom = false;
}
