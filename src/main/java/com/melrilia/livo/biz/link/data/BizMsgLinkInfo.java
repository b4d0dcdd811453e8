/*
 * Models a link refresh message: ids, version and expiry, seat layout blocks for link, host and
 * boss, optional PK data, couple seat resources, and int or string flags read by small checks.
 * Link holds seats as ContentsBean, each with an optional ContentBean occupant that may carry a
 * RelayBean. Every check matches one exact value, so any other value reads as false.
 */
package com.melrilia.livo.biz.link.data;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.melrilia.livo.biz.base.data.BizDataInfo;
import com.melrilia.livo.biz.base.data.user.BizUserInfo;
import com.melrilia.livo.biz.base.data.user.ResourceInfo;

import java.util.List;

import javax.annotation.Nullable;

/**
 * 连线信息刷新
 */
@SuppressLint("ParcelCreator")
public class BizMsgLinkInfo extends BizDataInfo {

    //CP座位背景资源
    @Nullable
    public CoupleBg bg;

    /**
     * Static nested, so it can be built without an outer BizMsgLinkInfo; cpLevel is kept beside
     * the two seat resources.
     */
    public static class CoupleBg extends BizDataInfo{
        public int cpLevel;
        public ResourceInfo cpLinkResource;//已连接cp
        public ResourceInfo cpBgResource;//未连接cp
    }
    @Nullable
    public List<CPContentsBean> cp;

    /**
     * Pairs a seat position number with a resource; cp holds a list of these and may be null.
     */
    public static class CPContentsBean extends BizDataInfo{
        public int cpPosition;
        public ResourceInfo resource;
    }

    public String sync;
    public String version;
    public String liveid;
    public String linkid;
    public int expire;
    public Link link;
    /**
     * host and boss reuse the Link shape of link but may be null, so readers check them before
     * reading contents.
     */
    @Nullable
    public Link host;
    @Nullable
    public Link boss;

    @Nullable
    public RoomPKProgressBean pk;
    @Nullable
    public Integer pkMode;
    public int isAdminInvite;

    public int layout_type; // 客户端要布局的类型。1-横版，2-竖版

    public int is_pk_mode;

    public int is_manager_invite;
    public String reason;
    public String toast;
    public String mode;

    /**
     * True only when isAdminInvite is 1; it reads a different field from isManagerInvite, so the
     * two checks can disagree.
     */
    public boolean checkIsAdminInvite() {
        return isAdminInvite == 1;
    }

    public boolean isManagerInvite() {
        return is_manager_invite == 1;
    }

    /**
     * mode is a string, so the check is an exact match on "3"; calling equals on the literal means
     * a null mode gives false instead of throwing, and the same holds for isHostSeat with "2".
     */
    public boolean isCoupleSeat() {
        return "3".equals(mode);
    }

    public boolean isHostSeat() {
        return "2".equals(mode);
    }

    /**
     * Null fields print as the text null, and link and host print through Link.toString.
     */
    @NonNull
    @Override
    public String toString() {
        return "BizMsgLinkInfo{" +
                "sync='" + sync + '\'' +
                ", version='" + version + '\'' +
                ", liveid='" + liveid + '\'' +
                ", linkid='" + linkid + '\'' +
                ", expire=" + expire +
                ", link=" + link +
                ", host=" + host +
                ", layout_type=" + layout_type +
                ", is_pk_mode=" + is_pk_mode +
                ", is_manager_invite=" + is_manager_invite +
                ", reason='" + reason + '\'' +
                ", toast='" + toast + '\'' +
                ", mode='" + mode + '\'' +
                '}';
    }

    /**
     * An inner, not static, class: each Link keeps a reference to an enclosing BizMsgLinkInfo and
     * can only be created through one.
     */
    public class Link extends BizDataInfo {
        public int link_num;
        @Nullable
        public List<ContentsBean> contents;

        @NonNull
        @Override
        public String toString() {
            return "Link{" +
                    "contents=" + contents +
                    ", link_num=" + link_num +
                    '}';
        }
    }

    public static class ContentsBean extends BizDataInfo {
        public int closed;                   // 1关闭，2开启
        @Nullable
        public ContentBean content; //content和title二者只有一个有值
        public String seat;         //座位名称

        public String seat_box;     //座位背景图片
        //是否链接 1连接中，2断开，3断开后自动重连中,挂起,关闭
        public int is_online;
        public int position;        // 座位{1-右上，2-左上}
        public String title;        // 添加麦位的文案，rgba（40，40，40，1）

        public int micOff;

        public int type;        // 1是纯视频，2纯音频

        /**
         * 是否高亮显示麦序号Bit上  ①0：代表使用默认颜色（灰色）样式 ②1：代表①高亮显示（金色）②同时显示动画
         */
        public int flags;

        /**
         * 麦环动画
         */
        public String mic_ripple_url;


        /**
         * Only closed == 1 counts as closed; 2 and the default 0 both read as not closed.
         */
        public boolean isClosed() {
            return closed == 1;
        }

        /**
         * Enabled when micOff is 0, so the default value means enabled and any nonzero value means
         * off.
         */
        public boolean isMicEnabled() {
            return micOff == 0;
        }

        /**
         * Only is_online == 1 counts as online; the values 2 and 3 from the field note, and 0, all
         * read as offline.
         */
        public boolean isOnline() {
            return is_online == 1;
        }

        @Override
        @NonNull
        public String toString() {
            return "{" +
                    "content=" + content +
                    ", is_online=" + is_online +
                    ", position=" + position +
                    ", seat=" + seat +
                    '}';
        }
    }

    public static class ContentBean extends BizDataInfo {
        public String uid;
        public long pkCount;
        public BizUserInfo guest_user;
        public String link_id;
        public String guest_sn;         // fake_sn
        public String guest_liveid;     // cs_test009
        public long count;
        public boolean is_hidden_count;
        public String count_type;
        public RelayBean relay;
        public int is_manager_invite;
        public int audio;

        /**
         * Audio is on only when audio is 1, so the default 0 means off, the reverse of micOff
         * where 0 means enabled.
         */
        public boolean isAudioEnabled() {
            return audio == 1;
        }

        @Override
        @NonNull
        public String toString() {
            return "ContentBean{" +
                    "uid='" + uid + '\'' +
                    ", guest_user=" + guest_user +
                    ", link_id='" + link_id + '\'' +
                    ", guest_sn='" + guest_sn + '\'' +
                    ", guest_liveid='" + guest_liveid + '\'' +
                    ", count=" + count +
                    ", is_hidden_count=" + is_hidden_count +
                    ", count_type='" + count_type + '\'' +
                    ", relay=" + relay +
                    ", is_manager_invite=" + is_manager_invite +
                    ", audio=" + audio +
                    '}';
        }
    }

    /**
     * Two strings, channel and usign, carried by ContentBean.relay.
     */
    public static class RelayBean extends BizDataInfo {
        public String channel;
        public String usign;
    }
}
