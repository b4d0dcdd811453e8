/*
 * Notification message model parsed from IM custom messages and passed between Android components
 * as a Parcelable. parseV2TIMMessages walks a list through parseV2TIMMessage, which handles only
 * custom elements. parseCustomMsg turns the element bytes into a string, and buildReceiveMessage
 * reads its JSON "type" to pick a subclass and conversation type. parse and the overridable
 * parseExtends then fill the fields. Sender fields fall back to the IM message's own sender when
 * the payload gives none, and parse failures become null, which the list method drops.
 */
package com.melrilia.livo.biz.im.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.melrilia.livo.biz.im.utils.IMConfig;
import com.melrilia.livo.lib.utils.HLog;
import com.melrilia.livo.lib.utils.JSONUtils;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通知消息基类
 */
public class NotifyMessage implements Parcelable {

    /**
     * Type codes compared against the payload's "type" field in buildReceiveMessage; each one
     * selects a subclass and conversation type there.
     */
    public static final int BIZ_MSG_TYPE_304  = 304;


    public static final int BIZ_MSG_TYPE_26   = 26;
    public static final int BIZ_MSG_TYPE_305  = 305;
    public static final int BIZ_MSG_TYPE_226  = 226;
    public static final int BIZ_MSG_TYPE_307  = 307;
    public static final int BIZ_MSG_TYPE_309  = 309;
    public static final int BIZ_MSG_TYPE_257  = 257;


    public int  _id;                        // 消息的唯一性ID，数据库BaseColumns
    public String selfId;                    // 该消息思归属哪个 uid
    public long mTime;                    // 消息时间戳 micro_time

    public int conversationType; // 消息类型（会话类型）

    public String traceid;                // 消息traceid

    public String text;                    // 通知的文本消息

    public String senderUid;    // 消息发送人的Uid
    public String senderUserName;    // 消息发送者姓名
    public String senderAvatar;    // 消息发送者头像

    public String param2;                // 工作字段2(备用)
    public String title;                // 消息标题
    public String content;                // 新内容字段

    /**
     * Both maps are filled by JSONUtils.toStringMap in parseExtends; when that conversion throws,
     * the exception is swallowed and the map keeps its previous value.
     */
    public HashMap<String, String> title_languages;//title 多语言
    public HashMap<String, String> languages;//content 多语言
    /**
     * Subclass instances created in buildReceiveMessage go through this constructor, leaving every
     * field at its default until parse runs.
     */
    public NotifyMessage() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, with conversationType after
     * senderAvatar rather than where it is declared; a new field must sit at the same position in
     * both methods or every later read shifts.
     */
    public NotifyMessage(Parcel in) {
        _id = in.readInt();
        selfId = in.readString();
        mTime = in.readLong();
        traceid = in.readString();
        text = in.readString();
        senderUid = in.readString();
        senderUserName = in.readString();
        senderAvatar = in.readString();
        conversationType = in.readInt();
        param2 = in.readString();
        title = in.readString();
        content = in.readString();
        // Maps are restored with String's class loader, which is enough because their keys and
        // values are strings.
        title_languages = in.readHashMap(String.class.getClassLoader());
        languages = in.readHashMap(String.class.getClassLoader());
    }

    /**
     * CREATOR always rebuilds a plain NotifyMessage, so a parcelled subclass such as
     * OfficialNotifyMessage comes back as the base type without its extra fields.
     */
    public static final Creator<NotifyMessage> CREATOR = new Creator<NotifyMessage>() {
        @Override
        public NotifyMessage createFromParcel(Parcel in) {
            return new NotifyMessage(in);
        }

        @Override
        public NotifyMessage[] newArray(int size) {
            return new NotifyMessage[size];
        }
    };

