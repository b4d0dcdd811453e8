package com.tencent.sonic.sdk.room;

import java.util.List;

/**
 * The cached pages. SessionDao_Impl (checked in, as Room generates it) holds the SQL.
 */
public interface SessionDao {
    void insertOrUpdate(SessionData sessionData);

    void update(SessionData sessionData);

    void delete(SessionData sessionData);

    void deleteBySessionId(String sessionId);

    void deleteAll();

    SessionData getSessionById(String sessionId);

    List<SessionData> getAllSessions();

    List<SessionData> getAllOrderedByCacheHitCount();
}
