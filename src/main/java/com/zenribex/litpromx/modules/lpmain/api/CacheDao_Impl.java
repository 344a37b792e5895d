/*
 * The Room implementation of CacheDao, written by hand in the form the Room compiler gives it.
 */
package com.zenribex.litpromx.modules.lpmain.api;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Collections;
import java.util.List;

/**
 * Implements CacheDao over a Room database for the rzcache_table table, whose rows each hold a
 * URL, an optional byte response and an SVG flag. The constructor builds an insertion adapter and
 * a reusable DELETE statement once, and the three DAO methods share them with the database handle.
 * Writes run inside a database transaction that is committed only if the statement finishes
 * without throwing. The read builds a single CacheEntity, or returns null.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CacheDao_Impl implements CacheDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CacheEntity> __insertionAdapterOfCacheEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CacheDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCacheEntity = new EntityInsertionAdapter<CacheEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means a second insert with the same url overwrites the old row instead of
        // failing.
        return "INSERT OR REPLACE INTO `rzcache_table` (`url`,`response`,`isSvg`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CacheEntity entity) {
        statement.bindString(1, entity.getUrl());
        // A null response is stored as SQL NULL, so a cached entry with no body can still be
        // written.
        if (entity.getResponse() == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, entity.getResponse());
        }
        // SQLite has no boolean type, so the flag is stored as 1 or 0, and getResponse turns any
        // non-zero value back into true.
        final int _tmp = entity.isSvg() ? 1 : 0;
        statement.bindLong(3, _tmp);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM rzcache_table";
        return _query;
      }
    };
  }

  @Override
  public void insertResponse(final CacheEntity cacheEntity) {
    // Fails fast if called from a Room suspending transaction, where this blocking call must not
    // run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Because the adapter's SQL uses OR REPLACE, inserting an existing url replaces its row
      // rather than throwing.
      __insertionAdapterOfCacheEntity.insert(cacheEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is shared and cached, so it is acquired here and handed back in the outer
    // finally even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Runs after the transaction has ended, so the statement is never returned while still
      // executing.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public CacheEntity getResponse(final String url) {
    final String _sql = "SELECT * FROM rzcache_table WHERE url = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, url);
    __db.assertNotSuspendingTransaction();
    // Runs the lookup directly on the database; the cursor must be closed, which the finally below
    // does.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the table lacks the column, so a schema mismatch fails here rather
      // than returning wrong data.
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
      final int _cursorIndexOfIsSvg = CursorUtil.getColumnIndexOrThrow(_cursor, "isSvg");
      final CacheEntity _result;
      // Only the first row is read; url is the primary key, so at most one row can match.
      if (_cursor.moveToFirst()) {
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final byte[] _tmpResponse;
        if (_cursor.isNull(_cursorIndexOfResponse)) {
          _tmpResponse = null;
        } else {
          _tmpResponse = _cursor.getBlob(_cursorIndexOfResponse);
        }
        final boolean _tmpIsSvg;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSvg);
        _tmpIsSvg = _tmp != 0;
        _result = new CacheEntity(_tmpUrl, _tmpResponse, _tmpIsSvg);
      } else {
        // A URL with no cached row returns null, which callers must treat as a cache miss.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the pooled query object for reuse, so it must follow the cursor close and never be
      // skipped.
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // None of the entity's fields (String, byte[], boolean) need a type converter.
    return Collections.emptyList();
  }
}
