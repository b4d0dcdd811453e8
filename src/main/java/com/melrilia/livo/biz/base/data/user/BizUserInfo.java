/*
 * Models a user or public room profile as filled from JSON, with helpers that turn raw codes into
 * booleans and a Parcel form for passing between Android components. Most helpers compare one
 * field against a fixed string or number, so their results depend only on the current field
 * values. The Parcel constructor and writeToParcel must list the same fields in the same order,
 * since a Parcel carries no field names. Fields that appear in neither list, such as authStatus,
 * role, intimacy and the follow counters, are lost in a parcel round trip and come back at their
 * Java defaults.
 */
package com.melrilia.livo.biz.base.data.user;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melrilia.livo.biz.base.data.BizDataInfo;
import com.melrilia.livo.biz.base.utils.BizUtils;
import com.melrilia.livo.biz.base.utils.HttpEncryptUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ParcelCreator")
public class BizUserInfo extends BizDataInfo {

    /**
     * Values of type checked by isUser and isRoom; any other type, null included, makes both
     * false.
     */
    private static final String TYPE_USER = "user";
    private static final String TYPE_ROOM = "public_room";

    /**
     * Values of role checked by isRoomPersonalAdmin and isRoomMaster.
     */
    private static final String ROLE_PERSONAL_ADMIN = "personal_admin";//房间管理
    private static final String ROLE_ROOM_MASTER = "room_master";//房主

    public String uid;
    public String nickname;
    public String relationRemark;
    public String avatar;
    public String avatar_m;
    public String avatar_l;
    public String avatar_o;
    public String signature;
    public String location;
    public String vrid;
    public String recommendType;
    public boolean isbindvr = false;
    public String source;
    public long addtime;
    public String mbregion;
    public String mbcode;
    public String verified;//认证状态；1可以认证；2暂不可以认证; 3 审核中
    public String authStatus;//认证状态，0未认证
    public BizVerifiedInfo verifiedinfo;
    public long exp;
    public long level;
    public long authorexp;
    public long authorlevel;
    public long charmexp;
    public int is_author_task;
    public ArrayList<UserLabelItem> labels;
    public String astro;//星座
    public String timbre_name;
    public String birthday;
    public int height;
    public int weight;
    public String display_uid;
    public long age;
    public String deviceid;
    public String channel;
    public String ad_unique_id;
    public boolean authed;
    public long since_reg;
    public long userCache;
    public long userCacheEx;
    public String gender;
    public String city;
    public int locationSwitch;
    /**
     * Starts as an empty string, but a Parcel that held null for it sets it back to null.
     */
    public String designation_card = "";
    public String designation_card_hash = "";
    public ArrayList<PhotoWallItem> photo_wall;
    public String vip_icon;
    public String wealth_level_icon;
    public long follower = 0;
    public long following = 0;
    public long groups_num = 0;
    public boolean blocked = false;
    public boolean blocked_me = false;
    public boolean followed = false;
    public boolean followed_me = false;
    public String beautyNo;//huajiao_id
    public String nationalFlag;//国旗
    public String area;
    public String huajiao_id;
    public String cover;
    public String liveid;
    public ArrayList<BizTags> tags;
    public String type; // type user public_room
    @Expose
    public boolean isCheck;//选择状态
    @Expose
    public boolean playHiAnima;//打招呼效果
    public String prid;
    public String prname;//房间名称
    public String description;

    public int sayHi;//是否允许被人打招呼
    public int ranking;
    public int charmLevel;
    public String charmLevelPic;
    public int wealthLevel;
    public String wealthLevelPic;
    public int vipLevel;
    public String vipLevelPic;
    public BizUserMoodCalendar mood_calendar;
    public int profileInfoHide;

    /**
     * Gson fills this from either the inLive or the in_live key and writes it back as inLive;
     * isInLive treats only 1 as true.
     */
    @SerializedName(value = "inLive", alternate = "in_live")
    public int inLive; // type   0为不在房间内，  1为在此房间内 注意 返回格式  这里 并不是public_room
    public int online;
    public int seat;
    public List<UserResource> userMedal;
    public UserResource profileBackground; // 个人页背景
    public UserResource chatBubble;
    public UserResource avatarFrame;
    public UserResource roomEntryEffect;
    public UserResource ride;


    /**
     * Boxed so a missing JSON value stays null; getIntimacy maps that null to 0.
     */
    public Integer intimacy;//亲密度

    public int brokerLevel;

    public String role; //房间身份
    public int isRead;//访客是否已读
    public long visitTime;
    public int isNewUserLabel;
    public int totalVisitors; // 访客总人数
    public int visitRecordUnreadNum;//访客记录中未读人数
    public int visitNum;

    public int giftCount; // 获取用户 礼物个数
    public int online_num;
    public String authData;

    public String guildName;//工会名字


