package com.melrilia.livo.lib.msgconnection.api;

import com.melrilia.livo.lib.msgconnection.JoinInfo;
import com.melrilia.livo.lib.msgconnection.MsgInfo;
import com.melrilia.livo.lib.msgconnection.MsgLoginParam;

public interface IConnectionAPI {
    /**
     * 是否登录某些接口方法需要判断IM登录状态
     *
     * @return true 已登录IM
     */
    boolean isLoggedIn();

    /**
     * 添加IM消息监听
     */
    void addMsgListener(MsgListener listener);

    /**
     * 移除消息监听
     */
    void removeMsgListener(MsgListener listener);

    /**
     * 监听用户状态，比如被踢下线什么的
     */
    void setUserStatusListener(UserStatusListener listener);

    /**
     * 登录
     */
    void login(MsgLoginParam param);

    /**
     * 登出
     */
    void logout();

    /**
     * 初始化
     */
    void init();

    /**
     * 连接状态判断
     */
    boolean isConnected();

    /** True while a sign-in to the message service is under way. */
    boolean isConnecting();

    /**
     * 更新用户信息
     */
    void updateSelfInfo(String faceUrl, String nickname);

    /**
     * 加入房间
     *
     * @param joinToken 用于区分同一个房间的不同次加入
     */
    void joinRoom(String roomId, long joinToken);

    /**
     * 退出房间
     *
     * @param joinToken 用于区分同一个房间的不同次加入
     */
    void exitRoom(String roomId, long joinToken);

    /**
     * 加入房间回调
     */
    void setJoinRoomListener(JoinRoomListener listener);

    /**
     * 消息监听接口
     */
    interface MsgListener {
        /**
         * 监听新消息，群组或者C2C消息
         *
         * @param info 消息解析对象
         */
        void onNewMessage(MsgInfo info);
    }

    /**
     * 用户状态监听
     */
    interface UserStatusListener {

        /**
         * 被踢下线
         */
        void onKickedOffline();

        /**
         * UserSig 过期通知
         */
        void onUserSigExpired();

        /**
         * 登录失败
         */
        void onLoginFailed();
    }

    /**
     * 加入房间接口
     */
    interface JoinRoomListener {
        /**
         * 加入房间回调
         */
        void onJoinRoom(JoinInfo joinInfo);
    }
}
