/*
 * Holds the parameters of one jump, read from the query string of a Uri. The Uri constructor runs
 * initFromUri once. The empty constructor leaves every field at its declared default, so callers
 * can fill the public fields themselves or call initFromUri later. Most fields are raw strings
 * taken as they are, while ratio is parsed to a float and is_hidden_toolbar to a boolean.
 */
package com.melrilia.livo.biz.base.jump.data;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.melrilia.livo.lib.log.Zlog;

@SuppressLint("ParcelCreator")
public class JumpDataDetail implements Parcelable {
    public String url;
    public String screen_type;
    public float ratio;
    public boolean is_hidden_toolbar;
    public String liveid;
    /**
     * Only these five start as empty strings. initFromUri replaces them with null whenever the uri
     * lacks the key, since getQueryParameter returns null for an absent parameter.
     */
    public String inviteCode = "";
    public String uid = "";
    public String conversationId = "";
    public String avatar = "";
    public String nickname = "";
    public String enter_way;
    public String mode;
    public String request_url;
    public String from;
    public String content;
    public String receiver;
    public String id;
    public String sharer_uid;
    public String topic_id;
    public String topic_name;
    public String gid;
    public String fullGameUrl;
    public String halfGameUrl;
    public String gameRatio;
    public String bizFrom;
    public String in_app;
    public String cover;
    public String tag_icon;
    public String tag_name;
    public String room_name;
    public String momentId;

    public String cp_id;
    public String game_id;

    public JumpDataDetail(Uri uri) {
        initFromUri(uri);
    }

    public JumpDataDetail() {
    }

    public void initFromUri(Uri uri) {
        // A null uri leaves every field untouched.
        if (uri == null) return;
        // On an opaque, non-hierarchical uri, getQueryParameter throws
        // UnsupportedOperationException at the first read. The catch below logs it, and every
        // field keeps its earlier value.
        try {
            url = uri.getQueryParameter("url");
            screen_type = uri.getQueryParameter("screen_type");
            liveid = uri.getQueryParameter("liveid");
            inviteCode = uri.getQueryParameter("inviteCode");
            uid = uri.getQueryParameter("uid");
            conversationId = uri.getQueryParameter("conversationId");
            avatar = uri.getQueryParameter("avatar");
            nickname = uri.getQueryParameter("nickname");
            enter_way = uri.getQueryParameter("enter_way");
            mode = uri.getQueryParameter("mode");
            request_url = uri.getQueryParameter("request_url");
            from = uri.getQueryParameter("from");
            content = uri.getQueryParameter("content");
            receiver = uri.getQueryParameter("receiver");
            id = uri.getQueryParameter("id");
            sharer_uid = uri.getQueryParameter("sharer_uid");
            topic_id = uri.getQueryParameter("topic_id");
            topic_name = uri.getQueryParameter("topic_name");
            gid = uri.getQueryParameter("gid");
            // A missing key gives false. Any present value other than false or 0, compared without
            // case, gives true, so both is_hidden_toolbar=1 and an empty is_hidden_toolbar= set
            // it.
            is_hidden_toolbar = uri.getBooleanQueryParameter("is_hidden_toolbar", false);
            // An empty or missing ratio leaves the field at 0. A non-numeric value is logged and
            // also leaves the field at 0, and parsing continues with the fields below.
            String ratioUri = uri.getQueryParameter("ratio");
            // ratio is assigned only on a successful parse, so when initFromUri runs again on a
            // used instance, a missing ratio keeps the old value while is_hidden_toolbar above is
            // reset. For ratio=0.75 the field becomes 0.75f.
            if (!TextUtils.isEmpty(ratioUri)) {
                try {
                    ratio = Float.parseFloat(ratioUri);
                } catch (NumberFormatException e) {
                    Zlog.info("JumpDataDetail", e.toString());
                }
            }
            // The keys fullgameurl, halfgameurl and gameratio are all lower case, though the
            // fields are camel case. gameRatio stays a string and is not parsed the way ratio is.
            fullGameUrl = uri.getQueryParameter("fullgameurl");
            halfGameUrl = uri.getQueryParameter("halfgameurl");
            gameRatio = uri.getQueryParameter("gameratio");
            bizFrom = uri.getQueryParameter("bizFrom");
            in_app = uri.getQueryParameter("in_app");
            cover = uri.getQueryParameter("cover");
            tag_icon = uri.getQueryParameter("tag_icon");
            tag_name = uri.getQueryParameter("tag_name");
            room_name = uri.getQueryParameter("room_name");

            cp_id = uri.getQueryParameter("cp_id");
            game_id = uri.getQueryParameter("game_id");
            momentId = uri.getQueryParameter("momentId");
        } catch (Exception e) {
            Zlog.info("JumpDataDetail", e.toString());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public String toString() {
        // The output stops at in_app and leaves out cover, tag_icon, tag_name, room_name,
        // momentId, cp_id and game_id.
        return "JumpDataDetail{" +
                "url='" + url + '\'' +
                ", screen_type='" + screen_type + '\'' +
                ", ratio=" + ratio +
                ", is_hidden_toolbar=" + is_hidden_toolbar +
                ", liveid='" + liveid + '\'' +
                ", inviteCode='" + inviteCode + '\'' +
                ", uid='" + uid + '\'' +
                ", conversationId='" + conversationId + '\'' +
                ", avatar='" + avatar + '\'' +
                ", nickname='" + nickname + '\'' +
                ", enter_way='" + enter_way + '\'' +
                ", mode='" + mode + '\'' +
                ", request_url='" + request_url + '\'' +
                ", from='" + from + '\'' +
                ", content='" + content + '\'' +
                ", receiver='" + receiver + '\'' +
                ", id='" + id + '\'' +
                ", sharer_uid='" + sharer_uid + '\'' +
                ", topic_id='" + topic_id + '\'' +
                ", topic_name='" + topic_name + '\'' +
                ", gid='" + gid + '\'' +
                ", fullGameUrl='" + fullGameUrl + '\'' +
                ", halfGameUrl='" + halfGameUrl + '\'' +
                ", gameRatio='" + gameRatio + '\'' +
                ", bizFrom='" + bizFrom + '\'' +
                ", in_app='" + in_app + '\'' +
                '}';
    }
}
