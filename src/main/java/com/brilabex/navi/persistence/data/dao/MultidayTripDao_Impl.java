/*
 * The Room implementation of MultidayTripDao, written by hand in the form Room 2.8's processor gives it
 * (Java output); PlacesDatabase_Impl creates it.
 */
package com.brilabex.navi.persistence.data.dao;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;
import com.brilabex.navi.persistence.data.entities.MultiDayTripEntity;
import com.brilabex.navi.persistence.data.entities.MultiDayTripWithRoutes;
import com.brilabex.navi.persistence.data.entities.TripRouteEntity;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import kotlin.reflect.KClass;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class MultidayTripDao_Impl implements MultidayTripDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<MultiDayTripEntity> __insertAdapterOfMultiDayTripEntity;

  // Only stores the database and builds the insert adapter, so constructing the DAO touches no
  // data.
  public MultidayTripDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfMultiDayTripEntity = new EntityInsertAdapter<MultiDayTripEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, so for an INTEGER PRIMARY KEY column SQLite picks
        // the key itself. OR REPLACE makes a trip whose id already exists overwrite that row
        // instead of failing.
        return "INSERT OR REPLACE INTO `multi_day_trips` (`id`,`name`) VALUES (nullif(?, 0),?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final MultiDayTripEntity entity) {
        // Parameter indices follow the column order in createQuery: 1 is the id that nullif
        // inspects, 2 the name.
        statement.bindLong(1, entity.getId());
        statement.bindText(2, entity.getName());
      }
    };
  }

  // Emits every trip with its routes and re-runs whenever either listed table changes. The routes
  // table is listed because the relation reads it. The true flag runs each run in one transaction,
  // so trips and routes come from the same state. It works in two passes over one statement:
  // collect the ids, load all their routes in one relation query, then rewind and build the
  // results.
  @Override
  public Flowable<List<MultiDayTripWithRoutes>> allFlowable() {
    final String _sql = "SELECT * FROM multi_day_trips";
    return RxRoom.createFlowable(__db, true, new String[] {"trip_routes", "multi_day_trips"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        // Maps a trip id to its route list. Each id gets a list before loading, so a trip without
        // routes ends with an empty list rather than null.
        final LongSparseArray<ArrayList<TripRouteEntity>> _collectionDayTrips = new LongSparseArray<ArrayList<TripRouteEntity>>();
        while (_stmt.step()) {
          final long _tmpKey;
          _tmpKey = _stmt.getLong(_columnIndexOfId);
          // Stops a repeated key from replacing a list that is already there.
          if (!_collectionDayTrips.containsKey(_tmpKey)) {
            _collectionDayTrips.put(_tmpKey, new ArrayList<TripRouteEntity>());
          }
        }
        // Rewinds the statement so the second loop re-reads the same rows. Without it, step()
        // would return false at once and the result would be empty.
        _stmt.reset();
        // Fills the lists in the map in place, so it must run before the second loop reads them.
        __fetchRelationshiptriproutesAscombrilabexnavipersistencedataentitiesTripRouteEntity(_connection, _collectionDayTrips);
        final List<MultiDayTripWithRoutes> _result = new ArrayList<MultiDayTripWithRoutes>();
        while (_stmt.step()) {
          final MultiDayTripWithRoutes _item;
          final MultiDayTripEntity _tmpMultiDayTrip;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpName;
          _tmpName = _stmt.getText(_columnIndexOfName);
          _tmpMultiDayTrip = new MultiDayTripEntity(_tmpId, _tmpName);
          final ArrayList<TripRouteEntity> _tmpDayTripsCollection;
          final long _tmpKey_1;
          _tmpKey_1 = _stmt.getLong(_columnIndexOfId);
          // Takes the list object that the relation fetch filled for this id.
          _tmpDayTripsCollection = _collectionDayTrips.get(_tmpKey_1);
          _item = new MultiDayTripWithRoutes(_tmpMultiDayTrip, _tmpDayTripsCollection);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Reads one trip by id on a read-only connection with no transaction. If no row matches, the
  // lambda returns null rather than an entity.
  @Override
  public Single<MultiDayTripEntity> getMultiDayTrip(final long id) {
    final String _sql = "SELECT * FROM multi_day_trips WHERE id = ?";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final MultiDayTripEntity _result;
        if (_stmt.step()) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpName;
          _tmpName = _stmt.getText(_columnIndexOfName);
          _result = new MultiDayTripEntity(_tmpId, _tmpName);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Blocks the calling thread and runs on a write connection inside a transaction. Returns the row
  // id of the written row; with ids up to 7 stored, inserting id 0 typically yields 8.
  @Override
  public long insert(final MultiDayTripEntity multidayTrip) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfMultiDayTripEntity.insertAndReturnId(_connection, multidayTrip);
    });
  }

  // The delete runs when the Completable is subscribed. An id that matches nothing completes with
  // no change.
  @Override
  public Completable deleteMultiDayTrip(final long id) {
    final String _sql = "DELETE FROM multi_day_trips WHERE id = ?";
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
        // A Completable carries no value, so the lambda returns null.
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Copies the caller's SQL and bindings and runs them on a write connection without a
  // transaction. Returns column 0 of the first row as an int, or 0 when there is no row. The (int)
  // cast keeps only the low 32 bits of larger values.
  @Override
  public int rawQuery(final SupportSQLiteQuery query) {
    final RoomRawQuery _rawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery();
    final String _sql = _rawQuery.getSql();
    return DBUtil.performBlocking(__db, false, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _rawQuery.getBindingFunction().invoke(_stmt);
        final int _result;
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
    return Collections.emptyList();
  }

  // Loads trip_routes rows for every key in the map and appends each row to the list for its trip
  // id. Results go into the map's lists; nothing is returned.
  private void __fetchRelationshiptriproutesAscombrilabexnavipersistencedataentitiesTripRouteEntity(@NonNull final SQLiteConnection _connection,
      @NonNull final LongSparseArray<ArrayList<TripRouteEntity>> _map) {
    // With no keys there is nothing to query, so an empty IN list is never built.
    if (_map.isEmpty()) {
      return;
    }
    // Each key is one bound parameter, so more than 999 keys are split into chunks that re-enter
    // this method. For example, 2,500 trips become calls with 999, 999 and 502 keys.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (_tmpMap) -> {
        __fetchRelationshiptriproutesAscombrilabexnavipersistencedataentitiesTripRouteEntity(_connection, _tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`briefJson`,`order`,`multi_day_trip_id` FROM `trip_routes` WHERE `multi_day_trip_id` IN (");
    final int _inputSize = _map.size();
    // Adds one comma-separated "?" per key; 3 keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    try {
      // The column is named in the SELECT above. The early return still passes through finally,
      // which closes the statement.
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "multi_day_trip_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed indices mirror the column order of the SELECT, so the two must change
      // together.
      final int _columnIndexOfId = 0;
      final int _columnIndexOfBriefJson = 1;
      final int _columnIndexOfOrder = 2;
      final int _columnIndexOfMultiDayTripId = 3;
      while (_stmt.step()) {
        // A route with no trip id belongs to no list, so it is skipped.
        if (_stmt.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _tmpKey;
        _tmpKey = _stmt.getLong(_itemKeyIndex);
        final ArrayList<TripRouteEntity> _tmpRelation = _map.get(_tmpKey);
        // Rows arrive in SQLite's order, because the query has no ORDER BY. Lists are therefore
        // not sorted by the order column here.
        if (_tmpRelation != null) {
          final TripRouteEntity _item_1;
          _item_1 = new TripRouteEntity();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item_1.setId(_tmpId);
          final String _tmpBriefJson;
          _tmpBriefJson = _stmt.getText(_columnIndexOfBriefJson);
          _item_1.setBriefJson(_tmpBriefJson);
          final int _tmpOrder;
          _tmpOrder = (int) (_stmt.getLong(_columnIndexOfOrder));
          _item_1.setOrder(_tmpOrder);
          final Long _tmpMultiDayTripId;
          if (_stmt.isNull(_columnIndexOfMultiDayTripId)) {
            _tmpMultiDayTripId = null;
          } else {
            _tmpMultiDayTripId = _stmt.getLong(_columnIndexOfMultiDayTripId);
          }
          _item_1.setMultiDayTripId(_tmpMultiDayTripId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }
}
