/*
 * Turns Tencent IM V2TIMMessage objects and JSON custom payloads into the app's XMessage
 * subclasses, and builds new outgoing text, image, sound, custom and tip-link messages. parseList
 * passes each SDK message to parseElem, which picks a subclass by element type. For custom
 * elements, parseCustomElem decodes the payload bytes and hands the JSON to parse, which picks a
 * subclass by the payload's numeric "type" field. parseElem then copies shared metadata onto the
 * chosen object: ids, timestamp, status flags and the raw SDK message. The create methods fill the
 * same fields for local sends, starting in SENDING state and stamped with server time.
 */
package com.melrilia.livo.biz.im.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.galbedex.bean.MediaBean;
import com.melrilia.livo.biz.base.data.ImageParam;
import com.melrilia.livo.biz.base.utils.BizUtils;
import com.melrilia.livo.biz.base.utils.GalleryUtils;
import com.melrilia.livo.biz.base.utils.StringUtils;
import com.melrilia.livo.biz.im.R;
import com.melrilia.livo.biz.im.utils.IMConfig;
import com.melrilia.livo.lib.utils.HLog;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuigroup.util.TUIGroupUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 消息基类
 */
public abstract class XMessage implements Serializable {
    /**
     * Values of the type field that parse uses to pick a subclass; TYPE_CUSTOM_102 has no case
     * there, so a payload with type 102 becomes an UnknownMessage.
     */
    public final static int TYPE_TEXT = 1;
    public final static int TYPE_IMAGE = 3;
    public final static int TYPE_SOUND = 4;
    public final static int TYPE_TIP_LINK = 20;
    public final static int TYPE_GROUP_TIP = 21;
    public final static int TYPE_TIP_ERROR = 23;
    public final static int TYPE_CUSTOM_TEXT = 101;
    public final static int TYPE_CUSTOM_102 = 102;
    // 后续要利用V2TIMCustomElem传递的自定义消息类型需在此添加
    public final static int TYPE_CUSTOM_500 = 500;
    public final static int TYPE_CUSTOM_501 = 501;
    public final static int TYPE_CUSTOM_502 = 502;
    public final static int TYPE_CUSTOM_503 = 503;
    public final static int TYPE_CUSTOM_510 = 510;
    public final static int TYPE_CUSTOM_511 = 511;
    public final static int TYPE_CUSTOM_512 = 512;
    public final static int TYPE_CUSTOM_513 = 513;
    public final static int TYPE_CUSTOM_515 = 515;
    public final static int TYPE_CUSTOM_516 = 516;
    public final static int TYPE_CUSTOM_505 = 505;
    public final static int TYPE_CUSTOM_506 = 506;
    public final static int TYPE_CUSTOM_507 = 507;
    public final static int TYPE_CUSTOM_508 = 508;
    public final static int TYPE_CUSTOM_509 = 509;
    public final static int TYPE_CUSTOM_520 = 520;
    public final static int TYPE_CUSTOM_521 = 521;
    public final static int TYPE_CUSTOM_522 = 522;
    public final static int TYPE_CUSTOM_702 = 702;
    public final static int TYPE_CUSTOM_257 = 257;
    public final static int TYPE_CUSTOM_263 = 263;
    public final static int TYPE_CUSTOM_194 = 194;

    /**
     * Routed to CustomMessage in parse, like the 5xx values.
     */
    public final static int TYPE_CUSTOM_1000003 =1000003;
    /**
     * 消息类型
     */
    public int type;
    /**
     * 消息唯一标识符
     */
    public String msgId;
    /**
     * 读取状态
     */
    public int readStatus;
    /**
     * 会话类型
     */
    public int conversationType;
    /**
     * 接收者id
     */
    public String userId = "";
    /**
     * 群id
     */
    public String groupId = "";
    /**
     * 发送状态
     */
    public int sendStatus;
    /**
     * 发送错误码
     */
    public int errorCode;

    /**
     * 发送错误消息
     */
    public String errorMessage;

    public boolean showTime;
    /**
     * 时间戳，单位毫秒
     */
    public long timeMillis;
    /**
     * 发送端是否为自己
     */
    public boolean selfSend = true;

    public String source = "";//来源

    @Expose
    public boolean hidden = false;//是否隐藏，默认显示
    public boolean selected = false;
    public boolean expanded = false;
    public boolean revoked = false;
    public boolean deleted = false;
    /**
     * The create methods set this to true for private sends and false for group sends, while
     * parseElem copies it from the SDK message.
     */
    public Boolean needReadReceipt = false;//是否需要已读回执，默认false
    public Boolean peerRead = false;//消息被对端已读，同上
    /**
     * Only parseElem fills this, so messages from the create methods leave it null.
     */
    public V2TIMMessage timMessage;//原始IM消息

