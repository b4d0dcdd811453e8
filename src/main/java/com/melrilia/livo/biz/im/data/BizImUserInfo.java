/*
 * Serializable IM user profile with identity, display names, avatar, token, gender, signature and
 * three UserResource decorations. Equality depends on userId alone. isValid is the completeness
 * check over the identity and display fields.
 */
package com.melrilia.livo.biz.im.data;

import android.text.TextUtils;

import com.melrilia.livo.biz.base.data.user.UserResource;

import java.io.Serializable;

public class BizImUserInfo implements Serializable {

    public String userId;
    public String userName;
    public String avatar;
    public String remark;
    public String nickname;

    public String token;

    public String gender;
    public String signature;
    public UserResource bubbleResource;
    public UserResource avatarResource;
    public UserResource frameResource;
    public String getAvatar() {
        return avatar;
    }

    public String getUserName() {
        return userName;
    }

    public String getRemark() {
        return remark;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserId() {
        return userId;
    }


    /**
     * Two instances with the same userId compare equal even when their names, avatars or resources
     * differ; any argument that is not a BizImUserInfo gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof BizImUserInfo) {
            return userId.equals(((BizImUserInfo) obj).userId);
        }
        return false;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a user with userId "1" and userName "a" but
     * avatar "" is invalid; remark, nickname and token are not checked.
     */
    public boolean isValid(){
        return !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(avatar);
    }


    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
