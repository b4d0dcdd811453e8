package com.melrilia.livo.lib.msgconnection;

/**
 * @des 加入房间信息
 */
public class JoinInfo {
    /**
     * 是否加入成功
     */
    public boolean success;
    /**
     * 房间号ID
     */
    public String roomId;
}