    /**
     * Reads fields back in one fixed sequence. Inserting, removing or moving a read here without
     * the same change in writeToParcel shifts every later value onto the wrong field, for example
     * a string read where an int was written. Booleans come back from a byte where any nonzero
     * value is true.
     */
    public BizUserInfo(Parcel in) {
        uid = in.readString();
        nickname = in.readString();
        relationRemark = in.readString();
        avatar = in.readString();
        avatar_m = in.readString();
        avatar_l = in.readString();
        avatar_o = in.readString();
        signature = in.readString();
        location = in.readString();
        vrid = in.readString();
        isbindvr = in.readByte() != 0;
        source = in.readString();
        addtime = in.readLong();
        mbregion = in.readString();
        mbcode = in.readString();
        verified = in.readString();
        // Nested objects use their class loaders so the framework can find each type's CREATOR; a
        // null written there reads back as null.
        verifiedinfo = in.readParcelable(BizVerifiedInfo.class.getClassLoader());
        exp = in.readLong();
        level = in.readLong();
        authorexp = in.readLong();
        authorlevel = in.readLong();
        charmexp = in.readLong();
        is_author_task = in.readInt();
        // Typed lists are rebuilt through each element type's CREATOR; a null list written reads
        // back as null.
        labels = in.createTypedArrayList(UserLabelItem.CREATOR);
        astro = in.readString();
        timbre_name = in.readString();
        birthday = in.readString();
        height = in.readInt();
        weight = in.readInt();
        display_uid = in.readString();
        age = in.readLong();
        deviceid = in.readString();
        channel = in.readString();
        ad_unique_id = in.readString();
        authed = in.readByte() != 0;
        since_reg = in.readLong();
        userCache = in.readLong();
        userCacheEx = in.readLong();
        gender = in.readString();
        city = in.readString();
        locationSwitch = in.readInt();
        designation_card = in.readString();
        designation_card_hash = in.readString();
        photo_wall = in.createTypedArrayList(PhotoWallItem.CREATOR);
        vip_icon = in.readString();
        wealth_level_icon = in.readString();
        // user_level is read here, between wealth_level_icon and inLive, matching its slot in
        // writeToParcel even though the field is declared further down.
        user_level = in.readParcelable(BizLevelItem.class.getClassLoader());
        inLive = in.readInt();
        online = in.readInt();
        prid = in.readString();
        cover = in.readString();
        prname = in.readString();
        description = in.readString();
        tags = in.createTypedArrayList(BizTags.CREATOR);
        type = in.readString();
        sayHi = in.readInt();
        brokerLevel = in.readInt();
        playHiAnima = in.readByte() != 0;
        authData = in.readString();
        avatarFrame = in.readParcelable(UserResource.class.getClassLoader());
        ride = in.readParcelable(UserResource.class.getClassLoader());
        roomEntryEffect = in.readParcelable(UserResource.class.getClassLoader());
        userMedal = in.createTypedArrayList(UserResource.CREATOR);
        chatBubble = in.readParcelable(UserResource.class.getClassLoader());
        profileBackground = in.readParcelable(UserResource.class.getClassLoader());
        guildName = in.readString();
    }

    /**
     * Lets code such as Gson build the object with every field at its declared default.
     */
    public BizUserInfo() {
    }

    public BizLevelItem user_level;//用户等级


    private static final String GENDER_FEMALE = "F";
    private static final String GENDER_MALE = "M";

    /**
     * Both gender checks compare against a single letter; null or any other value makes isFeMale
     * and isMale both false.
     */
    public boolean isFeMale() {
        return TextUtils.equals(GENDER_FEMALE, gender);
    }

    public boolean isMale() {
        return TextUtils.equals(GENDER_MALE, gender);
    }

    /**
     * Visitor read flag: 1 counts as read, every other value, including 0, as unread.
     */
    public boolean isReadVisitor() {
        return isRead == 1;
    }

    /**
     * Null or empty authStatus and the string 0 give false; any other value, for example 2, gives
     * true.
     */
    public boolean isHaveVerified() {
        if (TextUtils.isEmpty(authStatus)) {
            return false;
        }
        return !TextUtils.equals(authStatus, "0");
    }

    public boolean displayNewUserLabel() {
        return isNewUserLabel == 1;
    }

    public int getProfileInfoHide() {
        return profileInfoHide;
    }

    /**
     * Unboxes intimacy without risk of a null unboxing error: a null from missing data returns 0.
     */
    public int getIntimacy() {
        return intimacy == null ? 0 : intimacy;
    }

    /**
     * Any nonzero brokerLevel, negative included, counts as a broker.
     */
    public boolean isBroker() {
        return brokerLevel != 0;
    }

    /**
     * Reversed sense: sayHi of 0 means the greeting is shown, and any other value, such as 1,
     * hides it.
     */
    public boolean isDisplayHi() {
        return sayHi == 0;
    }

    public boolean isRoom() {
        return TextUtils.equals(type, TYPE_ROOM);
    }

    public boolean isUser() {
        return TextUtils.equals(type, TYPE_USER);
    }

    /**
     * Only the value 1 counts as being in the room; 0 or any other code returns false.
     */
    public boolean isInLive() {
        return inLive == 1;
    }

