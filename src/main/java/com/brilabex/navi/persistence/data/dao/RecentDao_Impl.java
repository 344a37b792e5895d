/*
 * The Room implementation of RecentDao, written by hand in the form Room 2.8's processor gives it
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
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;
import com.brilabex.navi.persistence.data.entities.AddressEntity;
import com.brilabex.navi.persistence.data.entities.CoordinatesEntity;
import com.brilabex.navi.persistence.data.entities.RecentEntity;
import io.reactivex.Flowable;
import io.reactivex.Single;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.reflect.KClass;

/**
 * Maps rows of the `recent` table to RecentEntity objects and back, running every query and write
 * through the RoomDatabase passed to the constructor. The constructor builds four statement
 * adapters, one for each write shape: an aborting insert, a replacing insert, a delete by id and
 * an update by id. Each write method hands its entity to one of these adapters inside a blocking
 * transaction. Each read method prepares its own SELECT, looks up column positions by name, then
 * steps through the rows and rebuilds each entity, including its flattened address and coordinate
 * parts. getAll returns a Flowable that re-runs its query whenever Room reports a change to
 * `recent`; every other read returns one result per call.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class RecentDao_Impl implements RecentDao {
  // Shared by every method. Each query and write borrows a connection from it through
  // DBUtil.performBlocking or RxRoom, so this class keeps no connection or statement open between
  // calls.
  private final RoomDatabase __db;

  // Used only by insertAll. Its INSERT OR ABORT makes a row whose key already exists fail the
  // statement instead of overwriting the stored row.
  private final EntityInsertAdapter<RecentEntity> __insertAdapterOfRecentEntity;

  // Used only by insert. It has the same column list and binding as the adapter above, but INSERT
  // OR REPLACE lets a new row displace an existing row with the same key.
  private final EntityInsertAdapter<RecentEntity> __insertAdapterOfRecentEntity_1;

  // Used only by delete. It binds just the entity's id, so no other field affects which row is
  // removed.
  private final EntityDeleteOrUpdateAdapter<RecentEntity> __deleteAdapterOfRecentEntity;

  // Used only by update. It binds every column and then the id a second time for the WHERE clause.
  private final EntityDeleteOrUpdateAdapter<RecentEntity> __updateAdapterOfRecentEntity;

  // Builds the four adapters once per DAO. Each adapter supplies its SQL through createQuery and
  // fills the ? slots through bind, so the slot numbers used in bind must match the column order
  // written in that SQL.
  public RecentDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfRecentEntity = new EntityInsertAdapter<RecentEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // The 13 listed columns and the 13 placeholders line up one to one, so bind must fill
        // slots 1 to 13 in exactly this order. nullif(?, 0) turns a bound id of 0 into NULL: an
        // unsaved entity with id 0 does not write a literal 0 key, while id 7 is written as 7.
        return "INSERT OR ABORT INTO `recent` (`id`,`poiName`,`poiCategory`,`isFavorite`,`isContact`,`timestamp`,`address_street`,`address_city`,`address_iso`,`address_number`,`address_zipCode`,`latitude`,`longitude`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final RecentEntity entity) {
        // The id is bound as it is; the 0-to-NULL step happens in the SQL through nullif, not
        // here.
        statement.bindLong(1, entity.getId());
        // A null poiName is stored as SQL NULL, and the read methods turn NULL back into null, so
        // the value survives a round trip.
        if (entity.getPoiName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getPoiName());
        }
        // Unlike poiName, poiCategory has no NULL branch, so callers are expected to set a
        // category before inserting.
        statement.bindText(3, entity.getPoiCategory());
        // Booleans are stored as integers, with true as 1 and false as 0. The read methods treat
        // any non-zero value as true.
        final int _tmp_4 = entity.isFavorite() ? 1 : 0;
        statement.bindLong(4, _tmp_4);
        final int _tmp_5 = entity.isContact() ? 1 : 0;
        statement.bindLong(5, _tmp_5);
        // The list queries sort on this value with ORDER BY timestamp DESC, so it decides where
        // the row appears in getAll, getPaged and getPage.
        statement.bindLong(6, entity.getTimestamp());
        // The embedded address is spread over columns 7 to 11. Each non-null address field is
        // written on its own, and a null field becomes NULL in its column.
        final AddressEntity _tmpAddress = entity.getAddress();
        if (_tmpAddress != null) {
          if (_tmpAddress.getStreet() == null) {
            statement.bindNull(7);
          } else {
            statement.bindText(7, _tmpAddress.getStreet());
          }
          if (_tmpAddress.getCity() == null) {
            statement.bindNull(8);
          } else {
            statement.bindText(8, _tmpAddress.getCity());
          }
          if (_tmpAddress.getIso() == null) {
            statement.bindNull(9);
          } else {
            statement.bindText(9, _tmpAddress.getIso());
          }
          if (_tmpAddress.getNumber() == null) {
            statement.bindNull(10);
          } else {
            statement.bindText(10, _tmpAddress.getNumber());
          }
          if (_tmpAddress.getZipCode() == null) {
            statement.bindNull(11);
          } else {
            statement.bindText(11, _tmpAddress.getZipCode());
          }
        } else {
          // A missing address writes NULL into all five address columns. The read methods later
          // see exactly this all-NULL pattern and rebuild the address as null.
          statement.bindNull(7);
          statement.bindNull(8);
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
        }
        // Coordinates take columns 12 and 13. A null coordinates object writes NULL into both,
        // which is the one case the read methods turn back into null coordinates.
        final CoordinatesEntity _tmpCoordinates = entity.getCoordinates();
        if (_tmpCoordinates != null) {
          statement.bindDouble(12, _tmpCoordinates.getLatitude());
          statement.bindDouble(13, _tmpCoordinates.getLongitude());
        } else {
          statement.bindNull(12);
          statement.bindNull(13);
        }
      }
    };
    // Binds exactly as the first adapter does; only the conflict clause in its SQL differs. A
    // change to the column list therefore has to be made in both insert adapters and in the update
    // adapter.
    this.__insertAdapterOfRecentEntity_1 = new EntityInsertAdapter<RecentEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR REPLACE, SQLite deletes an existing row that clashes on a unique key and then
        // inserts this one. For example, inserting a recent with id 5 when row 5 exists overwrites
        // row 5 with the new values in full.
        return "INSERT OR REPLACE INTO `recent` (`id`,`poiName`,`poiCategory`,`isFavorite`,`isContact`,`timestamp`,`address_street`,`address_city`,`address_iso`,`address_number`,`address_zipCode`,`latitude`,`longitude`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final RecentEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getPoiName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getPoiName());
        }
        statement.bindText(3, entity.getPoiCategory());
        final int _tmp_4 = entity.isFavorite() ? 1 : 0;
        statement.bindLong(4, _tmp_4);
        final int _tmp_5 = entity.isContact() ? 1 : 0;
        statement.bindLong(5, _tmp_5);
        statement.bindLong(6, entity.getTimestamp());
        // A null address or null coordinates are written as all-NULL columns, just as in the
        // aborting adapter, so both insert paths store identical rows.
        final AddressEntity _tmpAddress = entity.getAddress();
        if (_tmpAddress != null) {
          if (_tmpAddress.getStreet() == null) {
            statement.bindNull(7);
          } else {
            statement.bindText(7, _tmpAddress.getStreet());
          }
          if (_tmpAddress.getCity() == null) {
            statement.bindNull(8);
          } else {
            statement.bindText(8, _tmpAddress.getCity());
          }
          if (_tmpAddress.getIso() == null) {
            statement.bindNull(9);
          } else {
            statement.bindText(9, _tmpAddress.getIso());
          }
          if (_tmpAddress.getNumber() == null) {
            statement.bindNull(10);
          } else {
            statement.bindText(10, _tmpAddress.getNumber());
          }
          if (_tmpAddress.getZipCode() == null) {
            statement.bindNull(11);
          } else {
            statement.bindText(11, _tmpAddress.getZipCode());
          }
        } else {
          statement.bindNull(7);
          statement.bindNull(8);
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
        }
        final CoordinatesEntity _tmpCoordinates = entity.getCoordinates();
        if (_tmpCoordinates != null) {
          statement.bindDouble(12, _tmpCoordinates.getLatitude());
          statement.bindDouble(13, _tmpCoordinates.getLongitude());
        } else {
          statement.bindNull(12);
          statement.bindNull(13);
        }
      }
    };
    this.__deleteAdapterOfRecentEntity = new EntityDeleteOrUpdateAdapter<RecentEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Rows are matched on id alone. An entity carrying only the right id is enough to delete a
        // row, and an id with no matching row removes nothing.
        return "DELETE FROM `recent` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final RecentEntity entity) {
        // The single slot is the WHERE id; none of the entity's other getters are called.
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfRecentEntity = new EntityDeleteOrUpdateAdapter<RecentEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Both SET `id` and WHERE `id` receive the entity's id, so the row keeps its key. OR ABORT
        // makes any constraint failure end the statement with an error, and the stored row stays
        // unchanged.
        return "UPDATE OR ABORT `recent` SET `id` = ?,`poiName` = ?,`poiCategory` = ?,`isFavorite` = ?,`isContact` = ?,`timestamp` = ?,`address_street` = ?,`address_city` = ?,`address_iso` = ?,`address_number` = ?,`address_zipCode` = ?,`latitude` = ?,`longitude` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final RecentEntity entity) {
        // Slots 1 to 13 are filled exactly as in the insert adapters. Slot 14, at the end of this
        // method, belongs to the WHERE clause.
        statement.bindLong(1, entity.getId());
        if (entity.getPoiName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getPoiName());
        }
        statement.bindText(3, entity.getPoiCategory());
        final int _tmp_4 = entity.isFavorite() ? 1 : 0;
        statement.bindLong(4, _tmp_4);
        final int _tmp_5 = entity.isContact() ? 1 : 0;
        statement.bindLong(5, _tmp_5);
        statement.bindLong(6, entity.getTimestamp());
        final AddressEntity _tmpAddress = entity.getAddress();
        if (_tmpAddress != null) {
          if (_tmpAddress.getStreet() == null) {
            statement.bindNull(7);
          } else {
            statement.bindText(7, _tmpAddress.getStreet());
          }
          if (_tmpAddress.getCity() == null) {
            statement.bindNull(8);
          } else {
            statement.bindText(8, _tmpAddress.getCity());
          }
          if (_tmpAddress.getIso() == null) {
            statement.bindNull(9);
          } else {
            statement.bindText(9, _tmpAddress.getIso());
          }
          if (_tmpAddress.getNumber() == null) {
            statement.bindNull(10);
          } else {
            statement.bindText(10, _tmpAddress.getNumber());
          }
          if (_tmpAddress.getZipCode() == null) {
            statement.bindNull(11);
          } else {
            statement.bindText(11, _tmpAddress.getZipCode());
          }
        } else {
          statement.bindNull(7);
          statement.bindNull(8);
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
        }
        final CoordinatesEntity _tmpCoordinates = entity.getCoordinates();
        if (_tmpCoordinates != null) {
          statement.bindDouble(12, _tmpCoordinates.getLatitude());
          statement.bindDouble(13, _tmpCoordinates.getLongitude());
        } else {
          statement.bindNull(12);
          statement.bindNull(13);
        }
        // Slot 14 selects the row to change. An entity whose id matches no row updates nothing and
        // raises no error.
        statement.bindLong(14, entity.getId());
      }
    };
  }

  @Override
  public Flowable<List<RecentEntity>> getAll() {
    // Newest first: a recent with timestamp 2000 comes before one with 1000. Rows with equal
    // timestamps have no defined order relative to each other.
    final String _sql = "SELECT * FROM recent ORDER BY timestamp DESC";
    // Watches the `recent` table. Each insert, update or delete on it makes the Flowable run this
    // lambda again and emit a fresh list. The false argument runs the query outside a transaction.
    return RxRoom.createFlowable(__db, false, new String[] {"recent"}, (_connection) -> {
      // The statement is prepared anew on each run and closed in the finally block, even when
      // building a row throws.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once, before the first row, so the loop reads by
        // index. A column missing from the result makes getColumnIndexOrThrow throw before any row
        // is read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfPoiName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "poiName");
        final int _columnIndexOfPoiCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "poiCategory");
        final int _columnIndexOfIsFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFavorite");
        final int _columnIndexOfIsContact = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isContact");
        final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
        final int _columnIndexOfAddressStreet = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_street");
        final int _columnIndexOfAddressCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_city");
        final int _columnIndexOfAddressIso = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_iso");
        final int _columnIndexOfAddressNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_number");
        final int _columnIndexOfAddressZipCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_zipCode");
        final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        // An empty table yields an empty list, never null, so subscribers can iterate the list
        // without a null check.
        final List<RecentEntity> _result = new ArrayList<RecentEntity>();
        // step moves to the next row and returns false after the last row, which ends the loop.
        while (_stmt.step()) {
          final RecentEntity _item;
          _item = new RecentEntity();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item.setId(_tmpId);
          final String _tmpPoiName;
          if (_stmt.isNull(_columnIndexOfPoiName)) {
            _tmpPoiName = null;
          } else {
            _tmpPoiName = _stmt.getText(_columnIndexOfPoiName);
          }
          _item.setPoiName(_tmpPoiName);
          final String _tmpPoiCategory;
          _tmpPoiCategory = _stmt.getText(_columnIndexOfPoiCategory);
          _item.setPoiCategory(_tmpPoiCategory);
          final boolean _tmpIsFavorite;
          final int _tmp_isFavorite;
          // The stored 0 or 1 is narrowed to int and compared with 0: 1 gives true and 0 gives
          // false.
          _tmp_isFavorite = (int) (_stmt.getLong(_columnIndexOfIsFavorite));
          _tmpIsFavorite = _tmp_isFavorite != 0;
          _item.setFavorite(_tmpIsFavorite);
          final boolean _tmpIsContact;
          final int _tmp_isContact;
          _tmp_isContact = (int) (_stmt.getLong(_columnIndexOfIsContact));
          _tmpIsContact = _tmp_isContact != 0;
          _item.setContact(_tmpIsContact);
          final long _tmpTimestamp;
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
          _item.setTimestamp(_tmpTimestamp);
          final AddressEntity _tmpAddress;
          // An address is built only when at least one of its five columns is non-NULL. A row with
          // all five NULL, which is what a null address writes, gets a null address. An address
          // object whose fields were all null is therefore also read back as null.
          if (!(_stmt.isNull(_columnIndexOfAddressStreet) && _stmt.isNull(_columnIndexOfAddressCity) && _stmt.isNull(_columnIndexOfAddressIso) && _stmt.isNull(_columnIndexOfAddressNumber) && _stmt.isNull(_columnIndexOfAddressZipCode))) {
            _tmpAddress = new AddressEntity();
            final String _tmpAddressStreet;
            // Inside an address that is present, each field keeps its own NULL. For example,
            // street NULL with city set gives an AddressEntity whose street is null and whose city
            // is filled.
            if (_stmt.isNull(_columnIndexOfAddressStreet)) {
              _tmpAddressStreet = null;
            } else {
              _tmpAddressStreet = _stmt.getText(_columnIndexOfAddressStreet);
            }
            _tmpAddress.setStreet(_tmpAddressStreet);
            final String _tmpAddressCity;
            if (_stmt.isNull(_columnIndexOfAddressCity)) {
              _tmpAddressCity = null;
            } else {
              _tmpAddressCity = _stmt.getText(_columnIndexOfAddressCity);
            }
            _tmpAddress.setCity(_tmpAddressCity);
            final String _tmpAddressIso;
            if (_stmt.isNull(_columnIndexOfAddressIso)) {
              _tmpAddressIso = null;
            } else {
              _tmpAddressIso = _stmt.getText(_columnIndexOfAddressIso);
            }
            _tmpAddress.setIso(_tmpAddressIso);
            final String _tmpAddressNumber;
            if (_stmt.isNull(_columnIndexOfAddressNumber)) {
              _tmpAddressNumber = null;
            } else {
              _tmpAddressNumber = _stmt.getText(_columnIndexOfAddressNumber);
            }
            _tmpAddress.setNumber(_tmpAddressNumber);
            final String _tmpAddressZipCode;
            if (_stmt.isNull(_columnIndexOfAddressZipCode)) {
              _tmpAddressZipCode = null;
            } else {
              _tmpAddressZipCode = _stmt.getText(_columnIndexOfAddressZipCode);
            }
            _tmpAddress.setZipCode(_tmpAddressZipCode);
          } else {
            _tmpAddress = null;
          }
          _item.setAddress(_tmpAddress);
          final CoordinatesEntity _tmpCoordinates;
          // Coordinates are rebuilt when latitude or longitude is non-NULL. Both NULL, as written
          // for null coordinates, gives null.
          if (!(_stmt.isNull(_columnIndexOfLatitude) && _stmt.isNull(_columnIndexOfLongitude))) {
            _tmpCoordinates = new CoordinatesEntity();
            final double _tmpCoordinatesLatitude;
            _tmpCoordinatesLatitude = _stmt.getDouble(_columnIndexOfLatitude);
            _tmpCoordinates.setLatitude(_tmpCoordinatesLatitude);
            final double _tmpCoordinatesLongitude;
            _tmpCoordinatesLongitude = _stmt.getDouble(_columnIndexOfLongitude);
            _tmpCoordinates.setLongitude(_tmpCoordinatesLongitude);
          } else {
            _tmpCoordinates = null;
          }
          _item.setCoordinates(_tmpCoordinates);
          _result.add(_item);
        }
        // This list is what the Flowable emits for this run; the next change to `recent` produces
        // a new list rather than updating this one.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<RecentEntity> getPaged(final int startPos, final int count) {
    // In this SQL the first ? is LIMIT and the second is OFFSET, so count is bound before startPos
    // even though the parameters arrive in the other order. For example, startPos 20 with count 10
    // returns the 21st to 30th newest rows.
    final String _sql = "SELECT * FROM recent ORDER BY timestamp DESC LIMIT ? OFFSET ?";
    // Blocks the calling thread until the list is built. The arguments ask for a read-only
    // connection (true) and no transaction (false).
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // In SQLite a negative LIMIT means no upper bound, so count -1 returns every row from
        // startPos onward.
        _stmt.bindLong(_argIndex, count);
        _argIndex = 2;
        // startPos counts rows skipped from the newest end, with 0 meaning the newest row.
        _stmt.bindLong(_argIndex, startPos);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfPoiName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "poiName");
        final int _columnIndexOfPoiCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "poiCategory");
        final int _columnIndexOfIsFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFavorite");
        final int _columnIndexOfIsContact = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isContact");
        final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
        final int _columnIndexOfAddressStreet = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_street");
        final int _columnIndexOfAddressCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_city");
        final int _columnIndexOfAddressIso = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_iso");
        final int _columnIndexOfAddressNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_number");
        final int _columnIndexOfAddressZipCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_zipCode");
        final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        // A startPos past the last row makes the first step return false, so the result is an
        // empty list.
        final List<RecentEntity> _result = new ArrayList<RecentEntity>();
        while (_stmt.step()) {
          final RecentEntity _item;
          _item = new RecentEntity();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item.setId(_tmpId);
          final String _tmpPoiName;
          if (_stmt.isNull(_columnIndexOfPoiName)) {
            _tmpPoiName = null;
          } else {
            _tmpPoiName = _stmt.getText(_columnIndexOfPoiName);
          }
          _item.setPoiName(_tmpPoiName);
          final String _tmpPoiCategory;
          _tmpPoiCategory = _stmt.getText(_columnIndexOfPoiCategory);
          _item.setPoiCategory(_tmpPoiCategory);
          final boolean _tmpIsFavorite;
          final int _tmp_isFavorite;
          _tmp_isFavorite = (int) (_stmt.getLong(_columnIndexOfIsFavorite));
          _tmpIsFavorite = _tmp_isFavorite != 0;
          // Rebuilds the entity with the same field rules as getAll, so a page and the Flowable
          // list describe the same row identically.
          _item.setFavorite(_tmpIsFavorite);
          final boolean _tmpIsContact;
          final int _tmp_isContact;
          _tmp_isContact = (int) (_stmt.getLong(_columnIndexOfIsContact));
          _tmpIsContact = _tmp_isContact != 0;
          _item.setContact(_tmpIsContact);
          final long _tmpTimestamp;
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
          _item.setTimestamp(_tmpTimestamp);
          final AddressEntity _tmpAddress;
          if (!(_stmt.isNull(_columnIndexOfAddressStreet) && _stmt.isNull(_columnIndexOfAddressCity) && _stmt.isNull(_columnIndexOfAddressIso) && _stmt.isNull(_columnIndexOfAddressNumber) && _stmt.isNull(_columnIndexOfAddressZipCode))) {
            _tmpAddress = new AddressEntity();
            final String _tmpAddressStreet;
            if (_stmt.isNull(_columnIndexOfAddressStreet)) {
              _tmpAddressStreet = null;
            } else {
              _tmpAddressStreet = _stmt.getText(_columnIndexOfAddressStreet);
            }
            _tmpAddress.setStreet(_tmpAddressStreet);
            final String _tmpAddressCity;
            if (_stmt.isNull(_columnIndexOfAddressCity)) {
              _tmpAddressCity = null;
            } else {
              _tmpAddressCity = _stmt.getText(_columnIndexOfAddressCity);
            }
            _tmpAddress.setCity(_tmpAddressCity);
            final String _tmpAddressIso;
            if (_stmt.isNull(_columnIndexOfAddressIso)) {
              _tmpAddressIso = null;
            } else {
              _tmpAddressIso = _stmt.getText(_columnIndexOfAddressIso);
            }
            _tmpAddress.setIso(_tmpAddressIso);
            final String _tmpAddressNumber;
            if (_stmt.isNull(_columnIndexOfAddressNumber)) {
              _tmpAddressNumber = null;
            } else {
              _tmpAddressNumber = _stmt.getText(_columnIndexOfAddressNumber);
            }
            _tmpAddress.setNumber(_tmpAddressNumber);
            final String _tmpAddressZipCode;
            if (_stmt.isNull(_columnIndexOfAddressZipCode)) {
              _tmpAddressZipCode = null;
            } else {
              _tmpAddressZipCode = _stmt.getText(_columnIndexOfAddressZipCode);
            }
            _tmpAddress.setZipCode(_tmpAddressZipCode);
          } else {
            _tmpAddress = null;
          }
          _item.setAddress(_tmpAddress);
          final CoordinatesEntity _tmpCoordinates;
          if (!(_stmt.isNull(_columnIndexOfLatitude) && _stmt.isNull(_columnIndexOfLongitude))) {
            _tmpCoordinates = new CoordinatesEntity();
            final double _tmpCoordinatesLatitude;
            _tmpCoordinatesLatitude = _stmt.getDouble(_columnIndexOfLatitude);
            _tmpCoordinates.setLatitude(_tmpCoordinatesLatitude);
            final double _tmpCoordinatesLongitude;
            _tmpCoordinatesLongitude = _stmt.getDouble(_columnIndexOfLongitude);
            _tmpCoordinates.setLongitude(_tmpCoordinatesLongitude);
          } else {
            _tmpCoordinates = null;
          }
          _item.setCoordinates(_tmpCoordinates);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<RecentEntity> getPage(final int page, final int countForPage) {
    // Pages are numbered from 1: OFFSET is (page - 1) * countForPage. Page 1 starts at the newest
    // row; page 3 with countForPage 10 skips 20 rows and returns rows 21 to 30.
    final String _sql = "SELECT * FROM recent ORDER BY timestamp DESC LIMIT ? OFFSET (? - 1) * ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // countForPage fills both the LIMIT slot (1) and the multiplier slot (3), while page fills
        // slot 2. All three must be bound in this order to match the ? positions in the SQL.
        _stmt.bindLong(_argIndex, countForPage);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, page);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, countForPage);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfPoiName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "poiName");
        final int _columnIndexOfPoiCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "poiCategory");
        final int _columnIndexOfIsFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFavorite");
        final int _columnIndexOfIsContact = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isContact");
        final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
        final int _columnIndexOfAddressStreet = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_street");
        final int _columnIndexOfAddressCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_city");
        final int _columnIndexOfAddressIso = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_iso");
        final int _columnIndexOfAddressNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_number");
        final int _columnIndexOfAddressZipCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_zipCode");
        final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        // A last page with fewer rows than countForPage simply gives a shorter list, and a page
        // beyond the end gives an empty one.
        final List<RecentEntity> _result = new ArrayList<RecentEntity>();
        while (_stmt.step()) {
          final RecentEntity _item;
          _item = new RecentEntity();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item.setId(_tmpId);
          final String _tmpPoiName;
          if (_stmt.isNull(_columnIndexOfPoiName)) {
            _tmpPoiName = null;
          } else {
            _tmpPoiName = _stmt.getText(_columnIndexOfPoiName);
          }
          _item.setPoiName(_tmpPoiName);
          final String _tmpPoiCategory;
          _tmpPoiCategory = _stmt.getText(_columnIndexOfPoiCategory);
          _item.setPoiCategory(_tmpPoiCategory);
          final boolean _tmpIsFavorite;
          final int _tmp_isFavorite;
          _tmp_isFavorite = (int) (_stmt.getLong(_columnIndexOfIsFavorite));
          _tmpIsFavorite = _tmp_isFavorite != 0;
          _item.setFavorite(_tmpIsFavorite);
          final boolean _tmpIsContact;
          final int _tmp_isContact;
          _tmp_isContact = (int) (_stmt.getLong(_columnIndexOfIsContact));
          _tmpIsContact = _tmp_isContact != 0;
          _item.setContact(_tmpIsContact);
          final long _tmpTimestamp;
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
          _item.setTimestamp(_tmpTimestamp);
          final AddressEntity _tmpAddress;
          if (!(_stmt.isNull(_columnIndexOfAddressStreet) && _stmt.isNull(_columnIndexOfAddressCity) && _stmt.isNull(_columnIndexOfAddressIso) && _stmt.isNull(_columnIndexOfAddressNumber) && _stmt.isNull(_columnIndexOfAddressZipCode))) {
            _tmpAddress = new AddressEntity();
            final String _tmpAddressStreet;
            if (_stmt.isNull(_columnIndexOfAddressStreet)) {
              _tmpAddressStreet = null;
            } else {
              _tmpAddressStreet = _stmt.getText(_columnIndexOfAddressStreet);
            }
            _tmpAddress.setStreet(_tmpAddressStreet);
            final String _tmpAddressCity;
            if (_stmt.isNull(_columnIndexOfAddressCity)) {
              _tmpAddressCity = null;
            } else {
              _tmpAddressCity = _stmt.getText(_columnIndexOfAddressCity);
            }
            _tmpAddress.setCity(_tmpAddressCity);
            final String _tmpAddressIso;
            if (_stmt.isNull(_columnIndexOfAddressIso)) {
              _tmpAddressIso = null;
            } else {
              _tmpAddressIso = _stmt.getText(_columnIndexOfAddressIso);
            }
            _tmpAddress.setIso(_tmpAddressIso);
            final String _tmpAddressNumber;
            if (_stmt.isNull(_columnIndexOfAddressNumber)) {
              _tmpAddressNumber = null;
            } else {
              _tmpAddressNumber = _stmt.getText(_columnIndexOfAddressNumber);
            }
            _tmpAddress.setNumber(_tmpAddressNumber);
            final String _tmpAddressZipCode;
            if (_stmt.isNull(_columnIndexOfAddressZipCode)) {
              _tmpAddressZipCode = null;
            } else {
              _tmpAddressZipCode = _stmt.getText(_columnIndexOfAddressZipCode);
            }
            _tmpAddress.setZipCode(_tmpAddressZipCode);
          } else {
            _tmpAddress = null;
          }
          _item.setAddress(_tmpAddress);
          final CoordinatesEntity _tmpCoordinates;
          if (!(_stmt.isNull(_columnIndexOfLatitude) && _stmt.isNull(_columnIndexOfLongitude))) {
            _tmpCoordinates = new CoordinatesEntity();
            final double _tmpCoordinatesLatitude;
            _tmpCoordinatesLatitude = _stmt.getDouble(_columnIndexOfLatitude);
            _tmpCoordinates.setLatitude(_tmpCoordinatesLatitude);
            final double _tmpCoordinatesLongitude;
            _tmpCoordinatesLongitude = _stmt.getDouble(_columnIndexOfLongitude);
            _tmpCoordinates.setLongitude(_tmpCoordinatesLongitude);
          } else {
            _tmpCoordinates = null;
          }
          _item.setCoordinates(_tmpCoordinates);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<RecentEntity> loadAllByIds(final int[] recentIds) {
    // The SQL depends on how many ids are given, so it is built on every call with one ? per id
    // inside IN (...).
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM recent WHERE id IN (");
    // A null array throws here, before any SQL is built or run.
    final int _inputSize = recentIds.length;
    // For example, recentIds {4, 9, 2} gives SELECT * FROM recent WHERE id IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The SQL string is finished before the lambda runs, so the lambda only binds values and steps
    // through the rows.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Binds the ids in array order to slots 1 to n, widening each int to long.
        for (int _item : recentIds) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfPoiName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "poiName");
        final int _columnIndexOfPoiCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "poiCategory");
        final int _columnIndexOfIsFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFavorite");
        final int _columnIndexOfIsContact = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isContact");
        final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
        final int _columnIndexOfAddressStreet = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_street");
        final int _columnIndexOfAddressCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_city");
        final int _columnIndexOfAddressIso = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_iso");
        final int _columnIndexOfAddressNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_number");
        final int _columnIndexOfAddressZipCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_zipCode");
        final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        // There is no ORDER BY, so the result order is not tied to the order of recentIds. Ids
        // with no row are simply absent, and an id repeated in the array still yields its row
        // once.
        final List<RecentEntity> _result = new ArrayList<RecentEntity>();
        while (_stmt.step()) {
          final RecentEntity _item;
          _item = new RecentEntity();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item.setId(_tmpId);
          final String _tmpPoiName;
          if (_stmt.isNull(_columnIndexOfPoiName)) {
            _tmpPoiName = null;
          } else {
            _tmpPoiName = _stmt.getText(_columnIndexOfPoiName);
          }
          _item.setPoiName(_tmpPoiName);
          final String _tmpPoiCategory;
          _tmpPoiCategory = _stmt.getText(_columnIndexOfPoiCategory);
          _item.setPoiCategory(_tmpPoiCategory);
          final boolean _tmpIsFavorite;
          final int _tmp_isFavorite;
          _tmp_isFavorite = (int) (_stmt.getLong(_columnIndexOfIsFavorite));
          _tmpIsFavorite = _tmp_isFavorite != 0;
          _item.setFavorite(_tmpIsFavorite);
          final boolean _tmpIsContact;
          final int _tmp_isContact;
          _tmp_isContact = (int) (_stmt.getLong(_columnIndexOfIsContact));
          _tmpIsContact = _tmp_isContact != 0;
          _item.setContact(_tmpIsContact);
          final long _tmpTimestamp;
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
          _item.setTimestamp(_tmpTimestamp);
          final AddressEntity _tmpAddress;
          if (!(_stmt.isNull(_columnIndexOfAddressStreet) && _stmt.isNull(_columnIndexOfAddressCity) && _stmt.isNull(_columnIndexOfAddressIso) && _stmt.isNull(_columnIndexOfAddressNumber) && _stmt.isNull(_columnIndexOfAddressZipCode))) {
            _tmpAddress = new AddressEntity();
            final String _tmpAddressStreet;
            if (_stmt.isNull(_columnIndexOfAddressStreet)) {
              _tmpAddressStreet = null;
            } else {
              _tmpAddressStreet = _stmt.getText(_columnIndexOfAddressStreet);
            }
            _tmpAddress.setStreet(_tmpAddressStreet);
            final String _tmpAddressCity;
            if (_stmt.isNull(_columnIndexOfAddressCity)) {
              _tmpAddressCity = null;
            } else {
              _tmpAddressCity = _stmt.getText(_columnIndexOfAddressCity);
            }
            _tmpAddress.setCity(_tmpAddressCity);
            final String _tmpAddressIso;
            if (_stmt.isNull(_columnIndexOfAddressIso)) {
              _tmpAddressIso = null;
            } else {
              _tmpAddressIso = _stmt.getText(_columnIndexOfAddressIso);
            }
            _tmpAddress.setIso(_tmpAddressIso);
            final String _tmpAddressNumber;
            if (_stmt.isNull(_columnIndexOfAddressNumber)) {
              _tmpAddressNumber = null;
            } else {
              _tmpAddressNumber = _stmt.getText(_columnIndexOfAddressNumber);
            }
            _tmpAddress.setNumber(_tmpAddressNumber);
            final String _tmpAddressZipCode;
            if (_stmt.isNull(_columnIndexOfAddressZipCode)) {
              _tmpAddressZipCode = null;
            } else {
              _tmpAddressZipCode = _stmt.getText(_columnIndexOfAddressZipCode);
            }
            _tmpAddress.setZipCode(_tmpAddressZipCode);
          } else {
            _tmpAddress = null;
          }
          _item.setAddress(_tmpAddress);
          final CoordinatesEntity _tmpCoordinates;
          if (!(_stmt.isNull(_columnIndexOfLatitude) && _stmt.isNull(_columnIndexOfLongitude))) {
            _tmpCoordinates = new CoordinatesEntity();
            final double _tmpCoordinatesLatitude;
            _tmpCoordinatesLatitude = _stmt.getDouble(_columnIndexOfLatitude);
            _tmpCoordinates.setLatitude(_tmpCoordinatesLatitude);
            final double _tmpCoordinatesLongitude;
            _tmpCoordinatesLongitude = _stmt.getDouble(_columnIndexOfLongitude);
            _tmpCoordinates.setLongitude(_tmpCoordinatesLongitude);
          } else {
            _tmpCoordinates = null;
          }
          _item.setCoordinates(_tmpCoordinates);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public RecentEntity findById(final int id) {
    // The int parameter is widened to long when bound, matching how the id column is read with
    // getLong.
    final String _sql = "SELECT * FROM recent WHERE id = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfPoiName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "poiName");
        final int _columnIndexOfPoiCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "poiCategory");
        final int _columnIndexOfIsFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFavorite");
        final int _columnIndexOfIsContact = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isContact");
        final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
        final int _columnIndexOfAddressStreet = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_street");
        final int _columnIndexOfAddressCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_city");
        final int _columnIndexOfAddressIso = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_iso");
        final int _columnIndexOfAddressNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_number");
        final int _columnIndexOfAddressZipCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_zipCode");
        final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        // Holds either the one mapped row or null; it is assigned on exactly one branch below.
        final RecentEntity _result;
        // Only the first row is read. With no match, step returns false and the method returns
        // null, so callers must handle a null result.
        if (_stmt.step()) {
          _result = new RecentEntity();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _result.setId(_tmpId);
          final String _tmpPoiName;
          if (_stmt.isNull(_columnIndexOfPoiName)) {
            _tmpPoiName = null;
          } else {
            _tmpPoiName = _stmt.getText(_columnIndexOfPoiName);
          }
          _result.setPoiName(_tmpPoiName);
          final String _tmpPoiCategory;
          _tmpPoiCategory = _stmt.getText(_columnIndexOfPoiCategory);
          _result.setPoiCategory(_tmpPoiCategory);
          final boolean _tmpIsFavorite;
          final int _tmp_isFavorite;
          _tmp_isFavorite = (int) (_stmt.getLong(_columnIndexOfIsFavorite));
          _tmpIsFavorite = _tmp_isFavorite != 0;
          _result.setFavorite(_tmpIsFavorite);
          final boolean _tmpIsContact;
          final int _tmp_isContact;
          _tmp_isContact = (int) (_stmt.getLong(_columnIndexOfIsContact));
          _tmpIsContact = _tmp_isContact != 0;
          _result.setContact(_tmpIsContact);
          final long _tmpTimestamp;
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
          _result.setTimestamp(_tmpTimestamp);
          final AddressEntity _tmpAddress;
          if (!(_stmt.isNull(_columnIndexOfAddressStreet) && _stmt.isNull(_columnIndexOfAddressCity) && _stmt.isNull(_columnIndexOfAddressIso) && _stmt.isNull(_columnIndexOfAddressNumber) && _stmt.isNull(_columnIndexOfAddressZipCode))) {
            _tmpAddress = new AddressEntity();
            final String _tmpAddressStreet;
            if (_stmt.isNull(_columnIndexOfAddressStreet)) {
              _tmpAddressStreet = null;
            } else {
              _tmpAddressStreet = _stmt.getText(_columnIndexOfAddressStreet);
            }
            _tmpAddress.setStreet(_tmpAddressStreet);
            final String _tmpAddressCity;
            if (_stmt.isNull(_columnIndexOfAddressCity)) {
              _tmpAddressCity = null;
            } else {
              _tmpAddressCity = _stmt.getText(_columnIndexOfAddressCity);
            }
            _tmpAddress.setCity(_tmpAddressCity);
            final String _tmpAddressIso;
            if (_stmt.isNull(_columnIndexOfAddressIso)) {
              _tmpAddressIso = null;
            } else {
              _tmpAddressIso = _stmt.getText(_columnIndexOfAddressIso);
            }
            _tmpAddress.setIso(_tmpAddressIso);
            final String _tmpAddressNumber;
            if (_stmt.isNull(_columnIndexOfAddressNumber)) {
              _tmpAddressNumber = null;
            } else {
              _tmpAddressNumber = _stmt.getText(_columnIndexOfAddressNumber);
            }
            _tmpAddress.setNumber(_tmpAddressNumber);
            final String _tmpAddressZipCode;
            if (_stmt.isNull(_columnIndexOfAddressZipCode)) {
              _tmpAddressZipCode = null;
            } else {
              _tmpAddressZipCode = _stmt.getText(_columnIndexOfAddressZipCode);
            }
            _tmpAddress.setZipCode(_tmpAddressZipCode);
          } else {
            _tmpAddress = null;
          }
          _result.setAddress(_tmpAddress);
          final CoordinatesEntity _tmpCoordinates;
          if (!(_stmt.isNull(_columnIndexOfLatitude) && _stmt.isNull(_columnIndexOfLongitude))) {
            _tmpCoordinates = new CoordinatesEntity();
            final double _tmpCoordinatesLatitude;
            _tmpCoordinatesLatitude = _stmt.getDouble(_columnIndexOfLatitude);
            _tmpCoordinates.setLatitude(_tmpCoordinatesLatitude);
            final double _tmpCoordinatesLongitude;
            _tmpCoordinatesLongitude = _stmt.getDouble(_columnIndexOfLongitude);
            _tmpCoordinates.setLongitude(_tmpCoordinatesLongitude);
          } else {
            _tmpCoordinates = null;
          }
          _result.setCoordinates(_tmpCoordinates);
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
  public Single<List<RecentEntity>> findByPoiCategoryAndCoordinates(final String poiCategory, final double latitude, final double longitude) {
    // Matches all three values by exact equality, so the coordinates must be the very doubles that
    // were stored: 52.5 matches only 52.5, not 52.50001. Rows whose latitude or longitude is NULL
    // never match, since NULL = ? is not true in SQL.
    final String _sql = "SELECT * FROM recent WHERE poiCategory = ? AND latitude = ? AND longitude = ?";
    // The Single emits one list per subscription, which is empty when nothing matches. The flags
    // ask for a read-only connection without a transaction, and unlike getAll it does not re-emit
    // on later changes.
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The category is bound as text, the coordinates as doubles, matching the types the insert
        // adapters wrote.
        _stmt.bindText(_argIndex, poiCategory);
        _argIndex = 2;
        _stmt.bindDouble(_argIndex, latitude);
        _argIndex = 3;
        _stmt.bindDouble(_argIndex, longitude);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfPoiName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "poiName");
        final int _columnIndexOfPoiCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "poiCategory");
        final int _columnIndexOfIsFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFavorite");
        final int _columnIndexOfIsContact = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isContact");
        final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
        final int _columnIndexOfAddressStreet = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_street");
        final int _columnIndexOfAddressCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_city");
        final int _columnIndexOfAddressIso = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_iso");
        final int _columnIndexOfAddressNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_number");
        final int _columnIndexOfAddressZipCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_zipCode");
        final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        final List<RecentEntity> _result = new ArrayList<RecentEntity>();
        while (_stmt.step()) {
          final RecentEntity _item;
          _item = new RecentEntity();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item.setId(_tmpId);
          final String _tmpPoiName;
          if (_stmt.isNull(_columnIndexOfPoiName)) {
            _tmpPoiName = null;
          } else {
            _tmpPoiName = _stmt.getText(_columnIndexOfPoiName);
          }
          _item.setPoiName(_tmpPoiName);
          final String _tmpPoiCategory;
          _tmpPoiCategory = _stmt.getText(_columnIndexOfPoiCategory);
          _item.setPoiCategory(_tmpPoiCategory);
          final boolean _tmpIsFavorite;
          final int _tmp_isFavorite;
          _tmp_isFavorite = (int) (_stmt.getLong(_columnIndexOfIsFavorite));
          _tmpIsFavorite = _tmp_isFavorite != 0;
          _item.setFavorite(_tmpIsFavorite);
          final boolean _tmpIsContact;
          final int _tmp_isContact;
          _tmp_isContact = (int) (_stmt.getLong(_columnIndexOfIsContact));
          _tmpIsContact = _tmp_isContact != 0;
          _item.setContact(_tmpIsContact);
          final long _tmpTimestamp;
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
          _item.setTimestamp(_tmpTimestamp);
          final AddressEntity _tmpAddress;
          if (!(_stmt.isNull(_columnIndexOfAddressStreet) && _stmt.isNull(_columnIndexOfAddressCity) && _stmt.isNull(_columnIndexOfAddressIso) && _stmt.isNull(_columnIndexOfAddressNumber) && _stmt.isNull(_columnIndexOfAddressZipCode))) {
            _tmpAddress = new AddressEntity();
            final String _tmpAddressStreet;
            if (_stmt.isNull(_columnIndexOfAddressStreet)) {
              _tmpAddressStreet = null;
            } else {
              _tmpAddressStreet = _stmt.getText(_columnIndexOfAddressStreet);
            }
            _tmpAddress.setStreet(_tmpAddressStreet);
            final String _tmpAddressCity;
            if (_stmt.isNull(_columnIndexOfAddressCity)) {
              _tmpAddressCity = null;
            } else {
              _tmpAddressCity = _stmt.getText(_columnIndexOfAddressCity);
            }
            _tmpAddress.setCity(_tmpAddressCity);
            final String _tmpAddressIso;
            if (_stmt.isNull(_columnIndexOfAddressIso)) {
              _tmpAddressIso = null;
            } else {
              _tmpAddressIso = _stmt.getText(_columnIndexOfAddressIso);
            }
            _tmpAddress.setIso(_tmpAddressIso);
            final String _tmpAddressNumber;
            if (_stmt.isNull(_columnIndexOfAddressNumber)) {
              _tmpAddressNumber = null;
            } else {
              _tmpAddressNumber = _stmt.getText(_columnIndexOfAddressNumber);
            }
            _tmpAddress.setNumber(_tmpAddressNumber);
            final String _tmpAddressZipCode;
            if (_stmt.isNull(_columnIndexOfAddressZipCode)) {
              _tmpAddressZipCode = null;
            } else {
              _tmpAddressZipCode = _stmt.getText(_columnIndexOfAddressZipCode);
            }
            _tmpAddress.setZipCode(_tmpAddressZipCode);
          } else {
            _tmpAddress = null;
          }
          _item.setAddress(_tmpAddress);
          final CoordinatesEntity _tmpCoordinates;
          if (!(_stmt.isNull(_columnIndexOfLatitude) && _stmt.isNull(_columnIndexOfLongitude))) {
            _tmpCoordinates = new CoordinatesEntity();
            final double _tmpCoordinatesLatitude;
            _tmpCoordinatesLatitude = _stmt.getDouble(_columnIndexOfLatitude);
            _tmpCoordinates.setLatitude(_tmpCoordinatesLatitude);
            final double _tmpCoordinatesLongitude;
            _tmpCoordinatesLongitude = _stmt.getDouble(_columnIndexOfLongitude);
            _tmpCoordinates.setLongitude(_tmpCoordinatesLongitude);
          } else {
            _tmpCoordinates = null;
          }
          _item.setCoordinates(_tmpCoordinates);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void insertAll(final RecentEntity... recentEntities) {
    // Runs inside a single transaction (true) with the aborting adapter, inserting the entities in
    // array order. If any of them clashes on a key, the exception leaves the lambda and the
    // transaction does not commit, so none of this call's rows are kept. Empty varargs insert
    // nothing.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfRecentEntity.insert(_connection, recentEntities);
      return null;
    });
  }

  @Override
  public long insert(final RecentEntity recent) {
    // Uses the replacing adapter and returns the rowid SQLite reports for the inserted row. For an
    // entity with id 0 this is the key the database chose, which callers can copy back into the
    // entity.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfRecentEntity_1.insertAndReturnId(_connection, recent);
    });
  }

  @Override
  public void delete(final RecentEntity recent) {
    // Runs in a write transaction. The number of rows removed is not passed back, so deleting an
    // id that is not stored completes silently.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfRecentEntity.handle(_connection, recent);
      return null;
    });
  }

  @Override
  public void update(final RecentEntity recent) {
    // Writes every column of the row whose id matches, all inside a transaction. As with delete,
    // the affected-row count is dropped, so a missing row is not reported.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfRecentEntity.handle(_connection, recent);
      return null;
    });
  }

  @Override
  public int rawQuery(final SupportSQLiteQuery query) {
    // Copies the caller's query, with its bind arguments, into Room's raw form; the SQL text and
    // the binding function are then both taken from that copy.
    final RoomRawQuery _rawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery();
    final String _sql = _rawQuery.getSql();
    // Neither read-only nor in a transaction, so the caller's SQL may also write to the database.
    return DBUtil.performBlocking(__db, false, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Applies the caller's arguments to the prepared statement before the first step; an
        // argument count that does not match the SQL's placeholders is up to the caller.
        _rawQuery.getBindingFunction().invoke(_stmt);
        final int _result;
        // The result is the first column of the first row, cast to int, or 0 when the statement
        // yields no row. For example, SELECT COUNT(*) FROM recent gives the number of rows. Values
        // beyond the int range keep only their low 32 bits.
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

  // Returns an empty list because every column maps directly to a long, double, boolean or String,
  // so no type converter classes are needed.
  @NonNull
  public static List<KClass<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
