/*
 * The Room implementation of FavoriteRoutesDao, written by hand in the form Room 2.8's processor gives it
 * (Java output); PlacesDatabase_Impl creates it.
 */
package com.brilabex.navi.persistence.data.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;
import com.brilabex.navi.persistence.data.entities.FavoriteRouteEntity;
import io.reactivex.Flowable;
import io.reactivex.Single;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.reflect.KClass;

/**
 * Maps rows of the favorite_routes table to FavoriteRouteEntity objects and back for the
 * FavoriteRoutesDao contract. Reads go through RxRoom. The list queries become Flowables that
 * re-run their SQL whenever favorite_routes is written. The single-row and aggregate queries
 * become Singles that run once per subscription. Writes block the calling thread through
 * DBUtil.performBlocking inside a write transaction, using the two statement adapters built once
 * in the constructor and shared by every call.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class FavoriteRoutesDao_Impl implements FavoriteRoutesDao {
  private final RoomDatabase __db;

  // Builds and binds the INSERT used by both insert and insertAll; its five placeholders follow
  // the order of the column list.
  private final EntityInsertAdapter<FavoriteRouteEntity> __insertAdapterOfFavoriteRouteEntity;

  // Deletes by primary key alone, so only the entity's id matters to delete.
  private final EntityDeleteOrUpdateAdapter<FavoriteRouteEntity> __deleteAdapterOfFavoriteRouteEntity;

  public FavoriteRoutesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfFavoriteRouteEntity = new EntityInsertAdapter<FavoriteRouteEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif sends an id of 0 as NULL so the database assigns the key, while a nonzero id such
        // as 7 is written as 7. With OR REPLACE, a row already holding a conflicting key is
        // removed and replaced instead of failing the insert.
        return "INSERT OR REPLACE INTO `favorite_routes` (`id`,`title`,`subtitle`,`briefJson`,`order`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final FavoriteRouteEntity entity) {
        // Indexes are 1-based and must match the placeholder order in createQuery, so adding a
        // column means changing both together.
        statement.bindLong(1, entity.getId());
        statement.bindText(2, entity.getTitle());
        statement.bindText(3, entity.getSubtitle());
        statement.bindText(4, entity.getBriefJson());
        statement.bindLong(5, entity.getOrder());
      }
    };
    this.__deleteAdapterOfFavoriteRouteEntity = new EntityDeleteOrUpdateAdapter<FavoriteRouteEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `favorite_routes` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final FavoriteRouteEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
  }

  @Override
  public Flowable<List<FavoriteRouteEntity>> all() {
    // Ascending by `order`, smallest value first; the column is backquoted because ORDER is an SQL
    // keyword.
    final String _sql = "SELECT * FROM favorite_routes ORDER BY `order` ASC";
    // The table array tells Room what to watch: any write to favorite_routes invalidates the
    // query, and this block runs again to push a fresh list to subscribers.
    return RxRoom.createFlowable(__db, false, new String[] {"favorite_routes"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are looked up by name once per run rather than by position, since SELECT *
        // returns them in table order; a missing column throws here before any row is read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfSubtitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subtitle");
        final int _columnIndexOfBriefJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "briefJson");
        final int _columnIndexOfOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "order");
        final List<FavoriteRouteEntity> _result = new ArrayList<FavoriteRouteEntity>();
        // Each step advances one row; an empty table yields an empty list, never null.
        while (_stmt.step()) {
          final FavoriteRouteEntity _item;
          _item = new FavoriteRouteEntity();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item.setId(_tmpId);
          final String _tmpTitle;
          _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          _item.setTitle(_tmpTitle);
          final String _tmpSubtitle;
          _tmpSubtitle = _stmt.getText(_columnIndexOfSubtitle);
          _item.setSubtitle(_tmpSubtitle);
          final String _tmpBriefJson;
          _tmpBriefJson = _stmt.getText(_columnIndexOfBriefJson);
          _item.setBriefJson(_tmpBriefJson);
          final int _tmpOrder;
          // The stored integer is read as a long and narrowed to int, which keeps only the low 32
          // bits of values outside the int range.
          _tmpOrder = (int) (_stmt.getLong(_columnIndexOfOrder));
          _item.setOrder(_tmpOrder);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when reading a row throws.
        _stmt.close();
      }
    });
  }

  @Override
  public Flowable<List<FavoriteRouteEntity>> favoriteRouteByJson(final String briefJson) {
    // Plain equality on the stored string, so JSON that is equivalent but written with different
    // spacing or key order finds no row.
    final String _sql = "SELECT * FROM favorite_routes WHERE briefJson = ?";
    return RxRoom.createFlowable(__db, false, new String[] {"favorite_routes"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Bound inside the block, so every re-run after an invalidation uses the same captured
        // briefJson.
        _stmt.bindText(_argIndex, briefJson);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfSubtitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subtitle");
        final int _columnIndexOfBriefJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "briefJson");
        final int _columnIndexOfOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "order");
        final List<FavoriteRouteEntity> _result = new ArrayList<FavoriteRouteEntity>();
        while (_stmt.step()) {
          final FavoriteRouteEntity _item;
          _item = new FavoriteRouteEntity();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item.setId(_tmpId);
          final String _tmpTitle;
          _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          _item.setTitle(_tmpTitle);
          final String _tmpSubtitle;
          _tmpSubtitle = _stmt.getText(_columnIndexOfSubtitle);
          _item.setSubtitle(_tmpSubtitle);
          final String _tmpBriefJson;
          _tmpBriefJson = _stmt.getText(_columnIndexOfBriefJson);
          _item.setBriefJson(_tmpBriefJson);
          final int _tmpOrder;
          _tmpOrder = (int) (_stmt.getLong(_columnIndexOfOrder));
          _item.setOrder(_tmpOrder);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Single<FavoriteRouteEntity> findById(final long id) {
    final String _sql = "SELECT * FROM favorite_routes WHERE id = ?";
    // The flags make the Single read-only and keep it out of a transaction. It runs the query once
    // per subscription instead of watching the table.
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfSubtitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subtitle");
        final int _columnIndexOfBriefJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "briefJson");
        final int _columnIndexOfOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "order");
        final FavoriteRouteEntity _result;
        // Only the first matching row is read. With no match the result stays null, which RxRoom's
        // Single reports as an error instead of emitting a value.
        if (_stmt.step()) {
          _result = new FavoriteRouteEntity();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _result.setId(_tmpId);
          final String _tmpTitle;
          _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          _result.setTitle(_tmpTitle);
          final String _tmpSubtitle;
          _tmpSubtitle = _stmt.getText(_columnIndexOfSubtitle);
          _result.setSubtitle(_tmpSubtitle);
          final String _tmpBriefJson;
          _tmpBriefJson = _stmt.getText(_columnIndexOfBriefJson);
          _result.setBriefJson(_tmpBriefJson);
          final int _tmpOrder;
          _tmpOrder = (int) (_stmt.getLong(_columnIndexOfOrder));
          _result.setOrder(_tmpOrder);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Single<Integer> getMinOrder() {
    // IFNULL maps the NULL that MIN gives on an empty table to 0; for orders 4, -1 and 9 the
    // result is -1.
    final String _sql = "SELECT IFNULL(MIN(`order`), 0) from favorite_routes";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Integer _result;
        // An aggregate without GROUP BY returns one row, so step succeeds and column 0 holds the
        // minimum or the default 0.
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(0));
          }
          _result = _tmp;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public long insert(final FavoriteRouteEntity route) {
    // The flags are isReadOnly false and inTransaction true, so the insert blocks the caller
    // inside a write transaction and returns the rowid the adapter reports.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfFavoriteRouteEntity.insertAndReturnId(_connection, route);
    });
  }

  @Override
  public List<Long> insertAll(final FavoriteRouteEntity... routes) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Returns one id per entity in argument order. All inserts share one transaction, so an
      // exception part way through rolls back the rows already inserted in this call.
      return __insertAdapterOfFavoriteRouteEntity.insertAndReturnIdsList(_connection, routes);
    });
  }

  @Override
  public void delete(final FavoriteRouteEntity... route) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Runs the DELETE once per entity. An empty array deletes nothing, and an id with no row
      // simply matches zero rows without error.
      __deleteAdapterOfFavoriteRouteEntity.handleMultiple(_connection, route);
      return null;
    });
  }

  @Override
  public int rawQuery(final SupportSQLiteQuery query) {
    // Converts the caller's SupportSQLiteQuery into a RoomRawQuery. Its SQL is prepared below, and
    // its binding function applies the caller's arguments to that statement.
    final RoomRawQuery _rawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery();
    final String _sql = _rawQuery.getSql();
    // Runs with isReadOnly false and no transaction, so the statement gets a connection that may
    // write and commits on its own.
    return DBUtil.performBlocking(__db, false, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _rawQuery.getBindingFunction().invoke(_stmt);
        final int _result;
        // Only column 0 of the first row is read, narrowed to int. For example, SELECT COUNT(*)
        // over 3 rows gives 3, while a query that yields no row gives 0.
        if (_stmt.step()) {
          _result = (int) (_stmt.getLong(0));
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<KClass<?>> getRequiredConverters() {
    // No type converters are needed because every column maps directly to a long, int or String.
    return Collections.emptyList();
  }
}
