/*
 * The Room implementation of RouteTrackDao, written by hand in the form Room 2.8's processor gives it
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
import com.brilabex.navi.persistence.data.entities.CoordinatesEntity;
import com.brilabex.navi.persistence.data.entities.RouteTrackCoordinatesEntity;
import com.brilabex.navi.persistence.data.entities.RouteTrackEntity;
import com.brilabex.navi.persistence.data.entities.RouteTrackWithCoordinates;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import kotlin.reflect.KClass;

/**
 * Query blocks run inside RxRoom sources or DBUtil.performBlocking. Each one prepares its own
 * statement on the connection it is handed and closes it in a finally. Insert blocks hand the
 * connection to an insert adapter instead.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class RouteTrackDao_Impl implements RouteTrackDao {
  // Supplies the connection for every Rx source and blocking call. It is also the database whose
  // table changes RxRoom watches to re-run the flowables.
  private final RoomDatabase __db;

  // Created once per DAO instance. It holds the INSERT SQL, and each insert binds one
  // RouteTrackEntity into that statement.
  private final EntityInsertAdapter<RouteTrackEntity> __insertAdapterOfRouteTrackEntity;

  private final EntityInsertAdapter<RouteTrackCoordinatesEntity> __insertAdapterOfRouteTrackCoordinatesEntity;

  public RouteTrackDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfRouteTrackEntity = new EntityInsertAdapter<RouteTrackEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite picks the row id. A track with any other id
        // is written under that id, and OR REPLACE replaces a row that already has it.
        return "INSERT OR REPLACE INTO `route_track` (`id`,`name`,`saved`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final RouteTrackEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindText(2, entity.getName());
        // The boolean is stored as 1 or 0. The read paths below turn any nonzero value back into
        // true, so a stored 2 would also read as saved.
        final int _tmp_3 = entity.getSaved() ? 1 : 0;
        statement.bindLong(3, _tmp_3);
      }
    };
    this.__insertAdapterOfRouteTrackCoordinatesEntity = new EntityInsertAdapter<RouteTrackCoordinatesEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT means a constraint conflict fails this statement with an error instead of
        // replacing a row, unlike the track insert above.
        return "INSERT OR ABORT INTO `route_track_coordinate` (`id`,`latitude`,`longitude`,`routeTrackId`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final RouteTrackCoordinatesEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindDouble(2, entity.getLatitude());
        statement.bindDouble(3, entity.getLongitude());
        // routeTrackId is the value the relation fetch below matches against route_track ids to
        // group coordinates under their track.
        statement.bindLong(4, entity.getRouteTrackId());
      }
    };
  }

  @Override
  public Flowable<List<RouteTrackWithCoordinates>> allFlowable() {
    final String _sql = "SELECT * FROM route_track";
    // Both tables are listed, so a change to coordinates re-runs the query just as a change to
    // tracks does. The true runs both SELECTs in one transaction, so tracks and their coordinates
    // are read from the same state.
    return RxRoom.createFlowable(__db, true, new String[] {"route_track_coordinate", "route_track"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfSaved = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "saved");
        // Maps track id to that track's coordinates. The first pass fills it with one empty list
        // per distinct id, and the relation fetch then appends to those lists.
        final LongSparseArray<ArrayList<RouteTrackCoordinatesEntity>> _collectionCoordinates = new LongSparseArray<ArrayList<RouteTrackCoordinatesEntity>>();
        // The first pass only gathers track ids. Entities are built in the second pass, after the
        // coordinates are in the map.
        while (_stmt.step()) {
          final long _tmpKey;
          _tmpKey = _stmt.getLong(_columnIndexOfId);
          if (!_collectionCoordinates.containsKey(_tmpKey)) {
            _collectionCoordinates.put(_tmpKey, new ArrayList<RouteTrackCoordinatesEntity>());
          }
        }
        // Rewinds the same result set so the second loop can step through the track rows again.
        _stmt.reset();
        // Loads the coordinates of all collected tracks with a single IN query, or several for
        // very large maps, and adds them to the lists in the map.
        __fetchRelationshiproutetrackcoordinateAscombrilabexnavipersistencedataentitiesRouteTrackCoordinatesEntity(_connection, _collectionCoordinates);
        final List<RouteTrackWithCoordinates> _result = new ArrayList<RouteTrackWithCoordinates>();
        while (_stmt.step()) {
          final RouteTrackWithCoordinates _item;
          final RouteTrackEntity _tmpRouteTrack;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpName;
          _tmpName = _stmt.getText(_columnIndexOfName);
          final boolean _tmpSaved;
          final int _tmp_saved;
          _tmp_saved = (int) (_stmt.getLong(_columnIndexOfSaved));
          _tmpSaved = _tmp_saved != 0;
          _tmpRouteTrack = new RouteTrackEntity(_tmpId, _tmpName, _tmpSaved);
          final ArrayList<RouteTrackCoordinatesEntity> _tmpCoordinatesCollection;
          final long _tmpKey_1;
          _tmpKey_1 = _stmt.getLong(_columnIndexOfId);
          // The first pass stored a list under every id this pass reads, so a track with no
          // coordinates gets an empty list rather than null.
          _tmpCoordinatesCollection = _collectionCoordinates.get(_tmpKey_1);
          _item = new RouteTrackWithCoordinates(_tmpRouteTrack, _tmpCoordinatesCollection);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Flowable<RouteTrackWithCoordinates> getFlowable(final long id) {
    final String _sql = "SELECT * FROM route_track WHERE id = ?";
    // Has the same two-pass shape as allFlowable, but only for the id bound below. A change to
    // either table re-runs it.
    return RxRoom.createFlowable(__db, true, new String[] {"route_track_coordinate", "route_track"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfSaved = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "saved");
        final LongSparseArray<ArrayList<RouteTrackCoordinatesEntity>> _collectionCoordinates = new LongSparseArray<ArrayList<RouteTrackCoordinatesEntity>>();
        while (_stmt.step()) {
          final long _tmpKey;
          _tmpKey = _stmt.getLong(_columnIndexOfId);
          if (!_collectionCoordinates.containsKey(_tmpKey)) {
            _collectionCoordinates.put(_tmpKey, new ArrayList<RouteTrackCoordinatesEntity>());
          }
        }
        _stmt.reset();
        __fetchRelationshiproutetrackcoordinateAscombrilabexnavipersistencedataentitiesRouteTrackCoordinatesEntity(_connection, _collectionCoordinates);
        final RouteTrackWithCoordinates _result;
        // Only the first row is used. With no matching row the block returns null, which RxRoom's
        // flowable skips instead of emitting.
        if (_stmt.step()) {
          final RouteTrackEntity _tmpRouteTrack;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpName;
          _tmpName = _stmt.getText(_columnIndexOfName);
          final boolean _tmpSaved;
          final int _tmp_saved;
          _tmp_saved = (int) (_stmt.getLong(_columnIndexOfSaved));
          _tmpSaved = _tmp_saved != 0;
          _tmpRouteTrack = new RouteTrackEntity(_tmpId, _tmpName, _tmpSaved);
          final ArrayList<RouteTrackCoordinatesEntity> _tmpCoordinatesCollection;
          final long _tmpKey_1;
          _tmpKey_1 = _stmt.getLong(_columnIndexOfId);
          _tmpCoordinatesCollection = _collectionCoordinates.get(_tmpKey_1);
          _result = new RouteTrackWithCoordinates(_tmpRouteTrack, _tmpCoordinatesCollection);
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
  public Single<List<RouteTrackWithCoordinates>> getAll() {
    final String _sql = "SELECT * FROM route_track";
    // Read-only and inside one transaction. Unlike the flowables, the Single emits once per
    // subscription and does not follow later table changes.
    return RxRoom.createSingle(__db, true, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfSaved = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "saved");
        final LongSparseArray<ArrayList<RouteTrackCoordinatesEntity>> _collectionCoordinates = new LongSparseArray<ArrayList<RouteTrackCoordinatesEntity>>();
        while (_stmt.step()) {
          final long _tmpKey;
          _tmpKey = _stmt.getLong(_columnIndexOfId);
          if (!_collectionCoordinates.containsKey(_tmpKey)) {
            _collectionCoordinates.put(_tmpKey, new ArrayList<RouteTrackCoordinatesEntity>());
          }
        }
        _stmt.reset();
        __fetchRelationshiproutetrackcoordinateAscombrilabexnavipersistencedataentitiesRouteTrackCoordinatesEntity(_connection, _collectionCoordinates);
        final List<RouteTrackWithCoordinates> _result = new ArrayList<RouteTrackWithCoordinates>();
        while (_stmt.step()) {
          final RouteTrackWithCoordinates _item;
          final RouteTrackEntity _tmpRouteTrack;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpName;
          _tmpName = _stmt.getText(_columnIndexOfName);
          final boolean _tmpSaved;
          final int _tmp_saved;
          _tmp_saved = (int) (_stmt.getLong(_columnIndexOfSaved));
          _tmpSaved = _tmp_saved != 0;
          _tmpRouteTrack = new RouteTrackEntity(_tmpId, _tmpName, _tmpSaved);
          final ArrayList<RouteTrackCoordinatesEntity> _tmpCoordinatesCollection;
          final long _tmpKey_1;
          _tmpKey_1 = _stmt.getLong(_columnIndexOfId);
          _tmpCoordinatesCollection = _collectionCoordinates.get(_tmpKey_1);
          _item = new RouteTrackWithCoordinates(_tmpRouteTrack, _tmpCoordinatesCollection);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Single<RouteTrackWithCoordinates> findById(final long id) {
    final String _sql = "SELECT * FROM route_track WHERE id = ?";
    // Same read as getFlowable, but delivered once as a Single.
    return RxRoom.createSingle(__db, true, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfSaved = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "saved");
        final LongSparseArray<ArrayList<RouteTrackCoordinatesEntity>> _collectionCoordinates = new LongSparseArray<ArrayList<RouteTrackCoordinatesEntity>>();
        while (_stmt.step()) {
          final long _tmpKey;
          _tmpKey = _stmt.getLong(_columnIndexOfId);
          if (!_collectionCoordinates.containsKey(_tmpKey)) {
            _collectionCoordinates.put(_tmpKey, new ArrayList<RouteTrackCoordinatesEntity>());
          }
        }
        _stmt.reset();
        __fetchRelationshiproutetrackcoordinateAscombrilabexnavipersistencedataentitiesRouteTrackCoordinatesEntity(_connection, _collectionCoordinates);
        final RouteTrackWithCoordinates _result;
        // If no track has this id, the block returns null. RxRoom's Single reports that as an
        // EmptyResultSetException error, not as a value.
        if (_stmt.step()) {
          final RouteTrackEntity _tmpRouteTrack;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpName;
          _tmpName = _stmt.getText(_columnIndexOfName);
          final boolean _tmpSaved;
          final int _tmp_saved;
          _tmp_saved = (int) (_stmt.getLong(_columnIndexOfSaved));
          _tmpSaved = _tmp_saved != 0;
          _tmpRouteTrack = new RouteTrackEntity(_tmpId, _tmpName, _tmpSaved);
          final ArrayList<RouteTrackCoordinatesEntity> _tmpCoordinatesCollection;
          final long _tmpKey_1;
          _tmpKey_1 = _stmt.getLong(_columnIndexOfId);
          _tmpCoordinatesCollection = _collectionCoordinates.get(_tmpKey_1);
          _result = new RouteTrackWithCoordinates(_tmpRouteTrack, _tmpCoordinatesCollection);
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
  public Single<Long> insertRouteTrack(final RouteTrackEntity routeTrack) {
    // Runs read-write in its own transaction. It emits the row id SQLite used, so a track passed
    // with id 0 comes back with its assigned id.
    return RxRoom.createSingle(__db, false, true, (_connection) -> {
      return __insertAdapterOfRouteTrackEntity.insertAndReturnId(_connection, routeTrack);
    });
  }

  @Override
  public Single<Long> insertRouteTrackCoordinates(final RouteTrackCoordinatesEntity routeTrackCoordinates) {
    return RxRoom.createSingle(__db, false, true, (_connection) -> {
      // Emits the inserted row id. A conflicting row fails the Single because of the OR ABORT in
      // the adapter's SQL.
      return __insertAdapterOfRouteTrackCoordinatesEntity.insertAndReturnId(_connection, routeTrackCoordinates);
    });
  }

  @Override
  public Single<List<Long>> insertRouteTrackCoordinates(final List<RouteTrackCoordinatesEntity> routeTrackCoordinates) {
    return RxRoom.createSingle(__db, false, true, (_connection) -> {
      // The whole list is inserted in one transaction, and the ids come back one per entity in
      // input order. If one row aborts, the error fails the Single and the transaction is not
      // committed.
      return __insertAdapterOfRouteTrackCoordinatesEntity.insertAndReturnIdsList(_connection, routeTrackCoordinates);
    });
  }

  @Override
  public Completable delete(final long id) {
    // This statement touches only route_track. deleteTrackRouteCoordinates is the call that
    // removes a track's coordinate rows. An id with no row deletes nothing and the Completable
    // still completes.
    final String _sql = "DELETE FROM route_track WHERE id = ?";
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        // A single step executes the DELETE. It produces no rows, so its return value is not
        // needed.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Completable deleteTrackRouteCoordinates(final long routeTrackId) {
    // Removes every coordinate row of one track. If none match, it still completes normally.
    final String _sql = "DELETE FROM route_track_coordinate WHERE routeTrackId = ?";
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, routeTrackId);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int rawQuery(final SupportSQLiteQuery query) {
    // Copies the caller's SQL and its bound arguments into a RoomRawQuery, so they can be re-bound
    // on the connection used below.
    final RoomRawQuery _rawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery();
    final String _sql = _rawQuery.getSql();
    // Runs on the calling thread, read-write and without a transaction, and returns only when the
    // statement is done.
    return DBUtil.performBlocking(__db, false, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _rawQuery.getBindingFunction().invoke(_stmt);
        final int _result;
        if (_stmt.step()) {
          // Reads only column 0 of the first row, cast to int. For example, 42 returns 42, while
          // 4294967297 narrows to 1. A query that yields no row returns 0.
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

  // Appends to each list in _map the coordinate rows whose routeTrackId equals that list's key.
  // Keys with no matching rows keep their empty list.
  private void __fetchRelationshiproutetrackcoordinateAscombrilabexnavipersistencedataentitiesRouteTrackCoordinatesEntity(@NonNull final SQLiteConnection _connection,
      @NonNull final LongSparseArray<ArrayList<RouteTrackCoordinatesEntity>> _map) {
    // With no tracks there is nothing to fetch. Returning here also avoids building an IN () with
    // no placeholders.
    if (_map.isEmpty()) {
      return;
    }
    // More than 999 keys are split into batches of at most 999, and each batch comes back through
    // this method. For example, 2500 tracks become batches of 999, 999 and 502, so one statement
    // never binds more than 999 parameters.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (_tmpMap) -> {
        __fetchRelationshiproutetrackcoordinateAscombrilabexnavipersistencedataentitiesRouteTrackCoordinatesEntity(_connection, _tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`latitude`,`longitude`,`routeTrackId` FROM `route_track_coordinate` WHERE `routeTrackId` IN (");
    final int _inputSize = _map.size();
    // Adds one comma-separated ? per key. For example, three tracks give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    // Binds the keys in the map's key order from parameter 1 on, one for each placeholder.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    try {
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "routeTrackId");
      // Returns if the result has no routeTrackId column. The finally below still closes the
      // statement.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed indexes follow the column order written in the SELECT above, so they need no
      // lookup.
      final int _columnIndexOfId = 0;
      final int _columnIndexOfLatitude = 1;
      final int _columnIndexOfLongitude = 2;
      final int _columnIndexOfRouteTrackId = 3;
      // The SELECT has no ORDER BY, so each track's coordinates keep whatever order SQLite returns
      // them in.
      while (_stmt.step()) {
        final long _tmpKey;
        _tmpKey = _stmt.getLong(_itemKeyIndex);
        final ArrayList<RouteTrackCoordinatesEntity> _tmpRelation = _map.get(_tmpKey);
        // A row whose track id has no list in the map is skipped rather than creating a new entry.
        if (_tmpRelation != null) {
          final RouteTrackCoordinatesEntity _item_1;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final double _tmpLatitude;
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude);
          final double _tmpLongitude;
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude);
          final long _tmpRouteTrackId;
          _tmpRouteTrackId = _stmt.getLong(_columnIndexOfRouteTrackId);
          _item_1 = new RouteTrackCoordinatesEntity(_tmpId, _tmpLatitude, _tmpLongitude, _tmpRouteTrackId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }
}
