/*
 * Provides the Room database for two tables, SessionData and ResourceData, at schema version 1.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates, drops and validates those tables
 * and forwards create, open and destructive-migration events to any registered callbacks. onOpen
 * stores the opened connection and starts invalidation tracking, so queries and observers work
 * only after the helper has opened the database. Each database instance builds its two DAOs
 * lazily, at most once, using double-checked locking. clearAllTables empties both tables in a
 * single transaction and then compacts the file.
 */
package com.tencent.sonic.sdk.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SessionDatabase_Impl extends SessionDatabase {
  /**
   * Volatile so that a DAO assigned inside the synchronized block is visible to threads that read
   * it on the unlocked fast path in sessionDao.
   */
  private volatile SessionDao _sessionDao;

  private volatile ResourceDao _resourceDao;

  @Override
  public void clearAllTables() {
    // This method fails when called on the main thread, so callers must run it on a background
    // thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction. If either DELETE throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back, so neither table is left half cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SessionData`");
      _db.execSQL("DELETE FROM `ResourceData`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even after a failed delete. The checkpoint copies write-ahead-log pages into the main
      // file before VACUUM rebuilds it.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so both maps are empty and the tracker watches only
    // the two named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SessionData","ResourceData");
  }

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 passed to Delegate is the schema version. The first hash passed below must match the
    // one createAllTables writes, or opening an existing file fails identity validation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `SessionData` (`sessionId` TEXT NOT NULL, `eTag` TEXT, `templateTag` TEXT, `htmlSha1` TEXT, `htmlSize` INTEGER NOT NULL, `templateUpdateTime` INTEGER NOT NULL, `expiredTime` INTEGER NOT NULL, `unAvailableTime` INTEGER NOT NULL, `cacheHitCount` INTEGER NOT NULL, PRIMARY KEY(`sessionId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ResourceData` (`resourceId` TEXT NOT NULL, `resourceSha1` TEXT, `resourceSize` INTEGER NOT NULL, `lastUpdateTime` INTEGER NOT NULL, `expiredTime` INTEGER NOT NULL, PRIMARY KEY(`resourceId`))");
        // room_master_table keeps a single row with id 42. INSERT OR REPLACE overwrites that row
        // rather than adding a second one.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b2c009578aad9a8796ce2388a9555399')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `SessionData`");
        db.execSQL("DROP TABLE IF EXISTS `ResourceData`");
        // mCallbacks is null when no callbacks were registered. Otherwise each callback is told
        // about the destructive migration after both tables are dropped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase must be set before the invalidation tracker is initialised, because the
        // tracker uses this connection.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes any full-text-search sync triggers before migrations alter tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Builds the expected SessionData schema. The Column arguments are name, type, not-null,
        // primary-key position (1 for sessionId, 0 otherwise) and no default value.
        final HashMap<String, TableInfo.Column> _columnsSessionData = new HashMap<String, TableInfo.Column>(9);
        _columnsSessionData.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionData.put("eTag", new TableInfo.Column("eTag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionData.put("templateTag", new TableInfo.Column("templateTag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionData.put("htmlSha1", new TableInfo.Column("htmlSha1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionData.put("htmlSize", new TableInfo.Column("htmlSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionData.put("templateUpdateTime", new TableInfo.Column("templateUpdateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionData.put("expiredTime", new TableInfo.Column("expiredTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionData.put("unAvailableTime", new TableInfo.Column("unAvailableTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionData.put("cacheHitCount", new TableInfo.Column("cacheHitCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSessionData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSessionData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSessionData = new TableInfo("SessionData", _columnsSessionData, _foreignKeysSessionData, _indicesSessionData);
        // Reads the schema actually stored in the file. Any difference in columns, keys or indices
        // makes the tables unequal.
        final TableInfo _existingSessionData = TableInfo.read(db, "SessionData");
        if (! _infoSessionData.equals(_existingSessionData)) {
          // Returns on the first mismatch, so ResourceData is not checked when SessionData already
          // fails. The message shows both schemas side by side for diagnosis.
          return new RoomOpenHelper.ValidationResult(false, "SessionData(com.tencent.sonic.sdk.room.SessionData).\n"
                  + " Expected:\n" + _infoSessionData + "\n"
                  + " Found:\n" + _existingSessionData);
        }
        // Same check for ResourceData, which has five columns with resourceId as its only
        // primary-key column.
        final HashMap<String, TableInfo.Column> _columnsResourceData = new HashMap<String, TableInfo.Column>(5);
        _columnsResourceData.put("resourceId", new TableInfo.Column("resourceId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceData.put("resourceSha1", new TableInfo.Column("resourceSha1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceData.put("resourceSize", new TableInfo.Column("resourceSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceData.put("lastUpdateTime", new TableInfo.Column("lastUpdateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceData.put("expiredTime", new TableInfo.Column("expiredTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResourceData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResourceData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResourceData = new TableInfo("ResourceData", _columnsResourceData, _foreignKeysResourceData, _indicesResourceData);
        final TableInfo _existingResourceData = TableInfo.read(db, "ResourceData");
        if (! _infoResourceData.equals(_existingResourceData)) {
          return new RoomOpenHelper.ValidationResult(false, "ResourceData(com.tencent.sonic.sdk.room.ResourceData).\n"
                  + " Expected:\n" + _infoResourceData + "\n"
                  + " Found:\n" + _existingResourceData);
        }
        // Reached only when both stored tables exactly match the expected schemas.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b2c009578aad9a8796ce2388a9555399", "5e5df6f8155bb5956017187fb171dad1");
    // The helper is built from the configuration's context, name and factory. In SupportSQLite a
    // null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared, so an empty list is returned and any version change relies
    // on manual migrations or a destructive fallback.
    return new ArrayList<>();
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps each DAO to the type converters its implementation needs, so Room can check that they
    // were supplied when the database is built.
    _typeConvertersMap.put(SessionDao.class, SessionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ResourceDao.class, ResourceDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public ResourceDao resourceDao() {
    // Fast path without locking. The second null check inside synchronized stops two racing
    // threads from each creating a ResourceDao_Impl.
    if (_resourceDao != null) {
      return _resourceDao;
    } else {
      synchronized(this) {
        if(_resourceDao == null) {
          _resourceDao = new ResourceDao_Impl(this);
        }
        return _resourceDao;
      }
    }
  }

  @Override
  public SessionDao sessionDao() {
    if (_sessionDao != null) {
      return _sessionDao;
    } else {
      synchronized(this) {
        // The same double-checked pattern as resourceDao, so each database instance hands out a
        // single SessionDao_Impl.
        if(_sessionDao == null) {
          _sessionDao = new SessionDao_Impl(this);
        }
        return _sessionDao;
      }
    }
  }
}
