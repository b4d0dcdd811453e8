/*
 * Parcelable live-room entry listed in a FeedLivesResultInfo page. It holds room ids, name, cover,
 * tag lists, counts, link users, banners, a red envelope and content, plus two string flags read
 * through isHasPassword and isInPK. The Parcel constructor, reached through CREATOR, reads fields
 * in exactly the order writeToParcel writes them. A Parcel carries no field names, so any new
 * field must go in at the same position in both methods, or every later value shifts.
 */
package com.melrilia.livo.biz.feed.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.melrilia.livo.biz.base.data.BizDataInfo;
import com.melrilia.livo.biz.base.data.user.BizTags;
import com.melrilia.livo.biz.baseui.widget.autoscrollviewpager.bean.WidgetViewBean;

import java.util.ArrayList;

public class LiveFeed extends BizDataInfo {
    public String prid;
    public String out_id;
    public String prname;
    public String liveid;
    public String cover;
    public ArrayList<String> room_tag;
    public ArrayList<String> tags;
    public int link_num;
    public int online_num;
    public String corner;
    public LiveFeedTagInfo mode_tag;
    public ArrayList<LiveFeedLinkInfo> online;
    public ArrayList<LiveFeedLinkInfo> links;
    public int feed_type;
    public ArrayList<WidgetViewBean> banners;
    public ArrayList<BizTags> roomTags;
    public LiveFeedRedEnvelope redEnvelope;
    public String content;
    public String hasPassword = ""; //1 直播间有密码 0 直播间无密码
	public String isPk = ""; //1 已经pk 未pk

    /**
     * Only "1", in any case, gives true. The empty default, "0", null or any other text give
     * false, and null cannot throw because the literal is the receiver of equalsIgnoreCase.
     */
    public boolean isHasPassword() {
        return "1".equalsIgnoreCase(hasPassword);
    }

    /**
     * Same rule as isHasPassword: true only for "1"; false for the empty default or null.
     */
    public boolean isInPK() {
        return "1".equalsIgnoreCase(isPk);
    }

    public LiveFeed() {
    }

    /**
     * Each read must match the write at the same position in writeToParcel. For example, moving
     * the readInt for link_num after online_num would swap the two counts.
     */
    public LiveFeed(Parcel in) {
        prid = in.readString();
        out_id = in.readString();
        prname = in.readString();
        liveid = in.readString();
        cover = in.readString();
        room_tag = in.createStringArrayList();
        tags = in.createStringArrayList();
        link_num = in.readInt();
        online_num = in.readInt();
        corner = in.readString();
        links = in.createTypedArrayList(LiveFeedLinkInfo.CREATOR);
        // mode_tag and redEnvelope are nested parcelables. writeParcelable stores the class name
        // first, and readParcelable needs a class loader to find that class again.
        mode_tag = in.readParcelable(LiveFeedTagInfo.class.getClassLoader());
        feed_type = in.readInt();
        // banners and roomTags are rebuilt through the CREATOR of WidgetViewBean and BizTags, so
        // their parcel formats must stay in step with their own writers.
        banners = in.createTypedArrayList(WidgetViewBean.CREATOR);
        roomTags = in.createTypedArrayList(BizTags.CREATOR);
        redEnvelope = in.readParcelable(LiveFeedRedEnvelope.class.getClassLoader());
        content = in.readString();
    }

    public static final Parcelable.Creator<LiveFeed> CREATOR = new Parcelable.Creator<LiveFeed>() {
        @Override
        public LiveFeed createFromParcel(Parcel in) {
            return new LiveFeed(in);
        }

        @Override
        public LiveFeed[] newArray(int size) {
            return new LiveFeed[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(prid);
        dest.writeString(out_id);
        dest.writeString(prname);
        dest.writeString(liveid);
        dest.writeString(cover);
        dest.writeStringList(room_tag);
        dest.writeStringList(tags);
        dest.writeInt(link_num);
        dest.writeInt(online_num);
        dest.writeString(corner);
        // writeTypedList writes -1 for a null list, which createTypedArrayList reads back as null.
        dest.writeTypedList(links);
        dest.writeParcelable(mode_tag, flags);
        dest.writeInt(feed_type);
        dest.writeTypedList(banners);
        dest.writeTypedList(roomTags);
        dest.writeParcelable(redEnvelope, flags);
        dest.writeString(content);
    }
}
