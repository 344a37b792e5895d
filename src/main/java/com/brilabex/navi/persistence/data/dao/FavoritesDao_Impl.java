/*
 * The Room implementation of FavoritesDao, written by hand in the form Room 2.8's processor gives it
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
import com.brilabex.navi.persistence.data.entities.AddressEntity;
import com.brilabex.navi.persistence.data.entities.CoordinatesEntity;
import com.brilabex.navi.persistence.data.entities.FavoriteEntity;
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
 * Converts between rows of the favorites table and FavoriteEntity objects. The embedded
 * CoordinatesEntity is flattened into latitude and longitude columns, and the embedded
 * AddressEntity into five address_ columns, both rebuilt on read. Every read repeats the same
 * mapping: resolve column indexes by name, then fill the entity field by field, creating each
 * embedded object only when at least one of its columns is non-null. The id, coordinate, minimum
 * and full-table reads return RxRoom Singles that run once per subscription, while firstFlowable
 * and allFlowable return Flowables that re-run when favorites changes. Insert, delete and update
 * block the caller inside a write transaction through three adapters built once in the
 * constructor.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class FavoritesDao_Impl implements FavoritesDao {
  private final RoomDatabase __db;

  // Shared by insert and insertAll; binds all eleven columns, with the two embedded objects spread
  // over placeholders 5 to 11.
  private final EntityInsertAdapter<FavoriteEntity> __insertAdapterOfFavoriteEntity;

  // Used by delete; matches on id only.
  private final EntityDeleteOrUpdateAdapter<FavoriteEntity> __deleteAdapterOfFavoriteEntity;

  // Used by update; rewrites every column of the row whose id equals the entity's id.
  private final EntityDeleteOrUpdateAdapter<FavoriteEntity> __updateAdapterOfFavoriteEntity;

  public FavoritesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfFavoriteEntity = new EntityInsertAdapter<FavoriteEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // The placeholder order is id, title, order, poiCategory, latitude, longitude, then
        // street, city, iso, number and zipCode, and bind must follow it exactly. nullif sends an
        // id of 0 as NULL so the database picks the key. Because of OR REPLACE, a nonzero id that
        // already exists has its row replaced.
        return "INSERT OR REPLACE INTO `favorites` (`id`,`title`,`order`,`poiCategory`,`latitude`,`longitude`,`address_street`,`address_city`,`address_iso`,`address_number`,`address_zipCode`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final FavoriteEntity entity) {
        // Placeholder 1 takes the raw id; the nullif in the SQL, not this code, turns 0 into NULL.
        statement.bindLong(1, entity.getId());
        // title may be null and is written as SQL NULL in that case; every reader turns that NULL
        // back into a null title.
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getTitle());
        }
        // The int order is bound through bindLong, and readers narrow it back to int.
        statement.bindLong(3, entity.getOrder());
        // poiCategory is bound straight from the entity; readers likewise read it with getText and
        // no isNull branch.
        statement.bindText(4, entity.getPoiCategory());
        // A null coordinates object stores NULL in both latitude and longitude, which readers turn
        // back into null coordinates. A non-null one stores both doubles, so a point at 0.0, 0.0
        // still reads back as an object.
        final CoordinatesEntity _tmpCoordinates = entity.getCoordinates();
        if (_tmpCoordinates != null) {
          statement.bindDouble(5, _tmpCoordinates.getLatitude());
          statement.bindDouble(6, _tmpCoordinates.getLongitude());
        } else {
          statement.bindNull(5);
          statement.bindNull(6);
        }
        final AddressEntity _tmpAddress = entity.getAddress();
        // A null address stores NULL in all five address columns. An AddressEntity whose five
        // fields are all null stores the same five NULLs, so it reads back as a null address
        // rather than an empty object.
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
      }
    };
    this.__deleteAdapterOfFavoriteEntity = new EntityDeleteOrUpdateAdapter<FavoriteEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the key is used, so an entity carrying just the right id is enough to delete its
        // row.
        return "DELETE FROM `favorites` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final FavoriteEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfFavoriteEntity = new EntityDeleteOrUpdateAdapter<FavoriteEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Twelve placeholders: the first eleven set every column, id included, and the twelfth
        // selects the row by id. OR ABORT makes a constraint conflict fail this statement with an
        // exception. If no row has the id, nothing changes and no error is raised.
        return "UPDATE OR ABORT `favorites` SET `id` = ?,`title` = ?,`order` = ?,`poiCategory` = ?,`latitude` = ?,`longitude` = ?,`address_street` = ?,`address_city` = ?,`address_iso` = ?,`address_number` = ?,`address_zipCode` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final FavoriteEntity entity) {
        // Placeholders 1 to 11 repeat the insert adapter's binding, so a column change must be
        // made in both adapters and in every reader.
        statement.bindLong(1, entity.getId());
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getTitle());
        }
        statement.bindLong(3, entity.getOrder());
        statement.bindText(4, entity.getPoiCategory());
        final CoordinatesEntity _tmpCoordinates = entity.getCoordinates();
        if (_tmpCoordinates != null) {
          statement.bindDouble(5, _tmpCoordinates.getLatitude());
          statement.bindDouble(6, _tmpCoordinates.getLongitude());
        } else {
          statement.bindNull(5);
          statement.bindNull(6);
        }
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
        // The WHERE key is the same entity id bound at placeholder 1, so id is set to its own
        // value and the row keeps its key.
        statement.bindLong(12, entity.getId());
      }
    };
  }

  @Override
  public Single<List<FavoriteEntity>> getAll() {
    // Unlike allFlowable there is no ORDER BY, so the list order is not tied to the `order`
    // column.
    final String _sql = "SELECT * FROM favorites";
    // isReadOnly is true and there is no transaction. The Single runs the query once per
    // subscription and does not re-run when favorites later changes.
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Indexes are resolved by name once per run, before stepping, since SELECT * gives columns
        // in table order; a missing column throws here.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "order");
        final int _columnIndexOfPoiCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "poiCategory");
        final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        final int _columnIndexOfAddressStreet = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_street");
        final int _columnIndexOfAddressCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_city");
        final int _columnIndexOfAddressIso = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_iso");
        final int _columnIndexOfAddressNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_number");
        final int _columnIndexOfAddressZipCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_zipCode");
        // Never null: an empty table gives an empty list.
        final List<FavoriteEntity> _result = new ArrayList<FavoriteEntity>();
        while (_stmt.step()) {
          final FavoriteEntity _item;
          _item = new FavoriteEntity();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item.setId(_tmpId);
          final String _tmpTitle;
          // isNull is checked before getText so that a NULL title maps to a Java null.
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          _item.setTitle(_tmpTitle);
          final int _tmpOrder;
          // `order` is read as a long and narrowed to int, keeping the low 32 bits.
          _tmpOrder = (int) (_stmt.getLong(_columnIndexOfOrder));
          _item.setOrder(_tmpOrder);
          final String _tmpPoiCategory;
          // Read with no isNull check, matching the writer, which binds poiCategory directly.
          _tmpPoiCategory = _stmt.getText(_columnIndexOfPoiCategory);
          _item.setPoiCategory(_tmpPoiCategory);
          final CoordinatesEntity _tmpCoordinates;
          // Coordinates are rebuilt unless both columns are NULL, mirroring the writer, which
          // nulls them together. If only one were NULL, getDouble would read it as 0.0, so a NULL
          // latitude with longitude 13.4 would become (0.0, 13.4).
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
          final AddressEntity _tmpAddress;
          // The address is created if any of the five columns is non-null. For example, only city
          // set gives an AddressEntity with city filled and the other four fields null, while all
          // five NULL gives a null address.
          if (!(_stmt.isNull(_columnIndexOfAddressStreet) && _stmt.isNull(_columnIndexOfAddressCity) && _stmt.isNull(_columnIndexOfAddressIso) && _stmt.isNull(_columnIndexOfAddressNumber) && _stmt.isNull(_columnIndexOfAddressZipCode))) {
            // Each of the five fields gets its own isNull check, because a partly filled address
            // is kept with nulls in the missing fields.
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
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Flowable<List<FavoriteEntity>> firstFlowable(final int count) {
    // LIMIT ? keeps the first count rows of the ordered list. Over orders 5, 1, 8 and 2, a count
    // of 3 returns the rows with 1, 2 and 5. A count of 0 gives an empty list, and in SQLite a
    // negative limit means no limit.
    final String _sql = "SELECT * FROM favorites ORDER BY `order` ASC LIMIT ?";
    // Watches favorites, so any write to that table re-runs the block with the same count and
    // emits the new leading rows.
    return RxRoom.createFlowable(__db, false, new String[] {"favorites"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // count is bound inside the block, so each re-run reuses the value captured when
        // firstFlowable was called.
        _stmt.bindLong(_argIndex, count);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "order");
        final int _columnIndexOfPoiCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "poiCategory");
        final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        final int _columnIndexOfAddressStreet = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_street");
        final int _columnIndexOfAddressCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_city");
        final int _columnIndexOfAddressIso = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_iso");
        final int _columnIndexOfAddressNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_number");
        final int _columnIndexOfAddressZipCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_zipCode");
        final List<FavoriteEntity> _result = new ArrayList<FavoriteEntity>();
        // The row mapping here is the same as getAll's, so a change to the entity's columns has to
        // be made in each reader.
        while (_stmt.step()) {
          final FavoriteEntity _item;
          _item = new FavoriteEntity();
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
          final int _tmpOrder;
          _tmpOrder = (int) (_stmt.getLong(_columnIndexOfOrder));
          _item.setOrder(_tmpOrder);
          final String _tmpPoiCategory;
          _tmpPoiCategory = _stmt.getText(_columnIndexOfPoiCategory);
          _item.setPoiCategory(_tmpPoiCategory);
          final CoordinatesEntity _tmpCoordinates;
          // Same rule as getAll: coordinates are null only when latitude and longitude are both
          // NULL.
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
          final AddressEntity _tmpAddress;
          // Same rule as getAll: the address is null only when all five address columns are NULL.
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
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Flowable<List<FavoriteEntity>> allFlowable() {
    // Same mapping as firstFlowable without the LIMIT, so it emits every favorite sorted by
    // `order`, smallest first; rows with equal `order` come back in no set order.
    final String _sql = "SELECT * FROM favorites ORDER BY `order` ASC";
    // Re-runs on any write to favorites and emits a fresh full list each time.
    return RxRoom.createFlowable(__db, false, new String[] {"favorites"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "order");
        final int _columnIndexOfPoiCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "poiCategory");
        final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        final int _columnIndexOfAddressStreet = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_street");
        final int _columnIndexOfAddressCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_city");
        final int _columnIndexOfAddressIso = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_iso");
        final int _columnIndexOfAddressNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_number");
        final int _columnIndexOfAddressZipCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_zipCode");
        final List<FavoriteEntity> _result = new ArrayList<FavoriteEntity>();
        while (_stmt.step()) {
          final FavoriteEntity _item;
          _item = new FavoriteEntity();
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
          final int _tmpOrder;
          _tmpOrder = (int) (_stmt.getLong(_columnIndexOfOrder));
          _item.setOrder(_tmpOrder);
          final String _tmpPoiCategory;
          _tmpPoiCategory = _stmt.getText(_columnIndexOfPoiCategory);
          _item.setPoiCategory(_tmpPoiCategory);
          final CoordinatesEntity _tmpCoordinates;
          // Both-NULL rule for coordinates, as in the other readers.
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
          final AddressEntity _tmpAddress;
          // Any non-null address column produces an AddressEntity, as in the other readers.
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
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Single<FavoriteEntity> findById(final long id) {
    final String _sql = "SELECT * FROM favorites WHERE id = ?";
    // A read-only Single that runs once per subscription, outside a transaction.
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "order");
        final int _columnIndexOfPoiCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "poiCategory");
        final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        final int _columnIndexOfAddressStreet = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_street");
        final int _columnIndexOfAddressCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_city");
        final int _columnIndexOfAddressIso = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_iso");
        final int _columnIndexOfAddressNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_number");
        final int _columnIndexOfAddressZipCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_zipCode");
        final FavoriteEntity _result;
        // Only the first matching row is stepped. With no row the result stays null, and RxRoom's
        // Single signals an error instead of emitting, so subscribers must handle that error for
        // an unknown id.
        if (_stmt.step()) {
          _result = new FavoriteEntity();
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
          final int _tmpOrder;
          _tmpOrder = (int) (_stmt.getLong(_columnIndexOfOrder));
          _result.setOrder(_tmpOrder);
          final String _tmpPoiCategory;
          _tmpPoiCategory = _stmt.getText(_columnIndexOfPoiCategory);
          _result.setPoiCategory(_tmpPoiCategory);
          final CoordinatesEntity _tmpCoordinates;
          // Coordinates and address follow the same null rules as the list readers.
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
  public Single<List<FavoriteEntity>> favoriteByCoordinates(final double latitude, final double longitude) {
    // Uses exact floating-point equality: a stored 52.52 matches only a bound double that is
    // exactly 52.52. Rows with NULL coordinates never match, since NULL = ? is not true.
    final String _sql = "SELECT * FROM favorites WHERE latitude = ? AND longitude = ?";
    // Runs once per subscription and does not re-run on later writes.
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Placeholder 1 is latitude and placeholder 2 is longitude, matching their order in the
        // WHERE clause.
        _stmt.bindDouble(_argIndex, latitude);
        _argIndex = 2;
        _stmt.bindDouble(_argIndex, longitude);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "order");
        final int _columnIndexOfPoiCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "poiCategory");
        final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        final int _columnIndexOfAddressStreet = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_street");
        final int _columnIndexOfAddressCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_city");
        final int _columnIndexOfAddressIso = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_iso");
        final int _columnIndexOfAddressNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_number");
        final int _columnIndexOfAddressZipCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_zipCode");
        final List<FavoriteEntity> _result = new ArrayList<FavoriteEntity>();
        // Several favorites can share a point, so every matching row is returned; no match gives
        // an empty list.
        while (_stmt.step()) {
          final FavoriteEntity _item;
          _item = new FavoriteEntity();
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
          final int _tmpOrder;
          _tmpOrder = (int) (_stmt.getLong(_columnIndexOfOrder));
          _item.setOrder(_tmpOrder);
          final String _tmpPoiCategory;
          _tmpPoiCategory = _stmt.getText(_columnIndexOfPoiCategory);
          _item.setPoiCategory(_tmpPoiCategory);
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
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Single<Integer> getMinOrder() {
    // IFNULL turns the NULL that MIN gives on an empty table into 0. For orders 2, -3 and 7 the
    // result is -3, and with no favorites it is 0.
    final String _sql = "SELECT IFNULL(MIN(`order`), 0) from favorites";
    // A read-only Single that evaluates the aggregate once per subscription.
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Integer _result;
        // An aggregate without GROUP BY yields one row, so column 0 holds either the minimum or
        // the IFNULL default.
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
  public Single<List<FavoriteEntity>> favoriteByCoordinatesAndCategory(final double latitude, final double longitude, final String poiCategory) {
    // Same exact-equality match as favoriteByCoordinates, narrowed to one poiCategory, which is
    // compared as text.
    final String _sql = "SELECT * FROM favorites WHERE latitude = ? AND longitude = ? AND poiCategory = ?";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindDouble(_argIndex, latitude);
        _argIndex = 2;
        _stmt.bindDouble(_argIndex, longitude);
        _argIndex = 3;
        // Placeholder 3 takes the category, after the two coordinates.
        _stmt.bindText(_argIndex, poiCategory);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "order");
        final int _columnIndexOfPoiCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "poiCategory");
        final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        final int _columnIndexOfAddressStreet = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_street");
        final int _columnIndexOfAddressCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_city");
        final int _columnIndexOfAddressIso = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_iso");
        final int _columnIndexOfAddressNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_number");
        final int _columnIndexOfAddressZipCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address_zipCode");
        final List<FavoriteEntity> _result = new ArrayList<FavoriteEntity>();
        // Every match is returned; the list is empty when none match.
        while (_stmt.step()) {
          final FavoriteEntity _item;
          _item = new FavoriteEntity();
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
          final int _tmpOrder;
          _tmpOrder = (int) (_stmt.getLong(_columnIndexOfOrder));
          _item.setOrder(_tmpOrder);
          final String _tmpPoiCategory;
          _tmpPoiCategory = _stmt.getText(_columnIndexOfPoiCategory);
          _item.setPoiCategory(_tmpPoiCategory);
          final CoordinatesEntity _tmpCoordinates;
          // Coordinates follow the same both-NULL rule, although the WHERE clause already excludes
          // rows whose coordinates are NULL.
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
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public long insert(final FavoriteEntity route) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // With isReadOnly false and inTransaction true, the insert blocks the caller inside a write
      // transaction and returns the rowid of the inserted row.
      return __insertAdapterOfFavoriteEntity.insertAndReturnId(_connection, route);
    });
  }

  @Override
  public List<Long> insertAll(final FavoriteEntity... route) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // All entities share one transaction. Ids come back in argument order, and an exception on
      // any entity rolls back the whole call.
      return __insertAdapterOfFavoriteEntity.insertAndReturnIdsList(_connection, route);
    });
  }

  @Override
  public void delete(final FavoriteEntity... route) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Deletes entity by entity by id. An empty array, or ids with no row, delete nothing and
      // raise no error.
      __deleteAdapterOfFavoriteEntity.handleMultiple(_connection, route);
      return null;
    });
  }

  @Override
  public void update(final FavoriteEntity favorite) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The affected-row count from handle is discarded, so callers cannot tell whether a row with
      // that id existed.
      __updateAdapterOfFavoriteEntity.handle(_connection, favorite);
      return null;
    });
  }

  @Override
  public int rawQuery(final SupportSQLiteQuery query) {
    // Converts the caller's query into a RoomRawQuery. Its SQL is prepared below, and its binding
    // function applies the caller's arguments to the statement.
    final RoomRawQuery _rawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery();
    final String _sql = _rawQuery.getSql();
    // With isReadOnly false and no transaction, the statement runs on a connection that may write
    // and commits on its own.
    return DBUtil.performBlocking(__db, false, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Bindings are applied before the first step; a placeholder left unbound would be treated
        // as NULL by SQLite.
        _rawQuery.getBindingFunction().invoke(_stmt);
        final int _result;
        // Only column 0 of the first row is used, narrowed to int. For example, SELECT COUNT(*)
        // FROM favorites over 4 rows returns 4, and a query yielding no row returns 0.
        if (_stmt.step()) {
          _result = (int) (_stmt.getLong(0));
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        // Closed in finally so the statement is released even when binding or stepping throws.
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<KClass<?>> getRequiredConverters() {
    // No converters are needed because every mapped value is a long, int, double or String.
    return Collections.emptyList();
  }
}