    /**
     * Hides the profile only when profileInfoHide is 1 and uid differs from the string
     * BizUtils.getUid() returns, so a profile matching that uid is never hidden; a null uid with
     * the flag set gives true.
     */
    public boolean isHideInfo() {
        return profileInfoHide == 1 && !BizUtils.getUid().equals(uid);
    }

    /**
     * Only 1 counts as online.
     */
    public boolean isOnline() {
        return online == 1;
    }

    /**
     * role must equal room_master or personal_admin exactly; any difference in case or spacing
     * gives false.
     */
    public boolean isRoomMaster() {
        return TextUtils.equals(role, ROLE_ROOM_MASTER);
    }

    public boolean isRoomPersonalAdmin() {
        return TextUtils.equals(role, ROLE_PERSONAL_ADMIN);
    }

    /**
     * A null verified counts as true here, as it does in isVerifiedReview, so for null both checks
     * pass; otherwise only 1 passes, and 2 or 3 give false.
     */
    public boolean isVerified() {
        return this.verified == null || this.verified.equals("1");
    }

    /**
     * Only 3, or null, gives true; a value of 1 passes isVerified but not this check.
     */
    public boolean isVerifiedReview(){
        return this.verified == null || this.verified.equals("3");
    }


    /**
     * Null or empty authData returns an empty string without calling decrypt; otherwise the stored
     * value goes to HttpEncryptUtils.decrypt with a constant key and its result is returned as is.
     * The raw field is what gets parcelled, so decryption runs on each call.
     */
    public String getAuthData() {
        if (TextUtils.isEmpty(authData)) {
            return "";
        }
        return HttpEncryptUtils.decrypt(authData, "YOUR_AUTH_KEY_16");
    }


    /**
     * Rebuilds instances through the Parcel constructor; newArray only allocates a null-filled
     * array.
     */
    public static final Parcelable.Creator<BizUserInfo> CREATOR = new Parcelable.Creator<BizUserInfo>() {
        @Override
        public BizUserInfo createFromParcel(Parcel in) {
            return new BizUserInfo(in);
        }

        @Override
        public BizUserInfo[] newArray(int size) {
            return new BizUserInfo[size];
        }
    };

    /**
     * 0 declares no file descriptors among the flattened contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Field writes from here on follow the constructor's read order one for one; booleans go
        // out as a byte of 1 or 0, and typed lists and parcelables accept null.
        dest.writeString(uid);
        dest.writeString(nickname);
        dest.writeString(relationRemark);
        dest.writeString(avatar);
        dest.writeString(avatar_m);
        dest.writeString(avatar_l);
        dest.writeString(avatar_o);
        dest.writeString(signature);
        dest.writeString(location);
        dest.writeString(vrid);
        dest.writeByte((byte) (isbindvr ? 1 : 0));
        dest.writeString(source);
        dest.writeLong(addtime);
        dest.writeString(mbregion);
        dest.writeString(mbcode);
        dest.writeString(verified);
        dest.writeParcelable(verifiedinfo, flags);
        dest.writeLong(exp);
        dest.writeLong(level);
        dest.writeLong(authorexp);
        dest.writeLong(authorlevel);
        dest.writeLong(charmexp);
        dest.writeInt(is_author_task);
        dest.writeTypedList(labels);
        dest.writeString(astro);
        dest.writeString(timbre_name);
        dest.writeString(birthday);
        dest.writeInt(height);
        dest.writeInt(weight);
        dest.writeString(display_uid);
        dest.writeLong(age);
        dest.writeString(deviceid);
        dest.writeString(channel);
        dest.writeString(ad_unique_id);
        dest.writeByte((byte) (authed ? 1 : 0));
        dest.writeLong(since_reg);
        dest.writeLong(userCache);
        dest.writeLong(userCacheEx);
        dest.writeString(gender);
        dest.writeString(city);
        dest.writeInt(locationSwitch);
        dest.writeString(designation_card);
        dest.writeString(designation_card_hash);
        dest.writeTypedList(photo_wall);
        dest.writeString(vip_icon);
        dest.writeString(wealth_level_icon);
        // Written here so its slot matches the read between wealth_level_icon and inLive.
        dest.writeParcelable(user_level, flags);
        dest.writeInt(inLive);
        dest.writeInt(online);
        dest.writeString(prid);
        dest.writeString(cover);
        dest.writeString(prname);
        dest.writeString(description);
        dest.writeTypedList(tags);
        dest.writeString(type);
        dest.writeInt(sayHi);
        dest.writeInt(brokerLevel);
        dest.writeByte((byte) (playHiAnima ? 1 : 0));
        dest.writeString(authData);
        dest.writeParcelable(avatarFrame, flags);
        dest.writeParcelable(ride, flags);
        dest.writeParcelable(roomEntryEffect, flags);
        dest.writeTypedList(userMedal);
        dest.writeParcelable(chatBubble, flags);
        dest.writeParcelable(profileBackground, flags);
        dest.writeString(guildName);
    }
}
