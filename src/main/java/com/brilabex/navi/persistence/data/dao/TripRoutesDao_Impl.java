/*
 * The Room implementation of TripRoutesDao, written by hand in the form Room 2.8's processor gives it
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
import com.brilabex.navi.persistence.data.entities.TripRouteEntity;
import io.reactivex.Completable;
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
 * Reads and deletes return Rx types that run when subscribed. The insert methods and rawQuery
 * block the calling thread through DBUtil.performBlocking.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class TripRoutesDao_Impl implements TripRoutesDao {
  private final RoomDatabase __db;

  // Holds the upsert SQL and binds one TripRouteEntity per row for insert and insertAll.
  private final EntityInsertAdapter<TripRouteEntity> __insertAdapterOfTripRouteEntity;

  // Binds only the id of each entity, so a delete removes the row with that id whatever the other
  // fields hold.
  private final EntityDeleteOrUpdateAdapter<TripRouteEntity> __deleteAdapterOfTripRouteEntity;

  public TripRoutesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfTripRouteEntity = new EntityInsertAdapter<TripRouteEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif makes an id of 0 NULL, so SQLite assigns the row id, while any other id replaces
        // the row that has it. order is back-quoted because ORDER is an SQL keyword.
        return "INSERT OR REPLACE INTO `trip_routes` (`id`,`briefJson`,`order`,`multi_day_trip_id`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final TripRouteEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindText(2, entity.getBriefJson());
        statement.bindLong(3, entity.getOrder());
        // A null multiDayTripId is written as SQL NULL. allWithoutMultiDayTrip finds such rows
        // with IS NULL.
        if (entity.getMultiDayTripId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getMultiDayTripId());
        }
      }
    };
    this.__deleteAdapterOfTripRouteEntity = new EntityDeleteOrUpdateAdapter<TripRouteEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // An entity whose id matches no row deletes nothing and raises no error.
        return "DELETE FROM `trip_routes` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final TripRouteEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
  }

  @Override
  public Flowable<List<TripRouteEntity>> all() {
    final String _sql = "SELECT * FROM trip_routes ORDER BY `order` ASC";
    // Watches only trip_routes and re-runs the query whenever that table changes. The false means
    // no transaction, since this is a single SELECT.
    return RxRoom.createFlowable(__db, false, new String[] {"trip_routes"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfBriefJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "briefJson");
        final int _columnIndexOfOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "order");
        final int _columnIndexOfMultiDayTripId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "multi_day_trip_id");
        final List<TripRouteEntity> _result = new ArrayList<TripRouteEntity>();
        while (_stmt.step()) {
          final TripRouteEntity _item;
          // Built with the no-arg constructor and filled through one setter per column.
          _item = new TripRouteEntity();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item.setId(_tmpId);
          final String _tmpBriefJson;
          _tmpBriefJson = _stmt.getText(_columnIndexOfBriefJson);
          _item.setBriefJson(_tmpBriefJson);
          final int _tmpOrder;
          // The integer column is narrowed to int, so a stored value outside int range would wrap.
          _tmpOrder = (int) (_stmt.getLong(_columnIndexOfOrder));
          _item.setOrder(_tmpOrder);
          final Long _tmpMultiDayTripId;
          // getLong reads SQL NULL as 0, so the isNull check is what keeps "no trip" apart from a
          // trip id of 0.
          if (_stmt.isNull(_columnIndexOfMultiDayTripId)) {
            _tmpMultiDayTripId = null;
          } else {
            _tmpMultiDayTripId = _stmt.getLong(_columnIndexOfMultiDayTripId);
          }
          _item.setMultiDayTripId(_tmpMultiDayTripId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Flowable<List<TripRouteEntity>> favoriteRouteByJson(final String briefJson) {
    // Compares the stored string exactly, not parsed JSON. The same data written with different
    // spacing or key order does not match, and several rows may match.
    final String _sql = "SELECT * FROM trip_routes WHERE briefJson = ?";
    // Re-emits on any change to trip_routes, even when the rows matching this briefJson stay the
    // same.
    return RxRoom.createFlowable(__db, false, new String[] {"trip_routes"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindText(_argIndex, briefJson);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfBriefJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "briefJson");
        final int _columnIndexOfOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "order");
        final int _columnIndexOfMultiDayTripId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "multi_day_trip_id");
        final List<TripRouteEntity> _result = new ArrayList<TripRouteEntity>();
        while (_stmt.step()) {
          final TripRouteEntity _item;
          _item = new TripRouteEntity();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item.setId(_tmpId);
          final String _tmpBriefJson;
          _tmpBriefJson = _stmt.getText(_columnIndexOfBriefJson);
          _item.setBriefJson(_tmpBriefJson);
          final int _tmpOrder;
          _tmpOrder = (int) (_stmt.getLong(_columnIndexOfOrder));
          _item.setOrder(_tmpOrder);
          final Long _tmpMultiDayTripId;
          if (_stmt.isNull(_columnIndexOfMultiDayTripId)) {
            _tmpMultiDayTripId = null;
          } else {
            _tmpMultiDayTripId = _stmt.getLong(_columnIndexOfMultiDayTripId);
          }
          _item.setMultiDayTripId(_tmpMultiDayTripId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Single<List<TripRouteEntity>> allWithoutMultiDayTrip() {
    final String _sql = "SELECT * FROM trip_routes WHERE multi_day_trip_id IS NULL";
    // Read-only and without a transaction. It emits the list of trips that belong to no multi-day
    // trip once per subscription.
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfBriefJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "briefJson");
        final int _columnIndexOfOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "order");
        final int _columnIndexOfMultiDayTripId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "multi_day_trip_id");
        final List<TripRouteEntity> _result = new ArrayList<TripRouteEntity>();
        while (_stmt.step()) {
          final TripRouteEntity _item;
          _item = new TripRouteEntity();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item.setId(_tmpId);
          final String _tmpBriefJson;
          _tmpBriefJson = _stmt.getText(_columnIndexOfBriefJson);
          _item.setBriefJson(_tmpBriefJson);
          final int _tmpOrder;
          _tmpOrder = (int) (_stmt.getLong(_columnIndexOfOrder));
          _item.setOrder(_tmpOrder);
          final Long _tmpMultiDayTripId;
          if (_stmt.isNull(_columnIndexOfMultiDayTripId)) {
            _tmpMultiDayTripId = null;
          } else {
            _tmpMultiDayTripId = _stmt.getLong(_columnIndexOfMultiDayTripId);
          }
          _item.setMultiDayTripId(_tmpMultiDayTripId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Single<List<TripRouteEntity>> getAll() {
    // Has no ORDER BY, unlike all(), so rows come back in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM trip_routes";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfBriefJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "briefJson");
        final int _columnIndexOfOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "order");
        final int _columnIndexOfMultiDayTripId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "multi_day_trip_id");
        final List<TripRouteEntity> _result = new ArrayList<TripRouteEntity>();
        while (_stmt.step()) {
          final TripRouteEntity _item;
          _item = new TripRouteEntity();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item.setId(_tmpId);
          final String _tmpBriefJson;
          _tmpBriefJson = _stmt.getText(_columnIndexOfBriefJson);
          _item.setBriefJson(_tmpBriefJson);
          final int _tmpOrder;
          _tmpOrder = (int) (_stmt.getLong(_columnIndexOfOrder));
          _item.setOrder(_tmpOrder);
          final Long _tmpMultiDayTripId;
          if (_stmt.isNull(_columnIndexOfMultiDayTripId)) {
            _tmpMultiDayTripId = null;
          } else {
            _tmpMultiDayTripId = _stmt.getLong(_columnIndexOfMultiDayTripId);
          }
          _item.setMultiDayTripId(_tmpMultiDayTripId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Single<TripRouteEntity> findById(final long id) {
    final String _sql = "SELECT * FROM trip_routes WHERE id = ?";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfBriefJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "briefJson");
        final int _columnIndexOfOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "order");
        final int _columnIndexOfMultiDayTripId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "multi_day_trip_id");
        final TripRouteEntity _result;
        // Uses the first matching row. With none, the block returns null and RxRoom's Single fails
        // with an EmptyResultSetException.
        if (_stmt.step()) {
          _result = new TripRouteEntity();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _result.setId(_tmpId);
          final String _tmpBriefJson;
          _tmpBriefJson = _stmt.getText(_columnIndexOfBriefJson);
          _result.setBriefJson(_tmpBriefJson);
          final int _tmpOrder;
          _tmpOrder = (int) (_stmt.getLong(_columnIndexOfOrder));
          _result.setOrder(_tmpOrder);
          final Long _tmpMultiDayTripId;
          if (_stmt.isNull(_columnIndexOfMultiDayTripId)) {
            _tmpMultiDayTripId = null;
          } else {
            _tmpMultiDayTripId = _stmt.getLong(_columnIndexOfMultiDayTripId);
          }
          _result.setMultiDayTripId(_tmpMultiDayTripId);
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
  public Single<Integer> getMaxOrder() {
    // MAX over an empty table is NULL, and IFNULL turns that into 0. For example, orders 1, 4 and
    // 2 give 4. An aggregate without GROUP BY always returns one row, so the null branches below
    // are not reached for this SQL.
    final String _sql = "SELECT IFNULL(MAX(`order`), 0) from trip_routes";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Integer _result;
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
  public long insert(final TripRouteEntity route) {
    // Blocks until done and runs read-write in a transaction. It returns the row id SQLite used,
    // which is the new id when the entity's id is 0.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfTripRouteEntity.insertAndReturnId(_connection, route);
    });
  }

  @Override
  public List<Long> insertAll(final List<TripRouteEntity> routes) {
    // Inserts all routes in one transaction and returns one id per entity in input order. Two
    // entities with the same non-zero id both return that id, and the later one's fields win
    // through OR REPLACE.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfTripRouteEntity.insertAndReturnIdsList(_connection, routes);
    });
  }

  @Override
  public List<Long> insertAll(final TripRouteEntity... routes) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Same as the list overload, with the ids in argument order.
      return __insertAdapterOfTripRouteEntity.insertAndReturnIdsList(_connection, routes);
    });
  }

  @Override
  public Completable delete(final List<TripRouteEntity> routes) {
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      // handleMultiple runs the DELETE once per entity inside the Completable's transaction.
      __deleteAdapterOfTripRouteEntity.handleMultiple(_connection, routes);
      return null;
    });
  }

  @Override
  public Completable delete(final TripRouteEntity... route) {
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      __deleteAdapterOfTripRouteEntity.handleMultiple(_connection, route);
      return null;
    });
  }

  @Override
  public int rawQuery(final SupportSQLiteQuery query) {
    final RoomRawQuery _rawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery();
    final String _sql = _rawQuery.getSql();
    // Runs on the calling thread, read-write and without a transaction, and waits for the
    // statement.
    return DBUtil.performBlocking(__db, false, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _rawQuery.getBindingFunction().invoke(_stmt);
        final int _result;
        if (_stmt.step()) {
          // Reads only column 0 of the first row, narrowed to int. A query that yields no row
          // returns 0.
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
    // Empty because none of these queries need a type converter.
    return Collections.emptyList();
  }
}
