/*
 * Default connection API that keeps the listener registrations and the group ID and gives the
 * state queries and actions no-op or false results. Subclasses do the real work and report back
 * through dispatchMsg and dispatchJoinRoom, which fan results out to the listeners stored here.
 * Message listeners form a list, while the user-status and join-room listeners are single slots
 * that each setter overwrites.
 */
package com.melrilia.livo.lib.msgconnection.api;

import com.melrilia.livo.lib.msgconnection.JoinInfo;
import com.melrilia.livo.lib.msgconnection.MsgInfo;
import com.melrilia.livo.lib.msgconnection.MsgLoginParam;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;

public class BaseConnectionAPI implements IConnectionAPI {
    /**
     * Created on the first add and null until then. Duplicates are allowed, so a listener added
     * twice is called twice per message.
     */
    public List<MsgListener> msgListeners;
    public UserStatusListener userStatusListener;
    public JoinRoomListener joinRoomListener;
    public String groupId;

    @Override
    public boolean isLoggedIn() {
        return false;
    }

    @Override
    public void addMsgListener(MsgListener listener) {
        if (msgListeners == null) {
            msgListeners = new ArrayList<>();
        }

        msgListeners.add(listener);
    }

    @Override
    public void removeMsgListener(MsgListener listener) {
        // List.remove drops only the first equal entry, so a listener added twice stays registered
        // once.
        if (msgListeners != null && msgListeners.contains(listener)) {
            msgListeners.remove(listener);
        }
    }

    @Override
    public void setUserStatusListener(UserStatusListener listener) {
        userStatusListener = listener;
    }

    @Override
    public void login(MsgLoginParam param) {

    }

    @Override
    public void logout() {

    }

    @Override
    public void init() {

    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public boolean isConnecting() {
        return false;
    }

    @Override
    public void updateSelfInfo(String faceUrl, String nickname) {

    }

    @Override
    public void joinRoom(String roomId, long joinToken) {

    }

    @Override
    public void exitRoom(String roomId, long joinToken) {

    }

    @Override
    public void setJoinRoomListener(JoinRoomListener listener) {
        joinRoomListener = listener;
    }

    /**
     * Delivers one message to every registered listener in the order they were added.
     */
    public void dispatchMsg(MsgInfo info) {
        if (msgListeners == null) {
            return;
        }
        try {
            // Iterates over a copy, so a listener that adds or removes listeners during its
            // callback does not disturb this loop. An exception other than
            // ConcurrentModificationException thrown by a listener propagates and skips the
            // listeners after it.
            for (MsgListener listener : new ArrayList<>(msgListeners)) {
                listener.onNewMessage(info);
            }
        } catch (ConcurrentModificationException ignored) {
        }
    }

    /**
     * With no listener set, the join result is dropped silently.
     */
    public void dispatchJoinRoom(JoinInfo info) {
        if (joinRoomListener != null) {
            joinRoomListener.onJoinRoom(info);
        }
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
