/*
 * Keeps the signed-in user's session in a lazily created singleton. It sends login, profile,
 * SMS-code and permission requests through HttpEngineFactory engines, writes successful answers
 * into BizUtils storage, and drives the message connection obtained from MsgConnection. init()
 * must run before the connection methods, because connectionApi is set there and connectMsg,
 * disconnectMsg, logout and applyUserInfo use it without a null check. Login answers flow from
 * sendActiveRequest or onFastLoginResponse into applyLoginInfo, which stores every field and then
 * notifies loginListener; most other answers pass through a per-request handler into
 * dispatchResponse, which maps HTTP status and errno onto the caller's IRequestListener. The
 * destroyed flag, set by release(), makes most handlers drop late answers.
 */
package com.melrilia.livo.biz.user;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.zenredex.lib.net.HttpEngineFactory;
import com.zenredex.lib.net.IHttpEngine;
import com.zenredex.lib.net.RequestListener;
import com.zenredex.lib.net.request.IRequest;
import com.zenredex.lib.net.response.IResponse;
import com.melrilia.livo.biz.base.data.BizInfo;
import com.melrilia.livo.biz.base.data.user.BizLoginInfo;
import com.melrilia.livo.biz.base.data.user.BizTimSignInfo;
import com.melrilia.livo.biz.base.data.user.BizUserInfo;
import com.melrilia.livo.biz.base.data.user.UserLabelItem;
import com.melrilia.livo.biz.base.data.user.UserPortrait;
import com.melrilia.livo.biz.base.event.PersonalRoomAuthRefreshEvent;
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener;
import com.melrilia.livo.biz.base.request.retrofit.ErrNoCode;
import com.melrilia.livo.biz.base.utils.BizUtils;
import com.melrilia.livo.biz.base.utils.ToastUtils;
import com.melrilia.livo.biz.user.account.AccountUtils;
import com.melrilia.livo.biz.user.request.BizFastLoginRequest;
import com.melrilia.livo.biz.user.request.BizGuideWordRequest;
import com.melrilia.livo.biz.user.request.BizPersonalRoomAuthRequest;
import com.melrilia.livo.biz.user.request.BizProfileSyncRequest;
import com.melrilia.livo.biz.user.request.BizSmsCodeRequest;
import com.melrilia.livo.biz.user.request.BizTimSignRequest;
import com.melrilia.livo.biz.user.request.BizUserActiveRequest;
import com.melrilia.livo.biz.user.request.BizUserNameRandomRequest;
import com.melrilia.livo.biz.user.request.bean.PersonalRoomAuthInfo;
import com.melrilia.livo.lib.log.Zlog;
import com.melrilia.livo.lib.msgconnection.MsgConnection;
import com.melrilia.livo.lib.msgconnection.MsgLoginParam;
import com.melrilia.livo.lib.msgconnection.api.IConnectionAPI;
import com.melrilia.livo.lib.utils.HLog;
import com.melrilia.livo.manager.EventBusManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class BizUser {
    // ========= 回调Listener接口 ========

    /**
     * 网络请求回调接口
     */
    public interface IRequestListener {
        /**
         * errno is the HTTP status when it isn't 200, the body's errno when the business code
         * fails, or -1 with an empty message and null data when the request, response or body type
         * is missing.
         */
        void onFailure(int errno, String errmsg, Object data);

        /**
         * Receives the whole response body, a BizInfo, not just its data field.
         */
        void onSuccess(Object data);
    }

    /**
     * Token过期Listener
     */
    public interface TokenInvalidListener {
        /**
         * Called from onTokenInvalid and from applyLoginInfo when a login answer carries errno
         * 1104.
         */
        void onTokenExpired();
    }

    /**
     * 登录状态Listener
     */
    public interface LoginListener {
        /**
         * Fired when the connection reports a kick-off, and also when its signature expires, just
         * before a new signature is requested.
         */
        void onUserKicked();

        /**
         * Fired by logout() before the connection is closed and stored user data is cleared, so a
         * listener can still read the old values.
         */
        void onLogout();

        /**
         * Fired at the end of applyLoginInfo, after every field, the labels and the portrait are
         * stored.
         */
        void onLoginSuccess();
    }

    // ======= 单例声明 ========
    public static volatile BizUser instance;

    /**
     * Double-checked lazy creation. release() sets instance back to null, so the next call builds
     * a fresh object with destroyed false and no listeners.
     */
    public static BizUser getInstance() {
        if (instance == null) {
            synchronized (BizUser.class) {
                if (instance == null) {
                    instance = new BizUser();
                }
            }
        }
        return instance;
    }

    // ======= 成员变量 ========

    public MutableLiveData<BizInfo<BizLoginInfo>> loginLiveData = new MutableLiveData<>();
    public LoginListener loginListener;
    public TokenInvalidListener tokenInvalidListener;
    public final Gson gson = GsonFactory.getSingletonGson();
    /**
     * Filled by the room-auth answer or by setPersonalRoomAuthInfo, and null until one of them
     * runs.
     */
    public PersonalRoomAuthInfo personalRoomAuthInfo;
    /**
     * In-memory copy of the portrait, kept in step with storage by savePortrait. getUserPortrait
     * reads it first, and logout clears it.
     */
    public UserPortrait userPortrait;

    /**
     * Set only by release(). Handlers that check it return before changing any state or calling
     * any listener.
     */
    public boolean destroyed = false;

    // ========= 初始化 ========
    public MsgLoginParam loginParam;
    /**
     * Null until initConnectionListener runs, and null again after release().
     */
    public IConnectionAPI connectionApi;

    /**
     * Room auth is requested here only if a token is already stored. The connection logs in later,
     * when the signature answer arrives.
     */
    public void init() {
        // 初始化IM
        initConnectionListener();
        // 获取个人直播权限
        requestPersonalRoomAuth();
    }

    // ========= 网络请求 ========

    public final void initConnectionListener() {
        connectionApi = MsgConnection.getApi();
        connectionApi.setUserStatusListener(new IConnectionAPI.UserStatusListener() {
            // Counts retries for this listener object only; nothing in the code resets it.
            public int loginFailCount = 0;

            @Override
            public void onKickedOffline() {
                // 用户被踢出的回调
                if (loginListener != null) {
                    loginListener.onUserKicked();
                }
            }

            // Worked count: failures one to six see counts 0 to 5, and each one asks for a new
            // signature. From the seventh failure on, the count is 6 and no retry is made.
            @Override
            public void onLoginFailed() {
                // 重试机制
                if (loginFailCount > 5) {
                    return;
                }
                loginFailCount++;
                // A fresh signature leads to connectMsg only if a token is stored; otherwise the
                // connection is closed.
                requestTimSign();
            }

            // Once release() has run, neither the kick notice nor the re-sign happens.
            @Override
            public void onUserSigExpired() {
                // 登录签名过期的回调
                if (destroyed) {
                    return;
                }
                if (loginListener != null) {
                    loginListener.onUserKicked();
                }
                requestTimSign();
            }
        });
        connectionApi.init();
        // The status listener is registered and the API initialised before this request, so its
        // answer can log in straight away.
        requestTimSign();
    }

    // ========= 登录相关 ========

    public boolean isLoggedIn() {
        // Logged in means only that a non-empty token is stored; the server is not asked.
        return !TextUtils.isEmpty(BizUtils.getToken());
    }

    /**
     * 快速登录
     */
    public void fastLogin() {
        // Without a stored token nothing is sent and no callback fires.
        if (TextUtils.isEmpty(BizUtils.getToken())) {
            return;
        }
        BizFastLoginRequest request = new BizFastLoginRequest();
        IHttpEngine engine = HttpEngineFactory.create();
        engine.setRequest(request);
        // The answer goes to onFastLoginResponse, which stores it through applyLoginInfo but has
        // no IRequestListener to call.
        engine.setRequestListener((req, response) -> onFastLoginResponse(req, response));
        engine.sendGet();
    }

    /**
     * 手机号登录
     */
    public IHttpEngine requestMobileLogin(String mobile, String smsCode, IRequestListener listener) {
        // SMS-code login: source is fixed to mobile, mode to 0 and the region to +86. The answer
        // is then handled like any other login by sendActiveRequest.
        BizUserActiveRequest request = new BizUserActiveRequest();
        request.mobile = mobile;
        request.mbCode = smsCode;
        request.source = "mobile";
        request.mode = 0;
        request.mbRegion = "+86";
        return sendActiveRequest(request, listener);
    }

    /**
     * TIM签名请求
     */
    public final void requestTimSign() {
        BizTimSignRequest request = new BizTimSignRequest();
        IHttpEngine engine = HttpEngineFactory.create();
        engine.setRequest(request);
        engine.setRequestListener(new RequestListener() {
            @Override
            public void onResponse(IRequest req, IResponse response) {
                // Also drops a non-200 status, an empty body and a body without data, and in each
                // of these cases the stored signature stays unchanged.
                if (destroyed) {
                    return;
                }
                int code = response.getCode();
                response.getMessage();
                if (code != 200) {
                    return;
                }
                Object body = response.getData();
                if (body == null) {
                    return;
                }
                BizInfo<BizTimSignInfo> bizInfo = (BizInfo<BizTimSignInfo>) body;
                BizTimSignInfo signInfo = bizInfo.data;
                if (signInfo == null) {
                    return;
                }
                // Stored before connecting because connectMsg reads both values back from
                // BizUtils.
                BizUtils.setTimSign(signInfo.tim_sig);
                BizUtils.setBroadcastGroupId(signInfo.broadcast_group_id);
                // A new signature never logs in a user without a token; the connection is closed
                // instead.
                if (isLoggedIn()) {
                    connectMsg();
                } else {
                    disconnectMsg();
                }
            }
        });
        engine.sendGet();
    }

    // ========= 用户信息更新 ========

    public IHttpEngine requestRandomUserName(IRequestListener listener) {
        // The name is not stored here. It reaches the listener only through dispatchResponse, and
        // this handler has no destroyed check.
        BizUserNameRandomRequest request = new BizUserNameRandomRequest();
        IHttpEngine engine = HttpEngineFactory.create();
        engine.setRequest(request);
        engine.setRequestListener(new RequestListener() {
            @Override
            public void onResponse(IRequest req, IResponse response) {
                dispatchResponse(req, response, listener);
            }
        });
        return engine.sendGet();
    }

    /**
     * Sends all four fields with guide and completeGuide set to 1.
     */
    public IHttpEngine updateProfile(String nickname, String birthday, String gender, String code, IRequestListener listener) {
        BizProfileSyncRequest request = new BizProfileSyncRequest();
        Map<String, Object> params = new HashMap<>();
        params.put("nickname", nickname);
        params.put("birthday", birthday);
        params.put("gender", gender);
        params.put("inviteCode", code);
        request.profiles = GsonFactory.getSingletonGson().toJson(params);
        request.guide = 1;
        request.completeGuide = 1;
        IHttpEngine engine = HttpEngineFactory.create();
        engine.setRequest(request);
        // Nickname and birthday are stored only when the status is 200 and the body is a BizInfo
        // with the success errno. Gender and invite code are stored by
        // onGenderInviteSubmitResponse, which also reports to the listener.
        engine.setRequestListener((req, response) -> {
            if (!destroyed && response.getCode() == 200 && response.getData() instanceof BizInfo
                    && ((BizInfo) response.getData()).errno == ErrNoCode.CODE_SUCCESS) {
                BizUtils.setNickname(nickname);
                BizUtils.setBirthday(birthday);
            }
            onGenderInviteSubmitResponse(gender, code, listener, req, response);
        });
        return engine.postForm();
    }

    /**
     * Sends a single key. onProfileFieldResponse mirrors it into storage only for avatar,
     * nickname, birthday, signature, gender and verified; any other key is sent but not stored
     * locally.
     */
    public IHttpEngine updateProfileField(String key, Object value, IRequestListener listener) {
        BizProfileSyncRequest request = new BizProfileSyncRequest();
        Map<String, Object> params = new HashMap<>();
        params.put(key, value);
        request.profiles = GsonFactory.getSingletonGson().toJson(params);
        IHttpEngine engine = HttpEngineFactory.create();
        engine.setRequest(request);
        // The handler casts value to String for the first five of those keys and to Boolean for
        // verified, so a value of another type throws ClassCastException on success.
        engine.setRequestListener((req, response) -> onProfileFieldResponse(key, value, listener, req, response));
        return engine.postForm();
    }

    /**
     * Sets guide and completeGuide as updateProfile does, but sends only gender and inviteCode.
     */
    public IHttpEngine updateGenderAndInviteCode(String gender, String code, IRequestListener listener) {
        BizProfileSyncRequest request = new BizProfileSyncRequest();
        Map<String, Object> params = new HashMap<>();
        params.put("gender", gender);
        params.put("inviteCode", code);
        request.profiles = GsonFactory.getSingletonGson().toJson(params);
        request.guide = 1;
        request.completeGuide = 1;
        IHttpEngine engine = HttpEngineFactory.create();
        engine.setRequest(request);
        engine.setRequestListener((req, response) -> onGenderInviteResponse(gender, code, listener, req, response));
        return engine.postForm();
    }

    /**
     * Sets guide but not completeGuide, unlike updateProfile and updateGenderAndInviteCode.
     */
    public IHttpEngine updateNicknameBirthday(String nickname, String birthday, IRequestListener listener) {
        BizProfileSyncRequest request = new BizProfileSyncRequest();
        Map<String, Object> params = new HashMap<>();
        params.put("nickname", nickname);
        params.put("birthday", birthday);
        request.profiles = GsonFactory.getSingletonGson().toJson(params);
        request.guide = 1;
        IHttpEngine engine = HttpEngineFactory.create();
        engine.setRequest(request);
        engine.setRequestListener((req, response) -> onNicknameBirthdayResponse(nickname, birthday, listener, req, response));
        return engine.postForm();
    }

    /**
     * Takes no listener. The answer can only raise a toast on failure, and nothing is stored
     * locally.
     */
    public IHttpEngine updateLocation(Double latitude, Double longitude) {
        BizProfileSyncRequest request = new BizProfileSyncRequest();
        Map<String, Object> params = new HashMap<>();
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        request.profiles = GsonFactory.getSingletonGson().toJson(params);
        IHttpEngine engine = HttpEngineFactory.create();
        engine.setRequest(request);
        engine.setRequestListener((req, response) -> onLocationResponse(req, response));
        return engine.postForm();
    }

    public IHttpEngine updateLocationEnabled(Boolean enabled) {
        BizProfileSyncRequest request = new BizProfileSyncRequest();
        Map<String, Object> params = new HashMap<>();
        // enabled is unboxed, so a null Boolean throws NullPointerException before any request is
        // built. true is sent as 1 and false as 0.
        params.put("locationEnabled", enabled ? 1 : 0);
        request.profiles = GsonFactory.getSingletonGson().toJson(params);
        IHttpEngine engine = HttpEngineFactory.create();
        engine.setRequest(request);
        engine.setRequestListener((req, response) -> onLocationEnabledResponse(req, response));
        return engine.postForm();
    }

    // ========= IM登录 / 登出 ========

    public void connectMsg() {
        // A new parameter object is built on each call from the values BizUtils holds at that
        // moment, so the signature, group id, nickname and avatar must be stored before this runs.
        loginParam = new MsgLoginParam();
        loginParam.sigTime = System.currentTimeMillis();
        if (BizUtils.isFeatureDisabled()) {
            loginParam.userId = BizUtils.getUid();
        } else {
            loginParam.userId = BizUtils.getUid();
        }
        loginParam.userSig = BizUtils.getTimSign();
        loginParam.groupId = BizUtils.getBroadcastGroupId();
        loginParam.nickname = BizUtils.getNickname();
        loginParam.faceUrl = BizUtils.getAvatar();
        // connectionApi must have been set by initConnectionListener; a null reference throws
        // NullPointerException here.
        connectionApi.login(loginParam);
    }

    public void disconnectMsg() {
        connectionApi.logout();
    }

    /**
     * Order: the listener is told first, then the connection is closed and stored user data is
     * wiped. Last, the cached portrait is dropped so getUserPortrait falls back to storage.
     */
    public void logout() {
        if (loginListener != null) {
            loginListener.onLogout();
        }
        disconnectMsg();
        BizUtils.clearAllUserData();
        userPortrait = null;
    }

    /**
     * Only notifies the listener; it neither clears data nor closes the connection.
     */
    public void onTokenInvalid() {
        if (tokenInvalidListener != null) {
            tokenInvalidListener.onTokenExpired();
        }
    }

    /**
     * 用户激活请求
     */
    public IHttpEngine requestUserActive(String type, String authCode, String mobile, IRequestListener listener) {
        // Unlike requestMobileLogin, no mode or region is set. type becomes source, and authCode
        // goes into code rather than mbCode.
        BizUserActiveRequest request = new BizUserActiveRequest();
        request.source = type;
        request.code = authCode;
        request.mobile = mobile;
        return sendActiveRequest(request, listener);
    }

    /**
     * On HTTP 200 with a body, errno 403 shows errmsg as a toast and passes the answer to the listener
     * only. Otherwise the LiveData is updated, the login is applied, room auth is requested, and only
     * then is the listener called.
     */
    public final IHttpEngine sendActiveRequest(BizUserActiveRequest request, IRequestListener listener) {
        IHttpEngine engine = HttpEngineFactory.create();
        engine.setRequest(request);
        engine.setRequestListener(new RequestListener() {
            @Override
            public void onResponse(IRequest req, IResponse response) {
                if (destroyed) {
                    return;
                }
                int code = response.getCode();
                response.getMessage();
                Zlog.info("UID", "login ------->code = " + code);
                // A non-200 status or an empty body skips storage and goes straight to
                // dispatchResponse, which reports the failure.
                if (code == 200 && response.getData() != null) {
                    BizInfo<BizLoginInfo> info = (BizInfo<BizLoginInfo>) response.getData();
                    // The early return keeps a 403 away from the LiveData and from applyLoginInfo,
                    // whose own 403 branch would log the account out.
                    if (info.errno == 403) {
                        ToastUtils.showLongToast(info.errmsg);
                        dispatchResponse(req, response, listener);
                        return;
                    }
                    // Every other errno reaches the LiveData and applyLoginInfo, failures
                    // included, and applyLoginInfo decides what to store. Because setValue is
                    // used, this callback must run on the main thread.
                    loginLiveData.setValue(info);
                    applyLoginInfo(info);
                    // Runs after applyLoginInfo because it returns early when no token is stored;
                    // a successful login has just stored one.
                    requestPersonalRoomAuth();
                }
                dispatchResponse(req, response, listener);
            }
        });
        return engine.postForm();
    }

    /**
     * 应用登录信息
     */
    public final void applyLoginInfo(BizInfo<BizLoginInfo> info) {
        // errno picks the branch: success stores the login, 1104 notifies tokenInvalidListener,
        // 403 logs the account out with errmsg, and any other code changes nothing.
        if (info == null) {
            return;
        }
        // The success branch reads info.data without a null check, so the success errno must come
        // with data.
        if (info.errno == ErrNoCode.CODE_SUCCESS) {
            BizLoginInfo data = info.data;
            Zlog.info("UID", "loginResult ------->uid = " + data.uid);
            BizUtils.setUid(data.uid);
            BizUtils.setHuajiaoId(data.huajiao_id);
            BizUtils.setToken(data.token);
            BizUtils.setNickname(data.nickname);
            BizUtils.setAvatar(data.avatar);
            BizUtils.setBirthday(data.birthday);
            BizUtils.setAge(data.age);
            BizUtils.setGender(data.gender);
            BizUtils.setCity(data.city);
            BizUtils.setSource(data.source);
            BizUtils.setVerified(data.verified);
            BizUtils.setSignature(data.signature);
            BizUtils.setUserAuthed(data.authed);
            BizUtils.setRoleTypeName(data.role_type_name);
            BizUtils.setTimSign(data.tim_sig);
            BizUtils.setTrtcSign(data.trtc_sig);
            BizUtils.setBroadcastGroupId(data.broadcast_group_id);
            BizUtils.saveServerTime(info.time);
            // A missing permission_allowed block turns both permissions off instead of keeping the
            // stored values.
            BizUtils.setAllowPublishDynamic(data.permission_allowed != null && data.permission_allowed.getFeed());
            BizUtils.setAllowWithdraw(data.permission_allowed != null && data.permission_allowed.getWithdraw());
            BizUtils.setArea(data.area);
            BizUtils.setWealthLevel(data.wealthLevel);
            BizUtils.setSvip(data.vipLevel);
            // Without a chat bubble, the three bubble values are reset to two empty strings and 0,
            // so a bubble from an earlier login doesn't survive.
            if (data.chatBubble != null) {
                BizUtils.setChatBubble(data.chatBubble.getIcon());
                BizUtils.setBubbleTextColor(data.chatBubble.getTextColor());
                BizUtils.setBubbleTag(data.chatBubble.getTagBubble());
            } else {
                BizUtils.setChatBubble("");
                BizUtils.setBubbleTextColor("");
                BizUtils.setBubbleTag(0);
            }
            // Empty labels and a null portrait are stored as empty strings, which the getters read
            // back as null.
            saveLabels(data.labels);
            savePortrait(data.user_portrait);
            if (loginListener != null) {
                loginListener.onLoginSuccess();
            }
        } else if (info.errno == 1104) {
            // Only the listener is notified; the stored data is kept.
            if (tokenInvalidListener != null) {
                tokenInvalidListener.onTokenExpired();
            }
        } else if (info.errno == 403) {
            // Reached from onFastLoginResponse. sendActiveRequest returns before calling this
            // method when errno is 403.
            Zlog.info("UID", "loginResult 403-------->");
            AccountUtils.logout(BizUtils.getContext(), true, info.errmsg);
        }
    }

    /**
     * 分发响应到Listener
     */
    public final void dispatchResponse(IRequest request, IResponse response, IRequestListener listener) {
        // Worked cases: a null request or response gives onFailure(-1, "", null). Status 500 gives
        // onFailure(500, message, raw data). Status 200 with a body that isn't a BizInfo gives -1
        // again. A BizInfo with a failing errno gives that errno, errmsg and data. Without a
        // listener the response is dropped.
        if (listener == null) {
            return;
        }
        if (request == null || response == null) {
            listener.onFailure(-1, "", null);
            return;
        }
        int code = response.getCode();
        String errMsg = response.getMessage();
        if (code != 200) {
            listener.onFailure(code, errMsg, response.getData());
            return;
        }
        Object body = response.getData();
        if (!(body instanceof BizInfo)) {
            listener.onFailure(-1, "", null);
            return;
        }
        BizInfo<?> bizInfo = (BizInfo<?>) body;
        if (bizInfo.errno != ErrNoCode.CODE_SUCCESS) {
            listener.onFailure(bizInfo.errno, bizInfo.errmsg, bizInfo.data);
            return;
        }
        // Passes the whole body, not bizInfo.data, so listeners unwrap data themselves.
        listener.onSuccess(response.getData());
    }

    // ========= Setter 方法 ========

    public void setLoginListener(LoginListener listener) {
        loginListener = listener;
    }

    public void setTokenInvalidListener(TokenInvalidListener listener) {
        tokenInvalidListener = listener;
    }

    /**
     * The next successful room-auth answer overwrites this value.
     */
    public void setPersonalRoomAuthInfo(PersonalRoomAuthInfo info) {
        personalRoomAuthInfo = info;
    }

    /**
     * null and an empty list are both stored as an empty string, so getLabels returns null for
     * either.
     */
    public void saveLabels(ArrayList<UserLabelItem> labels) {
        if (labels == null || labels.isEmpty()) {
            BizUtils.setUserLabels("");
        } else {
            BizUtils.setUserLabels(gson.toJson(labels));
        }
    }

    /**
     * Memory and storage are updated together, and a null portrait clears both.
     */
    public void savePortrait(UserPortrait portrait) {
        if (portrait == null) {
            BizUtils.setUserPortrait("");
        } else {
            BizUtils.setUserPortrait(gson.toJson(portrait));
        }
        userPortrait = portrait;
    }

    // ========= 直播权限 ========

    public void requestPersonalRoomAuth() {
        // Without a token nothing is sent and personalRoomAuthInfo keeps its old value.
        if (TextUtils.isEmpty(BizUtils.getToken())) {
            return;
        }
        SimpleModelRequestListener<PersonalRoomAuthInfo> listener = new SimpleModelRequestListener<PersonalRoomAuthInfo>() {
            @Override
            public void onFailure(int errno, String errmsg, BizInfo<PersonalRoomAuthInfo> bizInfo) {
                // Failure is only logged, and only when isFeatureDisabled() is true; the stored
                // info is kept.
                if (BizUtils.isFeatureDisabled()) {
                    HLog.i("BizUser", "getPersonalRoomAuth:onFailure:errCode:" + errno + " errMsg:" + errmsg);
                }
            }

            @Override
            public void onResponse(BizInfo<PersonalRoomAuthInfo> bizInfo) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.i("BizUser", "getPersonalRoomAuth:onResponse:onResponse:data:" + String.valueOf(bizInfo.data));
                }
                // Replaced even when data is null. The event built here gets no constructor
                // arguments, so subscribers read getPersonalRoomAuthInfo().
                personalRoomAuthInfo = bizInfo.data;
                EventBusManager.getInstance().getDefaultBus().post(new PersonalRoomAuthRefreshEvent());
            }
        };
        BizPersonalRoomAuthRequest.create()
                .setListener(listener)
                .createEngine();
    }

    public PersonalRoomAuthInfo getPersonalRoomAuthInfo() {
        return personalRoomAuthInfo;
    }

    /**
     * After this, getInstance builds a new object, while callbacks still holding this one see
     * destroyed and stop. Only references are dropped; logout is not called on the connection.
     */
    public void release() {
        destroyed = true;
        if (connectionApi != null) {
            connectionApi = null;
        }
        if (loginParam != null) {
            loginParam = null;
        }
        instance = null;
    }

    // ========= Apply Methods ========

    public void applyUserInfo(BizUserInfo data) {
        // Profile refresh: stores the fields, resets the bubble values when there is no bubble,
        // then pushes avatar and nickname to the connection. Token, signatures and permissions
        // keep their stored values.
        if (data == null) {
            return;
        }
        BizUtils.setUid(data.uid);
        BizUtils.setHuajiaoId(data.huajiao_id);
        BizUtils.setNickname(data.nickname);
        BizUtils.setAvatar(data.avatar);
        BizUtils.setBirthday(data.birthday);
        BizUtils.setHeight(data.height);
        BizUtils.setWeight(data.weight);
        BizUtils.setAge(data.age);
        BizUtils.setSignature(data.signature);
        BizUtils.setGender(data.gender);
        BizUtils.setCity(data.city);
        BizUtils.setVerified(data.isVerified());
        BizUtils.setUserAuthed(data.authed);
        BizUtils.setSvip(data.vipLevel);
        if (data.chatBubble != null) {
            BizUtils.setChatBubble(data.chatBubble.getIcon());
            BizUtils.setBubbleTextColor(data.chatBubble.getTextColor());
            BizUtils.setBubbleTag(data.chatBubble.getTagBubble());
        } else {
            BizUtils.setChatBubble("");
            BizUtils.setBubbleTextColor("");
            BizUtils.setBubbleTag(0);
        }
        BizUtils.setSvip(data.vipLevel);
        BizUtils.setWealthLevel(data.wealthLevel);
        // Needs connectionApi from init; after release() this line throws NullPointerException.
        connectionApi.updateSelfInfo(data.avatar, data.nickname);
    }

    // ========= 短信验证码 ========

    public MutableLiveData<Boolean> sendSmsCode(String mobile) {
        // Without a listener, dispatchResponse returns at once, so only the LiveData reports
        // completion.
        return sendSmsCodeWithListener(mobile, null);
    }

    public MutableLiveData<Boolean> sendSmsCodeWithListener(String mobile, IRequestListener listener) {
        // Starts false and becomes true once any response arrives, success or failure, so it shows
        // only that the call finished.
        MutableLiveData<Boolean> result = new MutableLiveData<>(false);
        BizSmsCodeRequest request = new BizSmsCodeRequest();
        request.mobile = mobile;
        // The region is fixed to +86 and the code type to login, matching requestMobileLogin.
        request.mbRegion = "+86";
        request.codeType = "login";
        IHttpEngine engine = HttpEngineFactory.create();
        engine.setRequest(request);
        engine.setRequestListener(new RequestListener() {
            @Override
            public void onResponse(IRequest req, IResponse response) {
                response.getCode();
                response.getMessage();
                // setValue must run on the main thread, so this callback must be delivered there.
                // This handler has no destroyed check.
                result.setValue(true);
                dispatchResponse(req, response, listener);
            }
        });
        // The engine from postForm is not returned, so callers can only watch the LiveData.
        engine.postForm();
        return result;
    }

    // ========= Getter 方法 ========

    @Nullable
    public ArrayList<UserLabelItem> getLabels() {
        // Parses the JSON saved by saveLabels on each call, so each call returns a new list.
        String json = BizUtils.getUserLabels();
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Type type = new TypeToken<ArrayList<UserLabelItem>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    @Nullable
    public UserPortrait getUserPortrait() {
        // The cached portrait wins. Otherwise the stored JSON is parsed but not cached back into
        // userPortrait, so each call parses again until savePortrait runs.
        if (userPortrait != null) {
            return userPortrait;
        }
        String json = BizUtils.getUserPortrait();
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Type type = new TypeToken<UserPortrait>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * 启动引导词请求
     */
    public void requestGuideWord(IRequestListener listener) {
        // The result only passes to the listener through dispatchResponse; nothing is stored.
        BizGuideWordRequest request = new BizGuideWordRequest();
        IHttpEngine engine = HttpEngineFactory.create();
        engine.setRequest(request);
        engine.setRequestListener(new RequestListener() {
            @Override
            public void onResponse(IRequest req, IResponse response) {
                dispatchResponse(req, response, listener);
            }
        });
        engine.sendGet();
    }

    /**
     * Reads the flag that applyLoginInfo derived from permission_allowed, which is false when that
     * block is missing.
     */
    public boolean isFeedEnabled() {
        return BizUtils.isAllowPublishDynamic();
    }

    public boolean isWithdrawEnabled() {
        return BizUtils.isAllowWithdraw();
    }

    // ========= Response 分发 ========

    public final void onFastLoginResponse(IRequest request, IResponse response) {
        // Only stores; no listener is called. A non-200 status is dropped silently, and a 403 body
        // reaches applyLoginInfo, which logs the account out.
        if (destroyed) {
            return;
        }
        int code = response.getCode();
        response.getMessage();
        Zlog.info("UID", "fastLogin ------->code = " + code);
        if (code == 200 && response.getData() != null) {
            BizInfo<BizLoginInfo> info = (BizInfo<BizLoginInfo>) response.getData();
            applyLoginInfo(info);
        }
    }

    /**
     * Local copies change only after status 200 and the success errno. A failing status or an
     * empty body with a non-empty message shows a toast, while a 200 answer with a failing errno
     * shows none. Every path after the destroyed check then reports to the listener.
     */
    public final void onProfileFieldResponse(String key, Object value, IRequestListener listener, IRequest request, IResponse response) {
        if (destroyed) {
            return;
        }
        int code = response.getCode();
        String errMsg = response.getMessage();
        if (code == 200 && response.getData() != null) {
            BizInfo info = (BizInfo) response.getData();
            if (info != null && info.errno == ErrNoCode.CODE_SUCCESS) {
                // Each key is compared in turn, and a key matches at most one branch.
                if (TextUtils.equals("avatar", key)) {
                    BizUtils.setAvatar((String) value);
                }
                if (TextUtils.equals("nickname", key)) {
                    BizUtils.setNickname((String) value);
                }
                if (TextUtils.equals("birthday", key)) {
                    BizUtils.setBirthday((String) value);
                }
                if (TextUtils.equals("signature", key)) {
                    BizUtils.setSignature((String) value);
                }
                if (TextUtils.equals("gender", key)) {
                    BizUtils.setGender((String) value);
                }
                if (TextUtils.equals("verified", key)) {
                    BizUtils.setVerified((Boolean) value);
                }
            }
        } else if (!TextUtils.isEmpty(errMsg)) {
            ToastUtils.showToastByText(errMsg);
        }
        dispatchResponse(request, response, listener);
    }

    /**
     * Stores gender and invite code only after status 200 and the success errno. Otherwise it
     * toasts a non-empty message, then reports to the listener.
     */
    public final void onGenderInviteResponse(String gender, String code, IRequestListener listener, IRequest request, IResponse response) {
        if (destroyed) {
            return;
        }
        int resultCode = response.getCode();
        String errMsg = response.getMessage();
        if (resultCode == 200 && response.getData() != null) {
            BizInfo info = (BizInfo) response.getData();
            if (info != null && info.errno == ErrNoCode.CODE_SUCCESS) {
                BizUtils.setGender(gender);
                BizUtils.setInviteCode(code);
            }
        } else if (!TextUtils.isEmpty(errMsg)) {
            ToastUtils.showToastByText(errMsg);
        }
        dispatchResponse(request, response, listener);
    }

    /**
     * Called by updateProfile after its lambda has already stored nickname and birthday on
     * success.
     */
    public final void onGenderInviteSubmitResponse(String gender, String code, IRequestListener listener, IRequest request, IResponse response) {
        if (destroyed) {
            return;
        }
        int resultCode = response.getCode();
        String errMsg = response.getMessage();
        if (resultCode == 200 && response.getData() != null) {
            BizInfo info = (BizInfo) response.getData();
            if (info != null && info.errno == ErrNoCode.CODE_SUCCESS) {
                BizUtils.setGender(gender);
                BizUtils.setInviteCode(code);
            }
        } else if (!TextUtils.isEmpty(errMsg)) {
            ToastUtils.showToastByText(errMsg);
        }
        dispatchResponse(request, response, listener);
    }

    /**
     * Nothing is stored on success. Only a failing status or an empty body with a message shows a
     * toast, and there is no listener to notify.
     */
    public final void onLocationResponse(IRequest request, IResponse response) {
        if (destroyed) {
            return;
        }
        int code = response.getCode();
        String errMsg = response.getMessage();
        if (code == 200 && response.getData() != null) {
            BizInfo<?> info = (BizInfo<?>) response.getData();
        } else if (!TextUtils.isEmpty(errMsg)) {
            ToastUtils.showToastByText(errMsg);
        }
    }

    /**
     * Like onLocationResponse: no stored flag is updated on success, and failure only toasts a
     * non-empty message.
     */
    public final void onLocationEnabledResponse(IRequest request, IResponse response) {
        if (destroyed) {
            return;
        }
        int code = response.getCode();
        String errMsg = response.getMessage();
        if (code == 200 && response.getData() != null) {
            BizInfo<?> info = (BizInfo<?>) response.getData();
        } else if (!TextUtils.isEmpty(errMsg)) {
            ToastUtils.showToastByText(errMsg);
        }
    }

    /**
     * Nickname and birthday are stored only after status 200 and the success errno. Otherwise it
     * toasts a non-empty message, and the listener is then told through dispatchResponse.
     */
    public final void onNicknameBirthdayResponse(String nickname, String birthday, IRequestListener listener, IRequest request, IResponse response) {
        if (destroyed) {
            return;
        }
        int code = response.getCode();
        String errMsg = response.getMessage();
        if (code == 200 && response.getData() != null) {
            BizInfo info = (BizInfo) response.getData();
            if (info != null && info.errno == ErrNoCode.CODE_SUCCESS) {
                BizUtils.setNickname(nickname);
                BizUtils.setBirthday(birthday);
            }
        } else if (!TextUtils.isEmpty(errMsg)) {
            ToastUtils.showToastByText(errMsg);
        }
        dispatchResponse(request, response, listener);
    }
}
