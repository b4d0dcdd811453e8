package com.tencent.sonic.sdk.room;

import androidx.room.RoomDatabase;

/**
 * The sonic cache database (SessionData and ResourceData, schema version 1). Room.databaseBuilder
 * finds its implementation, SessionDatabase_Impl, by name; that file and the two DAO _Impl files
 * are checked in as Room generates them, so these types carry no Room annotations and kapt
 * generates no second copy.
 */
public abstract class SessionDatabase extends RoomDatabase {
    public abstract SessionDao sessionDao();

    public abstract ResourceDao resourceDao();
}