    /**
     * Type 26 gives OfficialNotifyMessage with OFFICIAL; 304, 307, 309 and 257 give PraiseMessage
     * with PRAISE; 305 and 226 give SecretaryNotifyMessage with SECRETARY. Any other value,
     * including a missing "type" that defaults to 0, returns null without parsing, and malformed
     * JSON is logged and also yields null.
     */
    private static NotifyMessage buildReceiveMessage(String data) {
        NotifyMessage pushMsg = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            int type = jsonObject.optInt("type", 0);
            if (type == BIZ_MSG_TYPE_26) {    // 系统通知消息
                pushMsg = new OfficialNotifyMessage();
                pushMsg.conversationType = IMConfig.ConversationType.OFFICIAL;
            } else if (type == BIZ_MSG_TYPE_304) {
                pushMsg = new PraiseMessage();
                pushMsg.conversationType = IMConfig.ConversationType.PRAISE;
            } else if (type == BIZ_MSG_TYPE_307 ||
                    type == BIZ_MSG_TYPE_309 ||
                    type == BIZ_MSG_TYPE_257) {
                pushMsg = new PraiseMessage();
                pushMsg.conversationType = IMConfig.ConversationType.PRAISE;
            } else if (type == BIZ_MSG_TYPE_305 || type == BIZ_MSG_TYPE_226){
                pushMsg = new SecretaryNotifyMessage();
                pushMsg.conversationType = IMConfig.ConversationType.SECRETARY;
            }
            // parse runs after conversationType is set and reaches the subclass's parseExtends
            // override through dynamic dispatch.
            if (pushMsg != null){
                pushMsg.parse(jsonObject);
            }
        } catch (Exception e) {
            HLog.logInfo("NotifyMessage", "parse error:" + e);
        }
        return pushMsg;
    }

    /**
     * new String(byte[]) decodes with the platform default charset; any exception while reading
     * the custom element yields null instead of propagating.
     */
    private static NotifyMessage parseCustomMsg(V2TIMMessage timMessage) {
        try {
            V2TIMCustomElem customMsg = timMessage.getCustomElem();
            byte[] data = customMsg.getData();
            String strData = new String(data);
            return buildReceiveMessage(strData);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null for non-custom elements, for unrecognised type codes and for any parse failure.
     */
    @Nullable
    public static NotifyMessage parseV2TIMMessage(V2TIMMessage timMessage) {
        NotifyMessage message = null;
        try {
            int elemType = timMessage.getElemType();
            // 只解析自定义类型的消息
            switch (elemType) {
                case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM: { // 自定义类型
                    message = parseCustomMsg(timMessage);
                    // The payload's sender wins; only when it left senderUid empty are uid,
                    // nickname and face URL all copied from the IM message together, overwriting
                    // whatever name or avatar the payload gave.
                    if(message != null && TextUtils.isEmpty(message.senderUid)){
                        message.senderUid = timMessage.getSender();
                        message.senderUserName = timMessage.getNickName();
                        message.senderAvatar = timMessage.getFaceUrl();
                    }
                }
                break;
                default:
                    break;
            }
        } catch (Exception e) {
            HLog.logInfo("NotifyMessage", "parse error:" + e);
        }
        return message;
    }

    /**
     * Null or empty input gives an empty list; messages that parse to null are skipped, so the
     * result can be shorter than the input but keeps its order.
     */
    public static List<NotifyMessage> parseV2TIMMessages(List<V2TIMMessage> timMessages) {
        List<NotifyMessage> messages = new ArrayList();
        if (timMessages == null || timMessages.isEmpty()) {
            return messages;
        }
        for (V2TIMMessage message : timMessages) {
            NotifyMessage notifyMessage = parseV2TIMMessage(message);
            if (notifyMessage != null) {
                messages.add(notifyMessage);
            }
        }
        return messages;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written to the parcel, so no content flags are reported.
        return 0;
    }

    /**
     * 解析json数据
     *
     * @param jsonObj
     */
    public void parse(JSONObject jsonObj) {
        if (jsonObj == null) {
            return;
        }
        // optString yields "" and optLong yields 0 for missing keys, so absent fields become empty
        // or zero rather than null.
        this.text = jsonObj.optString("text");
        this.mTime = jsonObj.optLong("micro_time");
        this.traceid = jsonObj.optString("traceid");
        // When "extends" is absent, parseExtends returns at once, and title, content, sender
        // fields and param2 stay unset.
        JSONObject extObject = jsonObj.optJSONObject("extends");
        parseExtends(extObject);
    }

    public void parseExtends(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        this.title = jsonObject.optString("title");
        this.content = jsonObject.optString("contents");
        // The fallback reads the top-level text, so it relies on parse having set text before
        // calling this method.
        if(TextUtils.isEmpty(this.content)){
            this.content = this.text;
        }
        try {
            this.title_languages = JSONUtils.toStringMap(jsonObject.optJSONObject("title_languages"));
            this.languages = JSONUtils.toStringMap(jsonObject.optJSONObject("languages"));
        } catch (Exception e) {
        }
        // param2 is rebuilt as a small JSON string, for example {"emoji_type":0,"db_contents":""}
        // when both keys are missing, so it is never null once this method gets past its null
        // check.
        int emojiType = jsonObject.optInt("emoji_type");// 情绪分类
        String dbContents = jsonObject.optString("db_contents");// 情绪分类结果
        JSONObject object = new JSONObject();
        try {
            object.put("emoji_type", emojiType);
            object.put("db_contents", dbContents);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.param2 = object.toString();
        // A nested "sender" object takes precedence; otherwise uid, nickname and c2cFaceUrl are
        // read from the extends object itself. Missing keys give "", which parseV2TIMMessage then
        // replaces with the IM message's sender.
        JSONObject senderJson = jsonObject.optJSONObject("sender");
        if(senderJson !=null){
            this.senderUid = senderJson.optString("uid");
            this.senderUserName = senderJson.optString("nickname");
            this.senderAvatar = senderJson.optString("avatar");
        }else{
            this.senderUid = jsonObject.optString("uid");
            this.senderUserName = jsonObject.optString("nickname");
            this.senderAvatar = jsonObject.optString("c2cFaceUrl");
        }
    }


    @Override
    public String toString() {
        // super.toString() here is Object's, so the output starts with the class name and hash
        // code, with no separator before "Content".
        return super.toString()+"Content = " + content;
    }

    /**
     * Writes only base-class fields, in the order the Parcel constructor reads them back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(_id);
        dest.writeString(selfId);
        dest.writeLong(mTime);
        dest.writeString(traceid);
        dest.writeString(text);
        dest.writeString(senderUid);
        dest.writeString(senderUserName);
        dest.writeString(senderAvatar);
        dest.writeInt(conversationType);
        dest.writeString(param2);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeMap(title_languages);
        dest.writeMap(languages);
    }
}
