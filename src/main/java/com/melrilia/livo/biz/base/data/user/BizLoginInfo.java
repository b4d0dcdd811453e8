/*
 * Holds the login result for a user: identity, profile fields, messaging signatures, decoration
 * resources, permissions and a forbidden-state record. Its one piece of logic, isDestroying, reads
 * the source field to tell whether the account is in the destroying state.
 */
package com.melrilia.livo.biz.base.data.user;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.melrilia.livo.biz.base.data.BizDataInfo;

import java.util.ArrayList;

@SuppressLint("ParcelCreator")
public class BizLoginInfo extends BizDataInfo {

    public static final String SOURCE_DESTROYING = "destroying";

    public String huajiao_id;
    public String uid;
    public String nickname;
    public String source;
    public String avatar;
    public String gender;
    public int age;
    public boolean authed;
    public boolean is_new;
    public String birthday;
    public String area;
    public String city;
    public String signature;
    public String broadcast_group_id;//群id
    public String token;
    public String tim_sig;//腾讯 im 身份验证
    public String trtc_sig;//腾讯 av 身份验证
    public int guide;
    public ArrayList<UserLabelItem> labels;
    public int vipLevel;
    public int wealthLevel;
    public UserResource avatarFrame;
    public UserResource chatBubble;
    public UserResource roomEntryEffect;
    public UserResource ride;
    public UserPortrait user_portrait;
    public boolean verified;
    public BizPermissionAllowed permission_allowed;
    public String role_type_name;

    //判断是否注销中
    public boolean isDestroying() {
        // TextUtils.equals treats two nulls as equal and one null as unequal, so a null source
        // gives false; only the exact string in SOURCE_DESTROYING gives true.
        return TextUtils.equals(SOURCE_DESTROYING, source);
    }

    public BizForbiddenInfo forbiddenInfo;
}
