/*
 * Holds one player's gift-panel data in public mutable fields, with two getters and a toString for
 * logging. relationRemark starts as an empty string, while the other strings stay null until they
 * are assigned.
 */
package com.melrilia.livo.biz.gift.data;

import com.melrilia.livo.biz.base.data.user.UserResource;

/**
 * 玩家信息
 */
public class BizGiftPlayerInfo {
    // 玩家 uid
    public String uid;
    // 玩家昵称
    public String nickname;
    // 玩家备注名
    public String relationRemark = "";
    // 玩家头像
    public String avatar;
    // 玩家性别
    public String gender;
    // 玩家所在的麦位
    public String seat;
    //该用户是否被选中送礼
    public boolean selected;

    /**
     * Left out of toString, so log lines never show it.
     */
    public UserResource userResource;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Wraps each string field in quotes, so a null field prints as 'null'; selected prints without
     * quotes.
     */
    @Override
    public String toString() {
        return "BizGiftPlayerInfo{" +
                "uid='" + uid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", relationRemark='" + relationRemark + '\'' +
                ", avatar='" + avatar + '\'' +
                ", gender='" + gender + '\'' +
                ", seat='" + seat + '\'' +
                ", selected=" + selected +
                '}';
    }
}