    /**
     * Any failure, such as a message with no custom element or payload bytes that are not valid
     * JSON, yields null instead of an exception; the bytes are decoded with the platform default
     * charset.
     */
    @Nullable
    public static XMessage parseCustomElem(V2TIMMessage message) {
        try {
            byte[] data = message.getCustomElem().getData();
            return parse(new String(data));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null only when a custom payload fails to parse or the group-tip object cannot be
     * constructed. Unrecognised element types become UnknownMessage, so the metadata block below
     * still runs for them.
     */
    @Nullable
    public static XMessage parseElem(V2TIMMessage message) {
        XMessage msg = null;
        int type = message.getElemType();
        switch (type) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT: {
                TextMessage textMessage = new TextMessage();
                msg = textMessage;
                msg.type = TYPE_TEXT;
                textMessage.content = message.getTextElem().getText();
                break;
            }
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM: {
                // parseCustomElem already catches its own exceptions, so a bad payload arrives
                // here as a null msg instead of reaching this catch.
                try {
                    msg = parseCustomElem(message);
                } catch (Exception e) {
                    HLog.logInfo("XMessage", "parse error:" + e);
                }
                break;
            }
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE: {
                ImageMessage imageMessage = new ImageMessage();
                msg = imageMessage;
                msg.type = TYPE_IMAGE;
                try {
                    // Takes the URL of the first entry in the SDK image list; an empty list or a
                    // missing element is logged, imageUrl stays unset, and the message is still
                    // returned.
                    imageMessage.imageUrl = ((V2TIMImageElem.V2TIMImage) message.getImageElem().getImageList().get(0)).getUrl();
                } catch (Exception e) {
                    HLog.logInfo("XMessage", "parse image error:" + e);
                }
                break;
            }
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND: {
                SoundMessage soundMessage = new SoundMessage();
                msg = soundMessage;
                msg.type = TYPE_SOUND;
                try {
                    // soundElem is assigned first so that it is in place when loadSound runs; a
                    // failure in either step is logged and the SoundMessage is still returned.
                    soundMessage.soundElem = message.getSoundElem();
                    soundMessage.loadSound();
                } catch (Exception e) {
                    HLog.logInfo("XMessage", "parse image error:" + e);
                }
                break;
            }
            case V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS: {
                // 群提示消息
                TipErrorMessage tipError = null;
                try {
                    tipError = new TipErrorMessage();
                    tipError.type = TYPE_GROUP_TIP;
                    tipError.content = TUIGroupUtils.createGroupTipsMessageInfo(message, BizUtils.getContext());
                } catch (Exception e) {
                    HLog.logInfo("XMessage", "parse groupTip error:" + e);
                }
                msg = tipError;
                break;
            }
            default:
                msg = new UnknownMessage();
                break;
        }
        if (msg != null) {
            msg.msgId = message.getMsgID();
            // PRIVATE is assigned for every element type, including messages that carry a group
            // ID.
            msg.conversationType = IMConfig.ConversationType.PRIVATE;
            // TextUtils.equals treats two nulls as equal, so a null sender counts as self when
            // getUid is also null.
            msg.selfSend = TextUtils.equals(message.getSender(), BizUtils.getUid());
            msg.userId = message.getUserID();
            msg.groupId = message.getGroupID();
            // The SDK timestamp is in seconds and the 1000L factor turns it into milliseconds,
            // e.g. 12 becomes 12000.
            msg.timeMillis = message.getTimestamp() * 1000L;
            msg.sendStatus = message.getStatus();
            // isRead is collapsed to the two byte constants in ReadStatus, which widen to int.
            msg.readStatus = message.isRead() ? ReadStatus.READ : ReadStatus.UNREAD;
            msg.needReadReceipt = message.isNeedReadReceipt();
            msg.peerRead = message.isPeerRead();
            msg.timMessage = message;
        }
        return msg;
    }

    /**
     * Always returns a non-null list: null or empty input gives an empty list, and messages that
     * parseElem turns into null are dropped, so the result can be shorter than the input.
     */
    public static List<XMessage> parseList(List<V2TIMMessage> list) {
        List<XMessage> messages = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (V2TIMMessage msg : list) {
                XMessage message = parseElem(msg);
                if (message != null) {
                    messages.add(message);
                }
            }
        }
        return messages;
    }

