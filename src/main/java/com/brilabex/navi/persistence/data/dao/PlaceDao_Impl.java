/*
 * The Room implementation of PlaceDao, written by hand in the form Room 2.8's processor gives it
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
import com.brilabex.navi.persistence.data.entities.PlaceEntity;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.reflect.KClass;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class PlaceDao_Impl implements PlaceDao {
  private final RoomDatabase __db;

  // Used by insertAll. OR ABORT makes a place whose id already exists fail the statement instead
  // of overwriting it.
  private final EntityInsertAdapter<PlaceEntity> __insertAdapterOfPlaceEntity;

  // Used by delete; it matches rows on id alone.
  private final EntityDeleteOrUpdateAdapter<PlaceEntity> __deleteAdapterOfPlaceEntity;

  // Used by insert. It has the same columns and binding as the first insert adapter, but OR
  // REPLACE lets an existing id be overwritten.
  private final EntityInsertAdapter<PlaceEntity> __insertAdapterOfPlaceEntity_1;

  // Used by update; the row is chosen by the entity's id.
  private final EntityDeleteOrUpdateAdapter<PlaceEntity> __updateAdapterOfPlaceEntity;

  public PlaceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfPlaceEntity = new EntityInsertAdapter<PlaceEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Eleven columns and eleven parameters. The address and coordinate objects are flattened
        // into address_* and latitude/longitude columns of the place row itself. nullif(?, 0)
        // sends an id of 0 as NULL, so SQLite assigns the key.
        return "INSERT OR ABORT INTO `place` (`id`,`title`,`poiCategory`,`type`,`address_street`,`address_city`,`address_iso`,`address_number`,`address_zipCode`,`latitude`,`longitude`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final PlaceEntity entity) {
        // Parameter order is 1 id, 2 title, 3 poiCategory, 4 type, 5 to 9 address, 10 and 11
        // coordinates. Reordering the column list without this binding would put values into the
        // wrong columns.
        statement.bindLong(1, entity.getId());
        // A null title is stored as SQL NULL, which the readers below turn back into null.
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getTitle());
        }
        statement.bindText(3, entity.getPoiCategory());
        statement.bindLong(4, entity.getType());
        // A missing address writes NULL to all five address columns. An address whose five fields
        // are all null is stored the same way, and the readers cannot tell the two apart.
        final AddressEntity _tmpAddress = entity.getAddress();
        if (_tmpAddress != null) {
          if (_tmpAddress.getStreet() == null) {
            statement.bindNull(5);
          } else {
            statement.bindText(5, _tmpAddress.getStreet());
          }
          if (_tmpAddress.getCity() == null) {
            statement.bindNull(6);
          } else {
            statement.bindText(6, _tmpAddress.getCity());
          }
          if (_tmpAddress.getIso() == null) {
            statement.bindNull(7);
          } else {
            statement.bindText(7, _tmpAddress.getIso());
          }
          if (_tmpAddress.getNumber() == null) {
            statement.bindNull(8);
          } else {
            statement.bindText(8, _tmpAddress.getNumber());
          }
          if (_tmpAddress.getZipCode() == null) {
            statement.bindNull(9);
          } else {
            statement.bindText(9, _tmpAddress.getZipCode());
          }
        } else {
          statement.bindNull(5);
          statement.bindNull(6);
          statement.bindNull(7);
          statement.bindNull(8);
          statement.bindNull(9);
        }
        // A missing CoordinatesEntity writes NULL to both columns. A present one always writes two
        // doubles, even 0.0.
        final CoordinatesEntity _tmpCoordinates = entity.getCoordinates();
        if (_tmpCoordinates != null) {
          statement.bindDouble(10, _tmpCoordinates.getLatitude());
          statement.bindDouble(11, _tmpCoordinates.getLongitude());
        } else {
          statement.bindNull(10);
          statement.bindNull(11);
        }
      }
    };
    // Only the id is bound, so the entity's other fields do not affect which row is removed.
    this.__deleteAdapterOfPlaceEntity = new EntityDeleteOrUpdateAdapter<PlaceEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `place` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final PlaceEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // REPLACE swaps out the old row when the id exists. An id of 0 still becomes NULL and gets a
    // new key.
    this.__insertAdapterOfPlaceEntity_1 = new EntityInsertAdapter<PlaceEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `place` (`id`,`title`,`poiCategory`,`type`,`address_street`,`address_city`,`address_iso`,`address_number`,`address_zipCode`,`latitude`,`longitude`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final PlaceEntity entity) {
        // This binding matches the OR ABORT adapter parameter for parameter, since both statements
        // list the same columns.
        statement.bindLong(1, entity.getId());
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getTitle());
        }
        statement.bindText(3, entity.getPoiCategory());
        statement.bindLong(4, entity.getType());
        final AddressEntity _tmpAddress = entity.getAddress();
        if (_tmpAddress != null) {
          if (_tmpAddress.getStreet() == null) {
            statement.bindNull(5);
          } else {
            statement.bindText(5, _tmpAddress.getStreet());
          }
          if (_tmpAddress.getCity() == null) {
            statement.bindNull(6);
          } else {
            statement.bindText(6, _tmpAddress.getCity());
          }
          if (_tmpAddress.getIso() == null) {
            statement.bindNull(7);
          } else {
            statement.bindText(7, _tmpAddress.getIso());
          }
          if (_tmpAddress.getNumber() == null) {
            statement.bindNull(8);
          } else {
            statement.bindText(8, _tmpAddress.getNumber());
          }
          if (_tmpAddress.getZipCode() == null) {
            statement.bindNull(9);
          } else {
            statement.bindText(9, _tmpAddress.getZipCode());
          }
        } else {
          statement.bindNull(5);
          statement.bindNull(6);
          statement.bindNull(7);
          statement.bindNull(8);
          statement.bindNull(9);
        }
        final CoordinatesEntity _tmpCoordinates = entity.getCoordinates();
        if (_tmpCoordinates != null) {
          statement.bindDouble(10, _tmpCoordinates.getLatitude());
          statement.bindDouble(11, _tmpCoordinates.getLongitude());
        } else {
          statement.bindNull(10);
          statement.bindNull(11);
        }
      }
    };
    // Sets all eleven columns of the row whose id equals the entity's id. OR ABORT fails the
    // statement on a constraint violation. A place whose id matches no row changes nothing.
    this.__updateAdapterOfPlaceEntity = new EntityDeleteOrUpdateAdapter<PlaceEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `place` SET `id` = ?,`title` = ?,`poiCategory` = ?,`type` = ?,`address_street` = ?,`address_city` = ?,`address_iso` = ?,`address_number` = ?,`address_zipCode` = ?,`latitude` = ?,`longitude` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final PlaceEntity entity) {
        // The id is bound twice: parameter 1 rewrites the id column with the same value, and
        // parameter 12 selects the row.
        statement.bindLong(1, entity.getId());
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getTitle());
        }
        statement.bindText(3, entity.getPoiCategory());
        statement.bindLong(4, entity.getType());
        final AddressEntity _tmpAddress = entity.getAddress();
        if (_tmpAddress != null) {
          if (_tmpAddress.getStreet() == null) {
            statement.bindNull(5);
          } else {
            statement.bindText(5, _tmpAddress.getStreet());
          }
          if (_tmpAddress.getCity() == null) {
            statement.bindNull(6);
          } else {
            statement.bindText(6, _tmpAddress.getCity());
          }
          if (_tmpAddress.getIso() == null) {
            statement.bindNull(7);
          } else {
            statement.bindText(7, _tmpAddress.getIso());
          }
          if (_tmpAddress.getNumber() == null) {
            statement.bindNull(8);
          } else {
            statement.bindText(8, _tmpAddress.getNumber());
          }
          if (_tmpAddress.getZipCode() == null) {
            statement.bindNull(9);
          } else {
            statement.bindText(9, _tmpAddress.getZipCode());
          }
        } else {
          statement.bindNull(5);
          statement.bindNull(6);
          statement.bindNull(7);
          statement.bindNull(8);
          statement.bindNull(9);
        }
        final CoordinatesEntity _tmpCoordinates = entity.getCoordinates();
        if (_tmpCoordinates != null) {
          statement.bindDouble(10, _tmpCoordinates.getLatitude());
          statement.bindDouble(11, _tmpCoordinates.getLongitude());
        } else {
          statement.bindNull(10);
          statement.bindNull(11);
        }
        // The WHERE id. It must match an existing row for the update to have any effect.
        statement.bindLong(12, entity.getId());
      }
    };
  }

  // Reads every place when the Single is subscribed, on a read-only connection outside a
  // transaction. The result is one snapshot; later changes are not emitted.
  @Override
  public Single<List<PlaceEntity>> getAll() {
    final String _sql = "SELECT * FROM place";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      // The statement is prepared inside the lambda, so each subscription gets its own statement.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are found by name, so the mapping does not depend on the table's column order. A
        // missing column fails here instead of reading a wrong index.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfPoiCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "poiCategory");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfAddressStreet = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_street");
        final int _columnIndexOfAddressCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_city");
        final int _columnIndexOfAddressIso = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_iso");
        final int _columnIndexOfAddressNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_number");
        final int _columnIndexOfAddressZipCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_zipCode");
        final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        final List<PlaceEntity> _result = new ArrayList<PlaceEntity>();
        while (_stmt.step()) {
          final PlaceEntity _item;
          // Each row becomes a new entity filled through setters, in the order the columns are
          // handled below.
          _item = new PlaceEntity();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item.setId(_tmpId);
          final String _tmpTitle;
          // Title is nullable, so it is checked for NULL before getText.
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          _item.setTitle(_tmpTitle);
          final String _tmpPoiCategory;
          _tmpPoiCategory = _stmt.getText(_columnIndexOfPoiCategory);
          _item.setPoiCategory(_tmpPoiCategory);
          final int _tmpType;
          // Type is stored as an integer and narrowed back to int, the reverse of the bindLong in
          // the adapters.
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          _item.setType(_tmpType);
          final AddressEntity _tmpAddress;
          // An address is built when at least one of the five address columns is non-null. Street
          // NULL with city set gives an AddressEntity with a null street. All five NULL gives a
          // null address.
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
          // Coordinates are built when either column is non-null. A NULL in the other column is
          // then read as 0.0, so latitude 45.5 with longitude NULL comes back as (45.5, 0.0).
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
        // Closing in finally releases the statement even when a column lookup or read throws.
        _stmt.close();
      }
    });
  }

  // Uses the same mapping as getAll, limited to rows whose type equals the argument. It emits a
  // single snapshot.
  @Override
  public Single<List<PlaceEntity>> getByTypeSingle(final int type) {
    final String _sql = "SELECT * FROM place WHERE type = ?";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The int type is widened to long for binding. A type with no places yields an empty list,
        // not an error.
        _stmt.bindLong(_argIndex, type);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfPoiCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "poiCategory");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfAddressStreet = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_street");
        final int _columnIndexOfAddressCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_city");
        final int _columnIndexOfAddressIso = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_iso");
        final int _columnIndexOfAddressNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_number");
        final int _columnIndexOfAddressZipCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_zipCode");
        final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        final List<PlaceEntity> _result = new ArrayList<PlaceEntity>();
        while (_stmt.step()) {
          final PlaceEntity _item;
          _item = new PlaceEntity();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item.setId(_tmpId);
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          _item.setTitle(_tmpTitle);
          final String _tmpPoiCategory;
          _tmpPoiCategory = _stmt.getText(_columnIndexOfPoiCategory);
          _item.setPoiCategory(_tmpPoiCategory);
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          _item.setType(_tmpType);
          final AddressEntity _tmpAddress;
          // Address and coordinates follow the same null rules as in getAll.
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

  // A Flowable that watches the place table and re-runs this query on each change to it. Changes
  // to places of other types also trigger a run. The false flag means no transaction, since only
  // one table is read.
  @Override
  public Flowable<List<PlaceEntity>> getByTypeFlowable(final int type) {
    final String _sql = "SELECT * FROM place WHERE type = ?";
    return RxRoom.createFlowable(__db, false, new String[] {"place"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The type is captured by the lambda, so every re-run binds the same value.
        _stmt.bindLong(_argIndex, type);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfPoiCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "poiCategory");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfAddressStreet = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_street");
        final int _columnIndexOfAddressCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_city");
        final int _columnIndexOfAddressIso = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_iso");
        final int _columnIndexOfAddressNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_number");
        final int _columnIndexOfAddressZipCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_zipCode");
        final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        final List<PlaceEntity> _result = new ArrayList<PlaceEntity>();
        // Each run builds a new list of new entities; nothing is shared between emissions.
        while (_stmt.step()) {
          final PlaceEntity _item;
          _item = new PlaceEntity();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item.setId(_tmpId);
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          _item.setTitle(_tmpTitle);
          final String _tmpPoiCategory;
          _tmpPoiCategory = _stmt.getText(_columnIndexOfPoiCategory);
          _item.setPoiCategory(_tmpPoiCategory);
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          _item.setType(_tmpType);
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

  // Finds places whose id appears in the array. The SQL is built before the lambda, with one
  // placeholder per element, so its text is fixed when this method is called.
  @Override
  public Single<List<PlaceEntity>> loadAllByIds(final int[] recentIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM place WHERE id IN (");
    final int _inputSize = recentIds.length;
    // For example, [4, 7, 4] gives IN (?,?,?). Place 4 still comes back once, because IN matches a
    // row at most once, and rows follow SQLite's order rather than the array's.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Binds elements in array order to parameters 1 to n, each int widened to long. The array
        // is read when the Single runs, so later edits change the bound ids but not the
        // placeholder count.
        for (int _item : recentIds) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfPoiCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "poiCategory");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfAddressStreet = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_street");
        final int _columnIndexOfAddressCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_city");
        final int _columnIndexOfAddressIso = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_iso");
        final int _columnIndexOfAddressNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_number");
        final int _columnIndexOfAddressZipCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_zipCode");
        final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        // The list can be shorter than the array when some ids have no place.
        final List<PlaceEntity> _result = new ArrayList<PlaceEntity>();
        while (_stmt.step()) {
          final PlaceEntity _item;
          _item = new PlaceEntity();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item.setId(_tmpId);
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          _item.setTitle(_tmpTitle);
          final String _tmpPoiCategory;
          _tmpPoiCategory = _stmt.getText(_columnIndexOfPoiCategory);
          _item.setPoiCategory(_tmpPoiCategory);
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          _item.setType(_tmpType);
          final AddressEntity _tmpAddress;
          // The same null rules for address and coordinates apply as in getAll.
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

  // Looks up one place by id. A null result from the lambda makes the Maybe complete without a
  // value.
  @Override
  public Maybe<PlaceEntity> findById(final long id) {
    final String _sql = "SELECT * FROM place WHERE id = ?";
    return RxRoom.createMaybe(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfPoiCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "poiCategory");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfAddressStreet = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_street");
        final int _columnIndexOfAddressCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_city");
        final int _columnIndexOfAddressIso = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_iso");
        final int _columnIndexOfAddressNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_number");
        final int _columnIndexOfAddressZipCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_zipCode");
        final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        final PlaceEntity _result;
        // Only the first row is read; id is the key, so at most one row can match.
        if (_stmt.step()) {
          _result = new PlaceEntity();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _result.setId(_tmpId);
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          _result.setTitle(_tmpTitle);
          final String _tmpPoiCategory;
          _tmpPoiCategory = _stmt.getText(_columnIndexOfPoiCategory);
          _result.setPoiCategory(_tmpPoiCategory);
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          _result.setType(_tmpType);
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
          // No matching row, which is the empty case for the Maybe.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Inserts the places in argument order on a write connection, blocking the caller, all in one
  // transaction. If one id already exists, the abort throws and the transaction undoes the earlier
  // inserts of the same call. Empty varargs insert nothing.
  @Override
  public void insertAll(final PlaceEntity... placeEntities) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The adapter runs its INSERT once per element, each bound with the same eleven-parameter
      // layout.
      __insertAdapterOfPlaceEntity.insert(_connection, placeEntities);
      return null;
    });
  }

  // Removes the row with the entity's id, blocking and in a transaction. A missing row is not an
  // error, and the count from handle is discarded.
  @Override
  public void delete(final PlaceEntity place) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfPlaceEntity.handle(_connection, place);
      return null;
    });
  }

  // Inserts a single place and overwrites any row with the same id; an id of 0 gets a new key.
  @Override
  public void insert(final PlaceEntity place) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfPlaceEntity_1.insert(_connection, place);
      return null;
    });
  }

  // Writes all of the entity's columns over the row with its id. If no such row exists, nothing
  // changes.
  @Override
  public void update(final PlaceEntity place) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfPlaceEntity.handle(_connection, place);
      return null;
    });
  }

  // Removes every place of this type in one statement, blocking and in a transaction. Zero matches
  // is not an error.
  @Override
  public void deleteByType(final int type) {
    final String _sql = "DELETE FROM place WHERE type = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, type);
        // A single step executes the DELETE, which returns no rows.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Runs the caller's SQL and bindings on a write connection without a transaction. Returns column
  // 0 of the first row as an int, or 0 if there is no row.
  @Override
  public int rawQuery(final SupportSQLiteQuery query) {
    final RoomRawQuery _rawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery();
    final String _sql = _rawQuery.getSql();
    return DBUtil.performBlocking(__db, false, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Applies the copied bindings to the newly prepared statement. The copy is taken before
        // the lambda, so the caller's query object is not read again.
        _rawQuery.getBindingFunction().invoke(_stmt);
        final int _result;
        if (_stmt.step()) {
          // For example, SELECT COUNT(*) FROM place with 12 rows returns 12. The (int) cast keeps
          // only the low 32 bits of larger values.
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

  // This DAO needs no type converters, so the list is empty.
  @NonNull
  public static List<KClass<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
