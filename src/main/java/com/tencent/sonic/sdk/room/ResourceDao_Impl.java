/*
 * Stores ResourceData records in a Room-managed SQLite table and reads them back for the
 * ResourceDao interface. The constructor builds an insertion adapter, a delete adapter, an update
 * adapter and two reusable prepared statements, all bound to the one RoomDatabase passed in. Every
 * overridden DAO method first calls assertNotSuspendingTransaction. Write methods then run their
 * statement inside a transaction that commits only if the statement returns without throwing. Read
 * methods bind arguments into a pooled RoomSQLiteQuery, map each cursor row to a new ResourceData
 * by column name, and close the cursor and release the query in a finally block.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class ResourceDao_Impl implements ResourceDao {
  // Shared by every adapter and prepared statement, and the object on which each transaction is
  // begun and ended.
  private final RoomDatabase __db;

  // Because of INSERT OR REPLACE, a row that breaks a uniqueness constraint replaces the existing
  // row instead of failing, so insertOrUpdate acts as an upsert.
  private final EntityInsertionAdapter<ResourceData> __insertionAdapterOfResourceData;

  // Matches rows by resourceId alone, so the other fields of the passed entity play no part in
  // which row is deleted.
  private final EntityDeletionOrUpdateAdapter<ResourceData> __deletionAdapterOfResourceData;

  // Rewrites all five columns of the row whose resourceId matches; OR ABORT makes a constraint
  // violation abort the statement with an exception.
  private final EntityDeletionOrUpdateAdapter<ResourceData> __updateAdapterOfResourceData;

  // SharedSQLiteStatement reuses one compiled statement across calls, so each acquire must be
  // paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByResourceId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ResourceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfResourceData = new EntityInsertionAdapter<ResourceData>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ResourceData` (`resourceId`,`resourceSha1`,`resourceSize`,`lastUpdateTime`,`expiredTime`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ResourceData entity) {
        // A null id is bound as SQL NULL because bindString does not accept null; the same null
        // check guards the sha1 column.
        if (entity.getResourceId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getResourceId());
        }
        if (entity.getResourceSha1() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getResourceSha1());
        }
        // The three long fields are primitives, so they are bound directly with no null case.
        statement.bindLong(3, entity.getResourceSize());
        statement.bindLong(4, entity.getLastUpdateTime());
        statement.bindLong(5, entity.getExpiredTime());
      }
    };
    this.__deletionAdapterOfResourceData = new EntityDeletionOrUpdateAdapter<ResourceData>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `ResourceData` WHERE `resourceId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ResourceData entity) {
        if (entity.getResourceId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getResourceId());
        }
      }
    };
    this.__updateAdapterOfResourceData = new EntityDeletionOrUpdateAdapter<ResourceData>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE OR ABORT `ResourceData` SET `resourceId` = ?,`resourceSha1` = ?,`resourceSize` = ?,`lastUpdateTime` = ?,`expiredTime` = ? WHERE `resourceId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ResourceData entity) {
        if (entity.getResourceId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getResourceId());
        }
        if (entity.getResourceSha1() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getResourceSha1());
        }
        statement.bindLong(3, entity.getResourceSize());
        statement.bindLong(4, entity.getLastUpdateTime());
        statement.bindLong(5, entity.getExpiredTime());
        // Parameter 6 is the WHERE key and receives the same value as parameter 1, so an update
        // never changes which resourceId the row has.
        if (entity.getResourceId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getResourceId());
        }
      }
    };
    this.__preparedStmtOfDeleteByResourceId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // SQLite table names are case-insensitive, so the lowercase resourcedata names the same
        // table as the quoted `ResourceData` above.
        final String _query = "DELETE FROM resourcedata WHERE resourceId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM resourcedata";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertOrUpdate(final ResourceData resourceData) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the insert back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfResourceData.insert(resourceData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ResourceData resourceData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of deleted rows, which is discarded here, so deleting an id that
      // is not stored completes silently.
      __deletionAdapterOfResourceData.handle(resourceData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ResourceData resourceData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An UPDATE that matches no row changes nothing and does not insert one; callers wanting
      // upsert behaviour need insertOrUpdate.
      __updateAdapterOfResourceData.handle(resourceData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByResourceId(final String resourceId) {
    __db.assertNotSuspendingTransaction();
    // The argument is bound before the transaction starts, and the outer finally releases the
    // statement even if beginTransaction itself throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByResourceId.acquire();
    int _argIndex = 1;
    // SQL comparisons with NULL are never true, so a null resourceId binds NULL and deletes no
    // rows.
    if (resourceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, resourceId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByResourceId.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // With no WHERE clause, this removes every row in the table in one statement inside one
        // transaction.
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
  public ResourceData getResourceById(final String resourceId) {
    final String _sql = "SELECT * FROM resourcedata WHERE resourceId = ?";
    // Takes a query object with one argument slot from Room's pool; it goes back to the pool
    // through release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (resourceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, resourceId);
    }
    __db.assertNotSuspendingTransaction();
    // The false and null arguments mean the cursor is not copied into memory and the query has no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before any row is read, and a missing column
      // throws, so the column order that SELECT * returns does not matter.
      final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
      final int _cursorIndexOfResourceSha1 = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceSha1");
      final int _cursorIndexOfResourceSize = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceSize");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
      final int _cursorIndexOfExpiredTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiredTime");
      final ResourceData _result;
      // Only the first matching row is read. When nothing matches, including when resourceId is
      // null, the result is null.
      if(_cursor.moveToFirst()) {
        final String _tmpResourceId;
        if (_cursor.isNull(_cursorIndexOfResourceId)) {
          _tmpResourceId = null;
        } else {
          _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
        }
        final String _tmpResourceSha1;
        if (_cursor.isNull(_cursorIndexOfResourceSha1)) {
          _tmpResourceSha1 = null;
        } else {
          _tmpResourceSha1 = _cursor.getString(_cursorIndexOfResourceSha1);
        }
        final long _tmpResourceSize;
        _tmpResourceSize = _cursor.getLong(_cursorIndexOfResourceSize);
        final long _tmpLastUpdateTime;
        _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
        final long _tmpExpiredTime;
        _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
        _result = new ResourceData(_tmpResourceId,_tmpResourceSha1,_tmpResourceSize,_tmpLastUpdateTime,_tmpExpiredTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is returned to the pool, and both steps run
      // whether mapping succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ResourceData> getAllOrderedByExpiredTime() {
    // DESC puts the latest expiry first: stored expiredTime values 100, 300 and 200 come back as
    // 300, 200, 100. The query sets no order for rows with equal expiredTime.
    final String _sql = "SELECT * FROM resourcedata ORDER BY expiredTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
      final int _cursorIndexOfResourceSha1 = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceSha1");
      final int _cursorIndexOfResourceSize = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceSize");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
      final int _cursorIndexOfExpiredTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiredTime");
      // The list is presized to the row count, and an empty table yields an empty list rather than
      // null.
      final List<ResourceData> _result = new ArrayList<ResourceData>(_cursor.getCount());
      // Each row is mapped the same way as in getResourceById, with null checks only on the two
      // String columns.
      while(_cursor.moveToNext()) {
        final ResourceData _item;
        final String _tmpResourceId;
        if (_cursor.isNull(_cursorIndexOfResourceId)) {
          _tmpResourceId = null;
        } else {
          _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
        }
        final String _tmpResourceSha1;
        if (_cursor.isNull(_cursorIndexOfResourceSha1)) {
          _tmpResourceSha1 = null;
        } else {
          _tmpResourceSha1 = _cursor.getString(_cursorIndexOfResourceSha1);
        }
        final long _tmpResourceSize;
        _tmpResourceSize = _cursor.getLong(_cursorIndexOfResourceSize);
        final long _tmpLastUpdateTime;
        _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
        final long _tmpExpiredTime;
        _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
        _item = new ResourceData(_tmpResourceId,_tmpResourceSha1,_tmpResourceSize,_tmpLastUpdateTime,_tmpExpiredTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ResourceData> getAllResources() {
    // With no ORDER BY, SQL leaves the row order unspecified, so callers must not rely on it.
    final String _sql = "SELECT * FROM resourcedata";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
      final int _cursorIndexOfResourceSha1 = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceSha1");
      final int _cursorIndexOfResourceSize = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceSize");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
      final int _cursorIndexOfExpiredTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiredTime");
      // As with the ordered query, an empty table returns an empty list, never null.
      final List<ResourceData> _result = new ArrayList<ResourceData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ResourceData _item;
        final String _tmpResourceId;
        if (_cursor.isNull(_cursorIndexOfResourceId)) {
          _tmpResourceId = null;
        } else {
          _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
        }
        final String _tmpResourceSha1;
        if (_cursor.isNull(_cursorIndexOfResourceSha1)) {
          _tmpResourceSha1 = null;
        } else {
          _tmpResourceSha1 = _cursor.getString(_cursorIndexOfResourceSha1);
        }
        final long _tmpResourceSize;
        _tmpResourceSize = _cursor.getLong(_cursorIndexOfResourceSize);
        final long _tmpLastUpdateTime;
        _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
        final long _tmpExpiredTime;
        _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
        _item = new ResourceData(_tmpResourceId,_tmpResourceSha1,_tmpResourceSize,_tmpLastUpdateTime,_tmpExpiredTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