    /**
     * data is stored in customType, the same field parse fills with the whole JSON payload, while
     * type stays TYPE_TEXT. When both userId and groupId are non-empty, both are set and the group
     * branch runs second, so needReadReceipt ends up false. When both are empty, needReadReceipt
     * stays false and both ids keep their empty-string defaults.
     */
    public static CustomMessage createCustomMessage(String userId, String groupId, String data, String source) {
        CustomMessage customMessage = new CustomMessage();

        BizImUserInfo other = new BizImUserInfo();
        other.setNickname(BizUtils.getNickname());
        other.setAvatar(BizUtils.getAvatar());
        other.setGender(BizUtils.getGender());
        other.setUserId(BizUtils.getUid());

        if (!TextUtils.isEmpty(userId)) {
            customMessage.userId = userId;
            customMessage.needReadReceipt = true;
        }
        if (!TextUtils.isEmpty(groupId)) {
            customMessage.groupId = groupId;
            customMessage.needReadReceipt = false;
        }
        customMessage.conversationType = IMConfig.ConversationType.PRIVATE;
        customMessage.timeMillis = System.currentTimeMillis();
        customMessage.customType = data;
        customMessage.type = TYPE_TEXT;
        customMessage.readStatus = ReadStatus.READ;
        customMessage.sendStatus = SendStatus.SENDING;
        // This server-time value replaces the System.currentTimeMillis value assigned above, so
        // timeMillis follows the server clock.
        customMessage.timeMillis = BizUtils.getServerTime();//当前时间戳
        customMessage.source = source;
        return customMessage;
    }

    /**
     * @param userId 用户id
     * @param groupId 群id
     */
    public static ImageMessage createImageMessage(String userId, String groupId, MediaBean mediaBean, int timeMill,  String source) {
        // Two ImageParam objects come from the same local path. The large one supplies
        // originalUrl, width and height, the thumbnail one supplies thumbnailUrl, and imageUrl
        // keeps the local path itself.
        ImageParam imageParam = GalleryUtils.createLargeImageParam(mediaBean.getPath());
        ImageParam thumbnail = GalleryUtils.createThumbParam(mediaBean.getPath());
        ImageMessage imageMessage = new ImageMessage();
        BizImUserInfo other = new BizImUserInfo();
        other.setNickname(BizUtils.getNickname());
        other.setAvatar(BizUtils.getAvatar());
        other.setGender(BizUtils.getGender());
        other.setUserId(BizUtils.getUid());

        imageMessage.timeMillis += timeMill;
        if (!TextUtils.isEmpty(userId)) {
            imageMessage.userId = userId;
            imageMessage.needReadReceipt = true;
        }
        if (!TextUtils.isEmpty(groupId)) {
            imageMessage.groupId = groupId;
            imageMessage.needReadReceipt = false;
        }
        // conversationType is the literal 1 here and in the sound, text and tip-link builders,
        // while createCustomMessage and parseElem use IMConfig.ConversationType.PRIVATE.
        imageMessage.conversationType = 1;
        imageMessage.sendStatus = SendStatus.SENDING;
        imageMessage.readStatus = ReadStatus.READ;
        imageMessage.timeMillis = System.currentTimeMillis();
        imageMessage.imageUrl = mediaBean.getPath();//原图
        imageMessage.originalUrl = imageParam.url;
        imageMessage.width = imageParam.width;
        imageMessage.height = imageParam.height;
        imageMessage.type = XMessage.TYPE_IMAGE;
        // content holds the string resource R.string.oM instead of message text.
        imageMessage.content = StringUtils.getStringRes(R.string.oM);
        imageMessage.thumbnailUrl = thumbnail.url;//缩略图
        // Of the three writes to timeMillis in this method, this server-time one is the value that
        // remains.
        imageMessage.timeMillis = BizUtils.getServerTime();//当前时间戳

        imageMessage.source = source;
        return imageMessage;
    }

