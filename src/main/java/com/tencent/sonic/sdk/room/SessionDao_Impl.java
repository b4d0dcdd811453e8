/*
 * Stores and reads SessionData rows in the SessionData table of a Room database, with sessionId as
 * the column every single-row write and lookup matches on. The constructor builds one insert
 * adapter, one delete adapter, one update adapter and two reusable SQL statements, all tied to the
 * same RoomDatabase. Each write method opens a transaction, runs one of these, marks the
 * transaction successful and ends it in a finally block. Each read method binds a pooled
 * RoomSQLiteQuery, runs it through DBUtil and maps each cursor row column by column into a new
 * SessionData. Every overridden method calls assertNotSuspendingTransaction before it runs SQL.
 */
package com.tencent.sonic.sdk.room;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SessionDao_Impl implements SessionDao {
  /**
   * Database that owns every adapter and shared statement below; all transactions in this class
   * are opened and ended on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes all nine columns with INSERT OR REPLACE, so on a uniqueness conflict SQLite removes the
   * conflicting row and inserts the new one instead of failing.
   */
  private final EntityInsertionAdapter<SessionData> __insertionAdapterOfSessionData;

  /**
   * Deletes by the entity's sessionId alone; the other eight fields of the passed entity play no
   * part in which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<SessionData> __deletionAdapterOfSessionData;

  /**
   * Rewrites every column of the row whose sessionId matches, using ten parameters: nine SET
   * values and the WHERE key.
   */
  private final EntityDeletionOrUpdateAdapter<SessionData> __updateAdapterOfSessionData;

  /**
   * Compiled statement shared across calls; callers must pair each acquire with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBySessionId;

  /**
   * Second shared statement, used only by deleteAll; the same acquire/release pairing applies.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SessionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSessionData = new EntityInsertionAdapter<SessionData>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholder positions follow this column list, so bind must fill them in exactly this
        // order, 1 for sessionId through 9 for cacheHitCount.
        return "INSERT OR REPLACE INTO `SessionData` (`sessionId`,`eTag`,`templateTag`,`htmlSha1`,`htmlSize`,`templateUpdateTime`,`expiredTime`,`unAvailableTime`,`cacheHitCount`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SessionData entity) {
        // A null string is stored as SQL NULL with bindNull rather than passed to bindString; the
        // same check repeats for each text column.
        if (entity.getSessionId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getSessionId());
        }
        if (entity.getETag() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getETag());
        }
        if (entity.getTemplateTag() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTemplateTag());
        }
        if (entity.getHtmlSha1() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getHtmlSha1());
        }
        // The numeric fields are bound with bindLong; cacheHitCount, which is read back as an int,
        // widens to long here.
        statement.bindLong(5, entity.getHtmlSize());
        statement.bindLong(6, entity.getTemplateUpdateTime());
        statement.bindLong(7, entity.getExpiredTime());
        statement.bindLong(8, entity.getUnAvailableTime());
        statement.bindLong(9, entity.getCacheHitCount());
      }
    };
    this.__deletionAdapterOfSessionData = new EntityDeletionOrUpdateAdapter<SessionData>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `SessionData` WHERE `sessionId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SessionData entity) {
        if (entity.getSessionId() == null) {
          statement.bindNull(1);
        } else {
          // Only parameter 1 exists in this query, so the sessionId is the entity's whole identity
          // for deletion.
          statement.bindString(1, entity.getSessionId());
        }
      }
    };
    this.__updateAdapterOfSessionData = new EntityDeletionOrUpdateAdapter<SessionData>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint violation stop this statement with an error instead
        // of replacing another row.
        return "UPDATE OR ABORT `SessionData` SET `sessionId` = ?,`eTag` = ?,`templateTag` = ?,`htmlSha1` = ?,`htmlSize` = ?,`templateUpdateTime` = ?,`expiredTime` = ?,`unAvailableTime` = ?,`cacheHitCount` = ? WHERE `sessionId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SessionData entity) {
        if (entity.getSessionId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getSessionId());
        }
        if (entity.getETag() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getETag());
        }
        if (entity.getTemplateTag() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTemplateTag());
        }
        if (entity.getHtmlSha1() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getHtmlSha1());
        }
        statement.bindLong(5, entity.getHtmlSize());
        statement.bindLong(6, entity.getTemplateUpdateTime());
        statement.bindLong(7, entity.getExpiredTime());
        statement.bindLong(8, entity.getUnAvailableTime());
        statement.bindLong(9, entity.getCacheHitCount());
        // Parameter 10 is the WHERE key and repeats the sessionId from parameter 1, so the update
        // can never move a row to a new id: an entity with id "a" yields SET sessionId = 'a' ...
        // WHERE sessionId = 'a'.
        if (entity.getSessionId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getSessionId());
        }
      }
    };
    this.__preparedStmtOfDeleteBySessionId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The unquoted lowercase table names here and in the queries below still name the
        // SessionData table, because SQLite identifiers are case-insensitive.
        final String _query = "DELETE FROM SessionData WHERE sessionId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With no WHERE clause this removes every row in the table.
        final String _query = "DELETE FROM sessiondata";
        return _query;
      }
    };
  }

  @Override
  public void delete(final SessionData sessionData) {
    // If handle throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the delete back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSessionData.handle(sessionData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBySessionId(final String sessionId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is bound before the try blocks; the outer finally returns it to the
    // pool even when the transaction fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySessionId.acquire();
    int _argIndex = 1;
    // A null id is bound as NULL, and since sessionId = NULL is never true in SQL, such a call
    // deletes nothing.
    if (sessionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sessionId);
    }
    try {
      __db.beginTransaction();
      try {
        // The affected-row count is discarded, so deleting an id that has no row is a silent
        // no-op.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteBySessionId.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Runs inside its own transaction like the other writes, so a failure partway leaves the
        // table unchanged.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<SessionData> getAllOrderedByCacheHitCount() {
    // Rows come back most-hit first; SQL leaves the order of rows with equal cacheHitCount
    // unspecified.
    final String _sql = "SELECT * FROM sessiondata ORDER BY cacheHitCount DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor opened here is closed in the finally block below, together with the release of
    // the pooled query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are resolved by name once before the loop; getColumnIndexOrThrow throws if
      // a column is absent, so a mismatched schema fails before any row is read.
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final int _cursorIndexOfETag = CursorUtil.getColumnIndexOrThrow(_cursor, "eTag");
      final int _cursorIndexOfTemplateTag = CursorUtil.getColumnIndexOrThrow(_cursor, "templateTag");
      final int _cursorIndexOfHtmlSha1 = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlSha1");
      final int _cursorIndexOfHtmlSize = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlSize");
      final int _cursorIndexOfTemplateUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "templateUpdateTime");
      final int _cursorIndexOfExpiredTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiredTime");
      final int _cursorIndexOfUnAvailableTime = CursorUtil.getColumnIndexOrThrow(_cursor, "unAvailableTime");
      final int _cursorIndexOfCacheHitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheHitCount");
      // The row count only sizes the list; an empty table yields an empty list, never null.
      final List<SessionData> _result = new ArrayList<SessionData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SessionData _item;
        final String _tmpSessionId;
        // Text columns are checked with isNull so a stored NULL becomes a null field instead of
        // going through getString.
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        final String _tmpETag;
        if (_cursor.isNull(_cursorIndexOfETag)) {
          _tmpETag = null;
        } else {
          _tmpETag = _cursor.getString(_cursorIndexOfETag);
        }
        final String _tmpTemplateTag;
        if (_cursor.isNull(_cursorIndexOfTemplateTag)) {
          _tmpTemplateTag = null;
        } else {
          _tmpTemplateTag = _cursor.getString(_cursorIndexOfTemplateTag);
        }
        final String _tmpHtmlSha1;
        if (_cursor.isNull(_cursorIndexOfHtmlSha1)) {
          _tmpHtmlSha1 = null;
        } else {
          _tmpHtmlSha1 = _cursor.getString(_cursorIndexOfHtmlSha1);
        }
        final long _tmpHtmlSize;
        _tmpHtmlSize = _cursor.getLong(_cursorIndexOfHtmlSize);
        final long _tmpTemplateUpdateTime;
        _tmpTemplateUpdateTime = _cursor.getLong(_cursorIndexOfTemplateUpdateTime);
        final long _tmpExpiredTime;
        _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
        final long _tmpUnAvailableTime;
        _tmpUnAvailableTime = _cursor.getLong(_cursorIndexOfUnAvailableTime);
        final int _tmpCacheHitCount;
        // cacheHitCount is read with getInt to match the int it was bound from.
        _tmpCacheHitCount = _cursor.getInt(_cursorIndexOfCacheHitCount);
        // Constructor arguments follow the same nine-column order used by the insert and update
        // adapters.
        _item = new SessionData(_tmpSessionId,_tmpETag,_tmpTemplateTag,_tmpHtmlSha1,_tmpHtmlSize,_tmpTemplateUpdateTime,_tmpExpiredTime,_tmpUnAvailableTime,_tmpCacheHitCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both cleanup steps run on normal return and on exception; the query must be released only
      // after the cursor is done with it.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertOrUpdate(final SessionData sessionData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Because of the OR REPLACE clause, inserting an entity whose sessionId already has a row
      // replaces that row instead of throwing.
      __insertionAdapterOfSessionData.insert(sessionData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SessionData sessionData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle's count of changed rows is ignored, so updating an entity with no matching
      // sessionId changes nothing and reports no error.
      __updateAdapterOfSessionData.handle(sessionData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SessionData getSessionById(final String sessionId) {
    final String _sql = "SELECT * FROM sessiondata WHERE sessionId = ?";
    // The second argument declares one bind parameter, matching the single placeholder in the
    // query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in deleteBySessionId, a null id compares as NULL and matches no row, so this method then
    // returns null.
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final int _cursorIndexOfETag = CursorUtil.getColumnIndexOrThrow(_cursor, "eTag");
      final int _cursorIndexOfTemplateTag = CursorUtil.getColumnIndexOrThrow(_cursor, "templateTag");
      final int _cursorIndexOfHtmlSha1 = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlSha1");
      final int _cursorIndexOfHtmlSize = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlSize");
      final int _cursorIndexOfTemplateUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "templateUpdateTime");
      final int _cursorIndexOfExpiredTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiredTime");
      final int _cursorIndexOfUnAvailableTime = CursorUtil.getColumnIndexOrThrow(_cursor, "unAvailableTime");
      final int _cursorIndexOfCacheHitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheHitCount");
      final SessionData _result;
      // Only the first row is mapped; any further rows the cursor holds are not read, and an empty
      // cursor leads to the null result below.
      if (_cursor.moveToFirst()) {
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        final String _tmpETag;
        if (_cursor.isNull(_cursorIndexOfETag)) {
          _tmpETag = null;
        } else {
          _tmpETag = _cursor.getString(_cursorIndexOfETag);
        }
        final String _tmpTemplateTag;
        if (_cursor.isNull(_cursorIndexOfTemplateTag)) {
          _tmpTemplateTag = null;
        } else {
          _tmpTemplateTag = _cursor.getString(_cursorIndexOfTemplateTag);
        }
        final String _tmpHtmlSha1;
        if (_cursor.isNull(_cursorIndexOfHtmlSha1)) {
          _tmpHtmlSha1 = null;
        } else {
          _tmpHtmlSha1 = _cursor.getString(_cursorIndexOfHtmlSha1);
        }
        final long _tmpHtmlSize;
        _tmpHtmlSize = _cursor.getLong(_cursorIndexOfHtmlSize);
        final long _tmpTemplateUpdateTime;
        _tmpTemplateUpdateTime = _cursor.getLong(_cursorIndexOfTemplateUpdateTime);
        final long _tmpExpiredTime;
        _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
        final long _tmpUnAvailableTime;
        _tmpUnAvailableTime = _cursor.getLong(_cursorIndexOfUnAvailableTime);
        final int _tmpCacheHitCount;
        _tmpCacheHitCount = _cursor.getInt(_cursorIndexOfCacheHitCount);
        _result = new SessionData(_tmpSessionId,_tmpETag,_tmpTemplateTag,_tmpHtmlSha1,_tmpHtmlSize,_tmpTemplateUpdateTime,_tmpExpiredTime,_tmpUnAvailableTime,_tmpCacheHitCount);
      } else {
        // Callers must handle a null result for an unknown sessionId.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SessionData> getAllSessions() {
    // Without ORDER BY, SQL gives no ordering guarantee for the returned rows.
    final String _sql = "SELECT * FROM sessiondata";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final int _cursorIndexOfETag = CursorUtil.getColumnIndexOrThrow(_cursor, "eTag");
      final int _cursorIndexOfTemplateTag = CursorUtil.getColumnIndexOrThrow(_cursor, "templateTag");
      final int _cursorIndexOfHtmlSha1 = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlSha1");
      final int _cursorIndexOfHtmlSize = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlSize");
      final int _cursorIndexOfTemplateUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "templateUpdateTime");
      final int _cursorIndexOfExpiredTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiredTime");
      final int _cursorIndexOfUnAvailableTime = CursorUtil.getColumnIndexOrThrow(_cursor, "unAvailableTime");
      final int _cursorIndexOfCacheHitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheHitCount");
      // As in the ordered query, no rows produces an empty list rather than null.
      final List<SessionData> _result = new ArrayList<SessionData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SessionData _item;
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        final String _tmpETag;
        if (_cursor.isNull(_cursorIndexOfETag)) {
          _tmpETag = null;
        } else {
          _tmpETag = _cursor.getString(_cursorIndexOfETag);
        }
        final String _tmpTemplateTag;
        if (_cursor.isNull(_cursorIndexOfTemplateTag)) {
          _tmpTemplateTag = null;
        } else {
          _tmpTemplateTag = _cursor.getString(_cursorIndexOfTemplateTag);
        }
        final String _tmpHtmlSha1;
        if (_cursor.isNull(_cursorIndexOfHtmlSha1)) {
          _tmpHtmlSha1 = null;
        } else {
          _tmpHtmlSha1 = _cursor.getString(_cursorIndexOfHtmlSha1);
        }
        final long _tmpHtmlSize;
        _tmpHtmlSize = _cursor.getLong(_cursorIndexOfHtmlSize);
        final long _tmpTemplateUpdateTime;
        _tmpTemplateUpdateTime = _cursor.getLong(_cursorIndexOfTemplateUpdateTime);
        final long _tmpExpiredTime;
        _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
        final long _tmpUnAvailableTime;
        _tmpUnAvailableTime = _cursor.getLong(_cursorIndexOfUnAvailableTime);
        final int _tmpCacheHitCount;
        _tmpCacheHitCount = _cursor.getInt(_cursorIndexOfCacheHitCount);
        // Each iteration builds a fresh SessionData, so entries in the returned list share no
        // objects with one another.
        _item = new SessionData(_tmpSessionId,_tmpETag,_tmpTemplateTag,_tmpHtmlSha1,_tmpHtmlSize,_tmpTemplateUpdateTime,_tmpExpiredTime,_tmpUnAvailableTime,_tmpCacheHitCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every mapped column is a string, a long or an int, so no type
   * converter is needed.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
