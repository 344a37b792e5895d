/*
 * The Room implementation of PlacesDatabase (schema version 4, eight tables), written by hand in the
 * form Room 2.8's processor gives it (Java output); Room.databaseBuilder finds it by its name.
 * The identity hash is an MD5 of the tables' CREATE statements (the schema is not exported).
 */
package com.brilabex.navi.persistence.data;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import com.brilabex.navi.persistence.data.dao.FavoriteRoutesDao;
import com.brilabex.navi.persistence.data.dao.FavoriteRoutesDao_Impl;
import com.brilabex.navi.persistence.data.dao.FavoritesDao;
import com.brilabex.navi.persistence.data.dao.FavoritesDao_Impl;
import com.brilabex.navi.persistence.data.dao.MultidayTripDao;
import com.brilabex.navi.persistence.data.dao.MultidayTripDao_Impl;
import com.brilabex.navi.persistence.data.dao.PlaceDao;
import com.brilabex.navi.persistence.data.dao.PlaceDao_Impl;
import com.brilabex.navi.persistence.data.dao.RecentDao;
import com.brilabex.navi.persistence.data.dao.RecentDao_Impl;
import com.brilabex.navi.persistence.data.dao.RouteTrackDao;
import com.brilabex.navi.persistence.data.dao.RouteTrackDao_Impl;
import com.brilabex.navi.persistence.data.dao.TripRoutesDao;
import com.brilabex.navi.persistence.data.dao.TripRoutesDao_Impl;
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
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Room instantiates this subclass of PlacesDatabase and calls back into it, first through
 * createOpenDelegate for creating, migrating and validating the file, then through the DAO getters
 * below. The suppressed warnings keep the raw generic maps and any deprecated Room calls from
 * flooding the build.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class PlacesDatabase_Impl extends PlacesDatabase {
  // Each DAO field starts null and is set once by its getter. The field is volatile so a DAO built
  // under the lock on one thread is seen fully built by threads that read it without the lock.
  private volatile FavoritesDao _favoritesDao;

  // Lazily built by favoriteRoutesDao(), under the same rules as the field above.
  private volatile FavoriteRoutesDao _favoriteRoutesDao;

  // Lazily built by tripRoutesDao().
  private volatile TripRoutesDao _tripRoutesDao;

  // Lazily built by placeDao().
  private volatile PlaceDao _placeDao;

  // Lazily built by recentDao().
  private volatile RecentDao _recentDao;

  // Lazily built by multidayTripDao().
  private volatile MultidayTripDao _multidayTripDao;

  // Lazily built by routeTrackDao().
  private volatile RouteTrackDao _routeTrackDao;

  // Room calls this once while opening the database. The returned delegate carries the expected
  // version and schema hash, and the callbacks Room runs for a new file, a version change and
  // every open.
  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // The first argument is the schema version the stored file is compared with; a lower stored
    // version makes Room look for a migration. The two identical hashes are the current and legacy
    // identity hash, so only a file whose room_master_table holds this exact value passes the hash
    // check.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(4, "c88330de8271eb27b3a0a23202b14e52", "c88330de8271eb27b3a0a23202b14e52") {
      // Runs only when the file has no schema yet, and again after dropAllTables on a destructive
      // reset. Every statement uses IF NOT EXISTS, so running it over tables that already exist
      // changes nothing.
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // `order` is quoted because ORDER is an SQL keyword. latitude and longitude may be NULL
        // here, unlike in route_track_coordinate.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `favorites` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `order` INTEGER NOT NULL, `poiCategory` TEXT NOT NULL, `latitude` REAL, `longitude` REAL, `address_street` TEXT, `address_city` TEXT, `address_iso` TEXT, `address_number` TEXT, `address_zipCode` TEXT)");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_favorites_title` ON `favorites` (`title`)");
        // In SQLite, NULLs never collide in a unique index. Two favourites with NULL latitude and
        // the same poiCategory can both be stored; two with equal non-null coordinates and
        // category cannot.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_favorites_latitude_longitude_poiCategory` ON `favorites` (`latitude`, `longitude`, `poiCategory`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `favorite_routes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `briefJson` TEXT NOT NULL, `order` INTEGER NOT NULL)");
        // The unique index allows at most one saved favourite route per exact briefJson text. A
        // second insert of the same JSON fails or is handled by the DAO's conflict strategy.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_favorite_routes_briefJson` ON `favorite_routes` (`briefJson`)");
        // multi_day_trip_id is nullable and has no foreign key, so SQLite does not check it
        // against multi_day_trips.id.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `trip_routes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `briefJson` TEXT NOT NULL, `order` INTEGER NOT NULL, `multi_day_trip_id` INTEGER)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `place` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `poiCategory` TEXT NOT NULL, `type` INTEGER NOT NULL, `address_street` TEXT, `address_city` TEXT, `address_iso` TEXT, `address_number` TEXT, `address_zipCode` TEXT, `latitude` REAL, `longitude` REAL)");
        // The unique index on type allows at most one place row for each type value.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_place_type` ON `place` (`type`)");
        // isFavorite and isContact are INTEGER columns, the SQLite form of boolean fields.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `recent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `poiName` TEXT, `poiCategory` TEXT NOT NULL, `isFavorite` INTEGER NOT NULL, `isContact` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `address_street` TEXT, `address_city` TEXT, `address_iso` TEXT, `address_number` TEXT, `address_zipCode` TEXT, `latitude` REAL, `longitude` REAL)");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_recent_timestamp` ON `recent` (`timestamp`)");
        // poiName, latitude and longitude are all nullable. A recent entry with any of them NULL
        // never conflicts under this unique index.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_recent_poiName_latitude_longitude` ON `recent` (`poiName`, `latitude`, `longitude`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `multi_day_trips` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `route_track` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `saved` INTEGER NOT NULL)");
        // routeTrackId links a coordinate to a route_track row by value only, since no foreign key
        // is declared.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `route_track_coordinate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `routeTrackId` INTEGER NOT NULL)");
        // Room's own bookkeeping table, created alongside the app tables so the identity hash can
        // be stored in the same file.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row for this id, so a rerun after a reset overwrites
        // the hash instead of adding a second row. The value must match the hashes passed to the
        // delegate, or the next open fails the hash check.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c88330de8271eb27b3a0a23202b14e52')");
      }

      // Used by Room's destructive fallback before createAllTables. The order of the drops does
      // not matter because no table declares a foreign key. room_master_table is left in place,
      // and createAllTables overwrites its hash.
      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `favorites`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `favorite_routes`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `trip_routes`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `place`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `recent`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `multi_day_trips`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `route_track`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `route_track_coordinate`");
      }

      // Nothing extra needs to run after the tables are first created.
      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      // Runs on every open, after any creation or migration, so change tracking is set up on the
      // live connection before any query.
      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Installs the per-connection tracking used by the tracker from createInvalidationTracker.
        // Without it, observers of the eight tables would not be told of writes.
        internalInitInvalidationTracker(connection);
      }

      // Runs before migrations. None of the tables created here is a full-text table, so this call
      // has no sync triggers of its own to remove.
      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
      }

      // No follow-up work is needed after a migration. Schema checking is done separately in
      // onValidateSchema.
      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      // Room calls this after creating or migrating to confirm the file matches the entities. The
      // tables are checked in a fixed order and the first mismatch is returned at once, so later
      // tables go unchecked on that pass.
      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(@NonNull final SQLiteConnection connection) {
        // The map capacity equals the column count, here 11. Each Column records name, SQL type,
        // NOT NULL flag and primary-key position.
        final Map<String, TableInfo.Column> _columnsFavorites = new HashMap<String, TableInfo.Column>(11);
        // Primary-key position 1 marks id as the first and only key column. Every other column
        // uses 0, meaning not part of the key.
        _columnsFavorites.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The third argument mirrors the CREATE statement: false for a nullable column such as
        // title, true for NOT NULL ones such as order.
        _columnsFavorites.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("poiCategory", new TableInfo.Column("poiCategory", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("address_street", new TableInfo.Column("address_street", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("address_city", new TableInfo.Column("address_city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("address_iso", new TableInfo.Column("address_iso", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("address_number", new TableInfo.Column("address_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("address_zipCode", new TableInfo.Column("address_zipCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys are expected. If a migration added one to the real table, the comparison
        // below would fail.
        final Set<TableInfo.ForeignKey> _foreignKeysFavorites = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesFavorites = new HashSet<TableInfo.Index>(2);
        // Index entries must match the stored index by name, uniqueness, columns and sort order. A
        // differently named index with the same columns still counts as a mismatch.
        _indicesFavorites.add(new TableInfo.Index("index_favorites_title", false, Arrays.asList("title"), Arrays.asList("ASC")));
        // The unique flag here must agree with the UNIQUE in createAllTables; a plain index on
        // disk would not equal this one.
        _indicesFavorites.add(new TableInfo.Index("index_favorites_latitude_longitude_poiCategory", true, Arrays.asList("latitude", "longitude", "poiCategory"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoFavorites = new TableInfo("favorites", _columnsFavorites, _foreignKeysFavorites, _indicesFavorites);
        // Reads the columns, foreign keys and indices of the table as it exists in the file. A
        // missing table yields empty info, which never equals the expected one.
        final TableInfo _existingFavorites = TableInfo.read(connection, "favorites");
        // Example: if a migration created favorites without index_favorites_title, the read info
        // has one index, the expected info has two, equals is false, and validation stops here.
        if (!_infoFavorites.equals(_existingFavorites)) {
          // The message names the table and its entity class, then prints both table descriptions
          // so the missing or differing column or index can be spotted.
          return new RoomOpenDelegate.ValidationResult(false, "favorites(com.brilabex.navi.persistence.data.entities.FavoriteEntity).\n"
              + " Expected:\n" + _infoFavorites + "\n"
              + " Found:\n" + _existingFavorites);
        }
        // Five columns, all NOT NULL. The unique briefJson index must also be present for this
        // table to pass.
        final Map<String, TableInfo.Column> _columnsFavoriteRoutes = new HashMap<String, TableInfo.Column>(5);
        _columnsFavoriteRoutes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteRoutes.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteRoutes.put("subtitle", new TableInfo.Column("subtitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteRoutes.put("briefJson", new TableInfo.Column("briefJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteRoutes.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysFavoriteRoutes = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesFavoriteRoutes = new HashSet<TableInfo.Index>(1);
        _indicesFavoriteRoutes.add(new TableInfo.Index("index_favorite_routes_briefJson", true, Arrays.asList("briefJson"), Arrays.asList("ASC")));
        final TableInfo _infoFavoriteRoutes = new TableInfo("favorite_routes", _columnsFavoriteRoutes, _foreignKeysFavoriteRoutes, _indicesFavoriteRoutes);
        final TableInfo _existingFavoriteRoutes = TableInfo.read(connection, "favorite_routes");
        if (!_infoFavoriteRoutes.equals(_existingFavoriteRoutes)) {
          return new RoomOpenDelegate.ValidationResult(false, "favorite_routes(com.brilabex.navi.persistence.data.entities.FavoriteRouteEntity).\n"
              + " Expected:\n" + _infoFavoriteRoutes + "\n"
              + " Found:\n" + _existingFavoriteRoutes);
        }
        // Four columns; only multi_day_trip_id is nullable, matching the CREATE statement.
        final Map<String, TableInfo.Column> _columnsTripRoutes = new HashMap<String, TableInfo.Column>(4);
        _columnsTripRoutes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRoutes.put("briefJson", new TableInfo.Column("briefJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRoutes.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRoutes.put("multi_day_trip_id", new TableInfo.Column("multi_day_trip_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty, so any index or foreign key later added to trip_routes on disk
        // would fail this check.
        final Set<TableInfo.ForeignKey> _foreignKeysTripRoutes = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesTripRoutes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTripRoutes = new TableInfo("trip_routes", _columnsTripRoutes, _foreignKeysTripRoutes, _indicesTripRoutes);
        final TableInfo _existingTripRoutes = TableInfo.read(connection, "trip_routes");
        if (!_infoTripRoutes.equals(_existingTripRoutes)) {
          return new RoomOpenDelegate.ValidationResult(false, "trip_routes(com.brilabex.navi.persistence.data.entities.TripRouteEntity).\n"
              + " Expected:\n" + _infoTripRoutes + "\n"
              + " Found:\n" + _existingTripRoutes);
        }
        // Eleven columns. The columns here are the same as in favorites apart from type replacing
        // order, with coordinates nullable.
        final Map<String, TableInfo.Column> _columnsPlace = new HashMap<String, TableInfo.Column>(11);
        _columnsPlace.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlace.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlace.put("poiCategory", new TableInfo.Column("poiCategory", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlace.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlace.put("address_street", new TableInfo.Column("address_street", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlace.put("address_city", new TableInfo.Column("address_city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlace.put("address_iso", new TableInfo.Column("address_iso", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlace.put("address_number", new TableInfo.Column("address_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlace.put("address_zipCode", new TableInfo.Column("address_zipCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlace.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlace.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysPlace = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesPlace = new HashSet<TableInfo.Index>(1);
        // Must stay unique to match CREATE UNIQUE INDEX index_place_type.
        _indicesPlace.add(new TableInfo.Index("index_place_type", true, Arrays.asList("type"), Arrays.asList("ASC")));
        final TableInfo _infoPlace = new TableInfo("place", _columnsPlace, _foreignKeysPlace, _indicesPlace);
        final TableInfo _existingPlace = TableInfo.read(connection, "place");
        if (!_infoPlace.equals(_existingPlace)) {
          return new RoomOpenDelegate.ValidationResult(false, "place(com.brilabex.navi.persistence.data.entities.PlaceEntity).\n"
              + " Expected:\n" + _infoPlace + "\n"
              + " Found:\n" + _existingPlace);
        }
        // Thirteen columns. The timestamp index is plain and the poiName, latitude, longitude
        // index is unique, as in createAllTables.
        final Map<String, TableInfo.Column> _columnsRecent = new HashMap<String, TableInfo.Column>(13);
        _columnsRecent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecent.put("poiName", new TableInfo.Column("poiName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecent.put("poiCategory", new TableInfo.Column("poiCategory", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecent.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecent.put("isContact", new TableInfo.Column("isContact", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecent.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecent.put("address_street", new TableInfo.Column("address_street", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecent.put("address_city", new TableInfo.Column("address_city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecent.put("address_iso", new TableInfo.Column("address_iso", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecent.put("address_number", new TableInfo.Column("address_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecent.put("address_zipCode", new TableInfo.Column("address_zipCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecent.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecent.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysRecent = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesRecent = new HashSet<TableInfo.Index>(2);
        _indicesRecent.add(new TableInfo.Index("index_recent_timestamp", false, Arrays.asList("timestamp"), Arrays.asList("ASC")));
        _indicesRecent.add(new TableInfo.Index("index_recent_poiName_latitude_longitude", true, Arrays.asList("poiName", "latitude", "longitude"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoRecent = new TableInfo("recent", _columnsRecent, _foreignKeysRecent, _indicesRecent);
        final TableInfo _existingRecent = TableInfo.read(connection, "recent");
        if (!_infoRecent.equals(_existingRecent)) {
          return new RoomOpenDelegate.ValidationResult(false, "recent(com.brilabex.navi.persistence.data.entities.RecentEntity).\n"
              + " Expected:\n" + _infoRecent + "\n"
              + " Found:\n" + _existingRecent);
        }
        // Only id and name; the table carries no index.
        final Map<String, TableInfo.Column> _columnsMultiDayTrips = new HashMap<String, TableInfo.Column>(2);
        _columnsMultiDayTrips.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultiDayTrips.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysMultiDayTrips = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesMultiDayTrips = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMultiDayTrips = new TableInfo("multi_day_trips", _columnsMultiDayTrips, _foreignKeysMultiDayTrips, _indicesMultiDayTrips);
        final TableInfo _existingMultiDayTrips = TableInfo.read(connection, "multi_day_trips");
        if (!_infoMultiDayTrips.equals(_existingMultiDayTrips)) {
          return new RoomOpenDelegate.ValidationResult(false, "multi_day_trips(com.brilabex.navi.persistence.data.entities.MultiDayTripEntity).\n"
              + " Expected:\n" + _infoMultiDayTrips + "\n"
              + " Found:\n" + _existingMultiDayTrips);
        }
        // saved is a NOT NULL integer, so the entity field must not be nullable, or the NOT NULL
        // flag here would differ.
        final Map<String, TableInfo.Column> _columnsRouteTrack = new HashMap<String, TableInfo.Column>(3);
        _columnsRouteTrack.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRouteTrack.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRouteTrack.put("saved", new TableInfo.Column("saved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysRouteTrack = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesRouteTrack = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRouteTrack = new TableInfo("route_track", _columnsRouteTrack, _foreignKeysRouteTrack, _indicesRouteTrack);
        final TableInfo _existingRouteTrack = TableInfo.read(connection, "route_track");
        if (!_infoRouteTrack.equals(_existingRouteTrack)) {
          return new RoomOpenDelegate.ValidationResult(false, "route_track(com.brilabex.navi.persistence.data.entities.RouteTrackEntity).\n"
              + " Expected:\n" + _infoRouteTrack + "\n"
              + " Found:\n" + _existingRouteTrack);
        }
        // Unlike the other tables, latitude and longitude here are NOT NULL, so each stored
        // coordinate must have both values.
        final Map<String, TableInfo.Column> _columnsRouteTrackCoordinate = new HashMap<String, TableInfo.Column>(4);
        _columnsRouteTrackCoordinate.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRouteTrackCoordinate.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRouteTrackCoordinate.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRouteTrackCoordinate.put("routeTrackId", new TableInfo.Column("routeTrackId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign key is expected between routeTrackId and route_track, so none may exist on
        // disk.
        final Set<TableInfo.ForeignKey> _foreignKeysRouteTrackCoordinate = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesRouteTrackCoordinate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRouteTrackCoordinate = new TableInfo("route_track_coordinate", _columnsRouteTrackCoordinate, _foreignKeysRouteTrackCoordinate, _indicesRouteTrackCoordinate);
        final TableInfo _existingRouteTrackCoordinate = TableInfo.read(connection, "route_track_coordinate");
        if (!_infoRouteTrackCoordinate.equals(_existingRouteTrackCoordinate)) {
          return new RoomOpenDelegate.ValidationResult(false, "route_track_coordinate(com.brilabex.navi.persistence.data.entities.RouteTrackCoordinatesEntity).\n"
              + " Expected:\n" + _infoRouteTrackCoordinate + "\n"
              + " Found:\n" + _existingRouteTrackCoordinate);
        }
        // Reached only when all eight tables matched, so Room can finish opening.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  // The tracker watches only the table names passed in, so a query on a table left out of the list
  // would not be notified of changes.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no full-text shadow tables and no views need mapping to base tables.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "favorites", "favorite_routes", "trip_routes", "place", "recent", "multi_day_trips", "route_track", "route_track_coordinate");
  }

  // Deletes the rows of all eight tables while keeping the tables, their indices and the stored
  // identity hash.
  @Override
  public void clearAllTables() {
    // The false flag says no table has foreign keys, so the clear does not need to suspend
    // foreign-key checks while deleting.
    super.performClear(false, "favorites", "favorite_routes", "trip_routes", "place", "recent", "multi_day_trips", "route_track", "route_track_coordinate");
  }

  // Maps each DAO interface to the converter classes its implementation needs. Room checks this
  // against the converters given to the builder and fails early if one is missing.
  @Override
  @NonNull
  protected Map<KClass<?>, List<KClass<?>>> getRequiredTypeConverterClasses() {
    final Map<KClass<?>, List<KClass<?>>> _typeConvertersMap = new HashMap<KClass<?>, List<KClass<?>>>();
    // Each DAO implementation reports its own list, so adding a converter to a DAO needs no change
    // here.
    _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(FavoritesDao.class), FavoritesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(FavoriteRoutesDao.class), FavoriteRoutesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(TripRoutesDao.class), TripRoutesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(PlaceDao.class), PlaceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(RecentDao.class), RecentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(MultidayTripDao.class), MultidayTripDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(RouteTrackDao.class), RouteTrackDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are declared, so the set is empty.
  @Override
  @NonNull
  public Set<KClass<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecClasses() {
    final Set<KClass<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<KClass<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // With no auto-migrations, upgrading a file from an older version relies only on migrations
  // supplied to the builder or on its fallback settings.
  @Override
  @NonNull
  public List<Migration> createAutoMigrations(
      @NonNull final Map<KClass<? extends AutoMigrationSpec>, ? extends AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked lazy creation. The lock-free read serves the common case once the DAO exists,
  // and only the first callers take the lock.
  @Override
  public FavoritesDao favoritesDao() {
    if (_favoritesDao != null) {
      return _favoritesDao;
    } else {
      // Locks the database object itself. All seven getters share this one lock, so building one
      // DAO briefly blocks first-time calls to the others.
      synchronized(this) {
        // Checked again under the lock because another thread may have built the DAO between the
        // first check and acquiring the lock. Without this check, two instances could be created
        // and one lost.
        if(_favoritesDao == null) {
          _favoritesDao = new FavoritesDao_Impl(this);
        }
        // Returns inside the lock so the caller gets the instance this or another thread stored.
        return _favoritesDao;
      }
    }
  }

  // Same double-checked pattern as favoritesDao, guarding _favoriteRoutesDao.
  @Override
  public FavoriteRoutesDao favoriteRoutesDao() {
    if (_favoriteRoutesDao != null) {
      return _favoriteRoutesDao;
    } else {
      synchronized(this) {
        if(_favoriteRoutesDao == null) {
          _favoriteRoutesDao = new FavoriteRoutesDao_Impl(this);
        }
        return _favoriteRoutesDao;
      }
    }
  }

  // Same double-checked pattern, guarding _tripRoutesDao.
  @Override
  public TripRoutesDao tripRoutesDao() {
    if (_tripRoutesDao != null) {
      return _tripRoutesDao;
    } else {
      synchronized(this) {
        if(_tripRoutesDao == null) {
          _tripRoutesDao = new TripRoutesDao_Impl(this);
        }
        return _tripRoutesDao;
      }
    }
  }

  // Same double-checked pattern, guarding _placeDao.
  @Override
  public PlaceDao placeDao() {
    if (_placeDao != null) {
      return _placeDao;
    } else {
      synchronized(this) {
        if(_placeDao == null) {
          _placeDao = new PlaceDao_Impl(this);
        }
        return _placeDao;
      }
    }
  }

  // Same double-checked pattern, guarding _recentDao.
  @Override
  public RecentDao recentDao() {
    if (_recentDao != null) {
      return _recentDao;
    } else {
      synchronized(this) {
        if(_recentDao == null) {
          _recentDao = new RecentDao_Impl(this);
        }
        return _recentDao;
      }
    }
  }

  // Same double-checked pattern, guarding _multidayTripDao.
  @Override
  public MultidayTripDao multidayTripDao() {
    if (_multidayTripDao != null) {
      return _multidayTripDao;
    } else {
      synchronized(this) {
        if(_multidayTripDao == null) {
          _multidayTripDao = new MultidayTripDao_Impl(this);
        }
        return _multidayTripDao;
      }
    }
  }

  // Same double-checked pattern, guarding _routeTrackDao. Each DAO takes this database object and
  // is built at most once per instance.
  @Override
  public RouteTrackDao routeTrackDao() {
    if (_routeTrackDao != null) {
      return _routeTrackDao;
    } else {
      synchronized(this) {
        if(_routeTrackDao == null) {
          _routeTrackDao = new RouteTrackDao_Impl(this);
        }
        return _routeTrackDao;
      }
    }
  }
}