    public static SoundMessage createSoundMessage(String userId, String groupId, String path, int durationTime, String source) {
        SoundMessage soundMessage = new SoundMessage();
        BizImUserInfo other = new BizImUserInfo();
        other.setNickname(BizUtils.getNickname());
        other.setAvatar(BizUtils.getAvatar());
        other.setGender(BizUtils.getGender());
        other.setUserId(BizUtils.getUid());

        if (!TextUtils.isEmpty(userId)) {
            soundMessage.userId = userId;
            soundMessage.needReadReceipt = true;
        }
        if (!TextUtils.isEmpty(groupId)) {
            soundMessage.groupId = groupId;
            soundMessage.needReadReceipt = false;
        }
        soundMessage.conversationType = 1;
        soundMessage.timeMillis = System.currentTimeMillis();
        // localPath and duration are stored exactly as the caller passed them.
        soundMessage.localPath = path;
        soundMessage.duration = durationTime;
        soundMessage.type = XMessage.TYPE_SOUND;
        soundMessage.readStatus = ReadStatus.READ;
        soundMessage.sendStatus = SendStatus.SENDING;
        soundMessage.timeMillis = BizUtils.getServerTime();//当前时间戳
        soundMessage.source = source;
        return soundMessage;
    }

    public static TextMessage createTextMessage(String userId, String groupId, String text,  String source) {
        TextMessage textMessage = new TextMessage();
        BizImUserInfo other = new BizImUserInfo();
        other.setNickname(BizUtils.getNickname());
        other.setAvatar(BizUtils.getAvatar());
        other.setGender(BizUtils.getGender());
        other.setUserId(BizUtils.getUid());

        if (!TextUtils.isEmpty(userId)) {
            textMessage.userId = userId;
            textMessage.needReadReceipt = true;
        }
        if (!TextUtils.isEmpty(groupId)) {
            textMessage.groupId = groupId;
            textMessage.needReadReceipt = false;
        }
        textMessage.conversationType = 1;

        textMessage.timeMillis = System.currentTimeMillis();
        // text is stored as content unchanged, so an empty string yields a TextMessage with empty
        // content.
        textMessage.content = text;
        textMessage.type = XMessage.TYPE_TEXT;
        textMessage.readStatus = ReadStatus.READ;
        textMessage.sendStatus = SendStatus.SENDING;
        textMessage.timeMillis = BizUtils.getServerTime();//当前时间戳

        textMessage.source = source;
        return textMessage;
    }


    public static TipLinkMessage createTipLinkMessage(String userId, String text, String source) {
        TipLinkMessage linkMessage = new TipLinkMessage();
        // Unlike the other builders, userId is assigned even when it is empty or null, groupId
        // keeps its default, and needReadReceipt stays false.
        linkMessage.userId = userId;
        linkMessage.conversationType = 1;
        linkMessage.timeMillis = System.currentTimeMillis();
        linkMessage.content = text;
        linkMessage.type = XMessage.TYPE_TIP_LINK;
        linkMessage.readStatus = ReadStatus.READ;
        linkMessage.sendStatus = SendStatus.SENDING;
        linkMessage.timeMillis = BizUtils.getServerTime();//当前时间戳
        linkMessage.source = source;
        return linkMessage;
    }

