/*
 * The Room implementation of CacheDatabase (one table, rzcache_table), written by hand in the form
 * the Room compiler gives it; Room.databaseBuilder finds it by its name.
 */
package com.zenribex.litpromx.modules.lpmain.api;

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
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds and manages the SQLite database behind CacheDatabase, which holds the single
 * rzcache_table. createOpenHelper creates the table and Room's identity row on first open, checks
 * on every open that the live table matches the expected columns, and wires up callbacks for
 * create, open and destructive migration. The invalidation tracker watches rzcache_table, and
 * clearAllTables empties it and then compacts the file. cacheDao lazily builds one CacheDao_Impl
 * bound to this database and returns it for every later call, so all DAO calls share one instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CacheDatabase_Impl extends CacheDatabase {
  private volatile CacheDao _cacheDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Schema version 2; RoomOpenHelper compares it with the version on disk to decide between
    // create, migrate and open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `rzcache_table` (`url` TEXT NOT NULL, `response` BLOB, `isSvg` INTEGER NOT NULL, PRIMARY KEY(`url`))");
        // Room reads this table on open and compares the stored identity hash against the one
        // passed to RoomOpenHelper to detect a schema that does not match.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4d29fcd632ae386c9512fd0c997057c7')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Called when a destructive migration discards the old schema; the table is dropped before
        // callbacks run, so they see the database without it.
        db.execSQL("DROP TABLE IF EXISTS `rzcache_table`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Must be set before the invalidation tracker and callbacks run, since both may use the
        // open database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Room's standard step before migrations run; it removes full-text search sync triggers so
        // they can be rebuilt afterwards.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsRzcacheTable = new HashMap<String, TableInfo.Column>(3);
        // The fourth argument is the position in the primary key: 1 marks url as the sole key
        // column and 0 means not part of the key.
        _columnsRzcacheTable.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRzcacheTable.put("response", new TableInfo.Column("response", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRzcacheTable.put("isSvg", new TableInfo.Column("isSvg", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRzcacheTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRzcacheTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRzcacheTable = new TableInfo("rzcache_table", _columnsRzcacheTable, _foreignKeysRzcacheTable, _indicesRzcacheTable);
        final TableInfo _existingRzcacheTable = TableInfo.read(db, "rzcache_table");
        // Any difference in column names, types, nullability or key position fails validation, and
        // Room refuses to open the database with the message built below.
        if (!_infoRzcacheTable.equals(_existingRzcacheTable)) {
          return new RoomOpenHelper.ValidationResult(false, "rzcache_table(com.zenribex.litpromx.modules.lpmain.api.CacheEntity).\n"
                  + " Expected:\n" + _infoRzcacheTable + "\n"
                  + " Found:\n" + _existingRzcacheTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4d29fcd632ae386c9512fd0c997057c7", "4d29fcd632ae386c9512fd0c997057c7");
    // Opens the file named in the configuration with the callback above, so creation, migration
    // and validation all run through RoomOpenHelper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // With no shadow or view tables, only changes to rzcache_table notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "rzcache_table");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since clearing and vacuuming can be slow.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // DELETE keeps the table and its schema and removes only the rows.
      _db.execSQL("DELETE FROM `rzcache_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in the finally block, so the checkpoint is attempted even when the delete failed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Room checks this map at build time; an empty list means no converters have to be supplied
    // for CacheDao.
    _typeConvertersMap.put(CacheDao.class, CacheDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // Empty because this database declares no auto migrations, so no specs are required.
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public CacheDao cacheDao() {
    // The first check skips the lock once the DAO exists; the volatile field makes a DAO built in
    // another thread visible here.
    if (_cacheDao != null) {
      return _cacheDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so that two threads racing past the first check still
        // create only one CacheDao_Impl.
        if(_cacheDao == null) {
          _cacheDao = new CacheDao_Impl(this);
        }
        return _cacheDao;
      }
    }
  }
}