    /**
     * Returns null only when the JSON cannot be parsed; any parsable object yields a message,
     * since unmatched types fall through to UnknownMessage. E.g.
     * {"type":21,"text":"hi","keywords":["a","b"]} gives a TipErrorMessage with content "hi",
     * keywords [a, b] and type 21.
     */
    public static XMessage parse(String json) {
        XMessage message = null;
        try {
            JSONObject obj = new JSONObject(json);
            // optInt returns 0 when "type" is missing or not numeric, which matches no case and
            // yields an UnknownMessage with type 0.
            int type = obj.optInt("type");
            String text = obj.optString("text");
            // The JSON key is "extends", stored in the field named extendsData. optString gives "" when
            // the key is missing.
            String extend = obj.optString("extends");
            JSONArray keywordsArr = obj.optJSONArray("keywords");
            // keywords stays null when the array is absent, not an array, or empty; only the
            // TipErrorMessage branch uses it.
            int count = keywordsArr != null ? keywordsArr.length() : 0;
            ArrayList<String> keywords = null;
            if (count > 0) {
                keywords = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    // optString turns non-string elements into their string form, e.g. the number
                    // 5 becomes "5".
                    keywords.add(keywordsArr.optString(i));
                }
            }

            switch (type) {
                case TYPE_TEXT:
                // Type 101 shares the TextMessage branch, but the payload's number is kept in
                // type, so callers see 101, not 1.
                case TYPE_CUSTOM_TEXT: {
                    TextMessage textMessage = new TextMessage();
                    message = textMessage;
                    textMessage.content = text;
                    break;
                }
                case TYPE_TIP_ERROR:
                case TYPE_GROUP_TIP: {
                    TipErrorMessage msg = new TipErrorMessage();
                    message = msg;
                    msg.content = text;
                    msg.keywords = keywords;
                    break;
                }
                case TYPE_TIP_LINK: {
                    TipLinkMessage msg = new TipLinkMessage();
                    message = msg;
                    msg.content = text;
                    break;
                }

                case TYPE_CUSTOM_194:
                case TYPE_CUSTOM_257:
                case TYPE_CUSTOM_263:
                case TYPE_CUSTOM_702:
                case TYPE_CUSTOM_1000003:
                case TYPE_CUSTOM_515:
                case TYPE_CUSTOM_516:
                case TYPE_CUSTOM_500:
                case TYPE_CUSTOM_501:
                case TYPE_CUSTOM_502:
                case TYPE_CUSTOM_503:
                case TYPE_CUSTOM_505:
                case TYPE_CUSTOM_506:
                case TYPE_CUSTOM_507:
                case TYPE_CUSTOM_508:
                case TYPE_CUSTOM_509:
                case TYPE_CUSTOM_510:
                case TYPE_CUSTOM_511:
                case TYPE_CUSTOM_512:
                case TYPE_CUSTOM_513:
                case TYPE_CUSTOM_520:
                case TYPE_CUSTOM_521:
                case TYPE_CUSTOM_522: {
                    CustomMessage customMessage = new CustomMessage();
                    message = customMessage;
                    // The whole JSON payload is kept, not only "text", so subclasses can read
                    // their own fields from customType later.
                    customMessage.customType = json;
                    customMessage.text = text;
                    customMessage.extendsData = extend;
                    break;
                }
                default: {
                    message = new UnknownMessage();
                    break;
                }
            }
            // Runs for every branch, so whenever parsing succeeds message.type equals the
            // payload's number.
            message.type = type;
        } catch (Exception e) {
            HLog.logInfo("XMessage", "parse error:" + e);
        }
        return message;


    }

    /**
     * Two messages are equal when they share a non-empty userId or a non-empty groupId, and also
     * have the same conversationType and msgId; two null msgIds count as equal. The parentheses
     * make the userId/groupId test a single alternative, because && binds tighter than ||.
     * Example: two messages with empty userId and groupId are never equal, even when their msgIds
     * match.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof XMessage) {
            XMessage message = (XMessage) obj;

            return (
                    !TextUtils.isEmpty(userId) && userId.equals(message.userId)
                            || !TextUtils.isEmpty(groupId) && groupId.equals(message.groupId)
            )
                    && conversationType == message.conversationType
                    && (TextUtils.equals(msgId, message.msgId));
        }
        return false;
    }

    @Override
    public String toString() {
        // timeMillis is printed under the label mTime, and timMessage through its own toString.
        return "XMessage{" +
                "msgId='" + msgId + '\'' +
                ", type=" + type +
                ", readStatus=" + readStatus +
                ", conversationType=" + conversationType +
                ", userId='" + userId + '\'' +
                ", groupId='" + groupId + '\'' +
                ", sendStatus=" + sendStatus +
                ", errorCode=" + errorCode +
                ", errorMessage='" + errorMessage + '\'' +
                ", showTime=" + showTime +
                ", mTime=" + timeMillis +
                ", selfSend=" + selfSend +
                ", source='" + source + '\'' +
                ", isNeedReadReceipt=" + needReadReceipt +
                ", isPeerRead=" + peerRead +
                ", timMessage=" + timMessage +
                '}';
    }

    /**
     * ERROR_ALT_C and ERROR_TIMEOUT share the value 120001, so a code of 120001 matches both
     * names.
     */
    public interface ErrorCode {
        int ERROR_ALT_C = 120001;
        int ERROR_SIG_EXPIRED = 20006;

        int ERROR_TIMEOUT = 120001;
        int ERROR_SEND_LIMIT = 120003;
        int ERROR_FORBIDDEN = 120004;
        int ERROR_NOT_MEMBER = 120005;
        int ERROR_GROUP_MUTED = 120006;
        int ERROR_CONTENT_REJECTED = 120007;
        int ERROR_FILE_TOO_LARGE = 120009;
        int ERROR_UPLOAD_FAILED = 120012;

    }

    /**
     * The create methods start every outgoing message at SENDING, while parseElem copies getStatus
     * from the SDK instead of using these constants.
     */
    public interface SendStatus {
        int SENDING = 1;
        int SUCCESS = 2;
        int FAILED = 3;
    }

    /**
     * Stored in the int readStatus field: parseElem picks READ or UNREAD from isRead, and the
     * create methods use READ.
     */
    public interface ReadStatus {
        byte UNREAD = 0;
        byte READ = 1;
    }

}
