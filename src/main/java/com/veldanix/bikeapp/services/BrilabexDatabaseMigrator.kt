/*
 * Copies places and saved routes from a legacy on-device SQLite file named "places-database" into
 * the app's navigation data, once per install. migrateIfNeeded checks a shared-preferences flag
 * and hands the file path to readDatabaseFromFile. That method opens the file read-only and runs
 * the table readers in a fixed order. Place rows become Place objects that replace the place
 * repository's contents. Route rows are decoded from their JSON column into RouteRequests and
 * passed one by one to dispatchRoute. Multi-day routes are named from a trip id-to-name map that
 * is built first.
 */
package com.veldanix.bikeapp.services

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import androidx.compose.runtime.internal.StabilityInferred
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.veldanix.bikeapp.model.brilabex.BrilabexRoute
import com.pelverix.bikeapp.navi.R
import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.common.place.Address
import com.pelverix.navigation.common.place.PlaceData
import com.pelverix.navigation.core.navi.RouteOptions
import com.pelverix.navigation.core.navi.RouteRequest
import com.pelverix.navigation.data.ImportSource
import com.pelverix.navigation.data.Place
import com.pelverix.navigation.data.PlaceType
import com.pelverix.navigation.data.PmagNavigationData
import com.pelverix.navigation.data.RoutingEngine
import com.pelverix.navigation.data.RoutingType
import org.json.JSONObject
import timber.log.Timber

/**
 * Holds the Context used for preferences, the database path and string resources, and the
 * PmagNavigationData that receives routes; it keeps no other state between calls.
 */
@StabilityInferred(parameters = 0)
class BrilabexDatabaseMigrator constructor(
    private val context: Context,
    private val navigationData: PmagNavigationData
) {


    /**
     * Call this before relying on the imported data; the work runs synchronously on the calling
     * thread.
     */
    fun migrateIfNeeded() {
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
        val hasMigrated = sharedPref.getBoolean("BRILABEX_DB_MIGRATED", false)

        // The flag is written after the read whatever its outcome, because readDatabaseFromFile
        // catches SQLiteException itself. A missing or unreadable file therefore still marks the
        // migration done, and it is not retried on later launches.
        if (!hasMigrated) {
            val dbName = "places-database"
            val databaseFile = context.getDatabasePath(dbName)
            val absolutePath = databaseFile?.absolutePath
            absolutePath?.let { readDatabaseFromFile(it, navigationData) }

            // commit() writes the flag synchronously rather than in the background, so the flag is
            // on disk before this method returns.
            sharedPref.edit().putBoolean("BRILABEX_DB_MIGRATED", true).commit()
        }
    }

    /**
     * Any SQLiteException stops the sequence, whether from opening the file or from a query on a
     * missing table. The remaining steps are then skipped; the place write runs once the place
     * tables have been read, before any route table is queried. Row-level
     * failures are caught inside each reader and only drop that row.
     */
    fun readDatabaseFromFile(databaseFilePath: String, pmagNavigationData: PmagNavigationData?) {
        var database: SQLiteDatabase? = null
        try {
            database = SQLiteDatabase.openDatabase(databaseFilePath, null, SQLiteDatabase.OPEN_READONLY)

            // Each table gives a default type. Home and Work can still come from a row's own type
            // column, so the "place" table is not all Home.
            val favoritePlaces: List<Place> = readPlaces("favorites", database, PlaceType.Favorite)
            val recentPlaces: List<Place> = readPlaces("recent", database, PlaceType.Recent)
            val homePlaces: List<Place> = readPlaces("place", database, PlaceType.Home)
            val allPlaces = favoritePlaces + recentPlaces + homePlaces

            //insert to pmagNavigationData from brilabex DB
            pmagNavigationData?.placeRepo?.replaceAll(allPlaces)
            // Routes are dispatched to the constructor's navigationData, not to the
            // pmagNavigationData parameter, so they are imported even when the parameter is null.
            readRoutes("favorite_routes", database)
            // The trip-name map must be built before readMultiDayRoutes, which looks up every
            // route's trip id in it.
            val multiDayTripsMap = readMultiDayTrips("multi_day_trips", database)
            Timber.d("readDatabaseFromFile: $multiDayTripsMap")
            readMultiDayRoutes("trip_routes", database, multiDayTripsMap)

            database.close()
        } catch (e: SQLiteException) {
            database?.close()
            Timber.tag("DatabaseError").e("Error opening database: ${e.message}")
        }
    }

    /**
     * Builds the map of trip id to trip name. A row without a name column, or with a null name, is
     * left out. A later route pointing at that id then fails its lookup and is skipped.
     */
    fun readMultiDayTrips(tableName: String, database: SQLiteDatabase): Map<Int, String> {
        val cursor = database.rawQuery("SELECT * FROM $tableName", null)
        val idToNameMap = mutableMapOf<Int, String>()

        if (cursor.moveToFirst()) {
            do {
                try {
                    val name = cursor.getColumnIndex("name").takeIf { it != -1 }?.let { cursor.getString(it) }
                    // A missing id column throws here and is caught below, so only this row is
                    // lost.
                    val id = cursor.getInt(cursor.getColumnIndexOrThrow("id"))

                    Timber.d("readMultiDayTripsFromDB: $name $id")

                    if (name != null) {
                        // Duplicate ids keep the name of the last row read.
                        idToNameMap[id] = name
                    }
                } catch (e: Exception) {
                    Timber.i("[Nav Utils] Brilabex DB not migrated: $e")
                }
            } while (cursor.moveToNext())
        }

        cursor.close()
        return idToNameMap
    }
    /**
     * Turns every row of one place table into a Place; rows missing a required column are logged
     * and skipped, so the result may be shorter than the table or empty.
     */
    fun readPlaces(
        tableName: String,
        database: SQLiteDatabase,
        placeType : PlaceType
    ): List<Place> {
        val cursor = database.rawQuery("SELECT * FROM $tableName", null)

        val placesList = mutableListOf<Place>()

        // Move to the first row and start iterating
        if (cursor.moveToFirst()) {
            do {
                try {
                    // title, poiName and type are optional columns: an absent column yields null
                    // instead of throwing, unlike the address and coordinate columns below.
                    val title = cursor.getColumnIndex("title").takeIf { it != -1 }?.let { cursor.getString(it) }
                    val poiName = cursor.getColumnIndex("poiName").takeIf { it != -1 }?.let { cursor.getString(it) }
                    val type  = cursor.getColumnIndex("type").takeIf { it != -1 }?.let { cursor.getInt(it) }

                    val addressCity = cursor.getString(cursor.getColumnIndexOrThrow("address_city"))
                    val addressStreet = cursor.getString(cursor.getColumnIndexOrThrow("address_street"))
                    val addressNumber = cursor.getString(cursor.getColumnIndexOrThrow("address_number"))
                    val zipCode = cursor.getString(cursor.getColumnIndexOrThrow("address_zipCode"))

                    val latitude = cursor.getDouble(cursor.getColumnIndexOrThrow("latitude"))
                    val longitude = cursor.getDouble(cursor.getColumnIndexOrThrow("longitude"))

                    val iso = cursor.getString(cursor.getColumnIndexOrThrow("address_iso"))


                    // Type 0 maps to Home and 1 to Work. Any other value, or a null type, falls
                    // back to the table's default: a favorites row with type 3 becomes Favorite.
                    val placeType = when (type) {
                        0 -> PlaceType.Home
                        1 -> PlaceType.Work
                        else -> placeType
                    }
                    // The display name falls back from poiName to title to the localized
                    // dropped-pin string. PlaceData's name below has no such fallback and can be
                    // null.
                    val placeName = poiName ?: title ?: context.getString(R.string.dropped_pin)
                    val place = Place(
                        type = placeType,
                        name = placeName,
                        geoPoint = GeoPoint(longitude = longitude, latitude = latitude),
                        placeData = PlaceData(
                            geoPoint = GeoPoint(longitude = longitude, latitude = latitude),
                            name = poiName ?: title,
                            address = Address(
                                formattedAddress = AddressFormatter.formatAddress(
                                    addressStreet,
                                    addressNumber,
                                    zipCode,
                                    addressCity
                                ),
                                city = addressCity,
                                isoCode = iso,
                                zipCode = zipCode,
                                houseNumber = addressNumber,
                                roadName = addressStreet
                            )

                        )
                    )

                    placesList.add(place)

                    Timber.i( "Read place from Database User: $poiName, Age: $addressCity")
                } catch (e: Exception) {
                    Timber.i("[Nav Utils] Brilabex DB not migrated: $e")
                }
            } while (cursor.moveToNext())
        }

        cursor.close() // Close the cursor to free resources
        return placesList
    }


    /**
     * Imports single saved routes; each row's JSON is parsed into a BrilabexRoute and its waypoints
     * become the request's origin, destination and intermediate stops.
     */
    fun readRoutes(
        tableName: String,
        database: SQLiteDatabase,

    ) {
        val cursor = database.rawQuery("SELECT * FROM $tableName", null)

        // Move to the first row and start iterating
        if (cursor.moveToFirst()) {
            do {
                try {
                    val title = cursor.getColumnIndex("title").takeIf { it != -1 }?.let { cursor.getString(it) }
                    // A row without this column throws and is skipped by the catch below.
                    val briefJson = cursor.getString(cursor.getColumnIndexOrThrow("briefJson"))

                    val brilabexRoute : BrilabexRoute = Gson().fromJson(briefJson, BrilabexRoute::class.java)
                    Timber.d("readRoutesFromDB: $brilabexRoute")

                    // The place name joins street, house number and city with spaces and drops
                    // blank parts. Street "Main", city "Graz" and an empty number give "Main
                    // Graz".
                    val points = brilabexRoute.waypoints.map {
                        val json = JSONObject(it.brilabexPoint?.payload)
                        val cityString = json.optString("city")
                        val streetName = json.optString("street")
                        val houseNumber = json.optString("houseNumber")
                        val geoPoint = it.brilabexPoint?.brilabexReferencePosition?.toGeoPoint()

                        val name = listOf(streetName, houseNumber, cityString)
                            .filter { str -> str.isNotBlank() }
                            .joinToString(" ")

                        PlaceData(geoPoint, name)

                    }

                    // An empty waypoint list makes first() throw, and the catch skips the row. A
                    // single waypoint becomes both origin and destination.
                    val origin = points.first()
                    // Only points strictly between the first and last become waypoints. Four
                    // points give two intermediate stops; two points give none.
                    val through = if (points.size > 2) points.drop(1).dropLast(1) else listOf()
                    val to = points.last()
                    val calculationPref = brilabexRoute.brilabexRouteSettings
                    // Missing route settings leave every avoid option false.
                    val avoidUnpavedRoads = calculationPref?.shouldAvoidUnpavedRoads ?: false
                    val avoidHighways =  calculationPref?.shouldAvoidMotorways ?: false
                    val avoidFerries =  calculationPref?.shouldAvoidFerries ?: false
                    val avoidTollRoads = calculationPref?.shouldAvoidTollRoads ?: false
                    val routeOptions = RouteOptions(avoidHighways = avoidHighways,
                        avoidTolls =avoidTollRoads,
                        avoidFerries = avoidFerries,
                        avoidUnpaved =  avoidUnpavedRoads
                    )

                    val routeRequest = RouteRequest(
                        origin = origin,
                        destination = to,
                        routeOptions = routeOptions,
                        externalReference = "BRILABEX",
                        wayPoints = through, // Intermediate waypoints
                    )
                    dispatchRoute(
                        request = routeRequest,
                        routingEngine = RoutingEngine.MAPBOX_DIRECTIONS_API,
                        mode = RoutingType.STREET,
                        name = title,
                        description = "Brilabex route import",
                        importSource = ImportSource.BRILABEX,
                        pmagNavigationData = navigationData
                    )
                } catch (e: Exception) {
                    Timber.i("[Nav Utils] Brilabex DB not migrated: $e")
                }
            } while (cursor.moveToNext())
        }

        cursor.close() // Close the cursor to free resources
    }


    /**
     * Imports the routes of multi-day trips, numbering each route within its trip and naming it
     * from idToNameMap.
     */
    fun readMultiDayRoutes(
        tableName: String,
        database: SQLiteDatabase,
        idToNameMap: Map<Int, String>
    ) {
        val cursor = database.rawQuery("SELECT * FROM $tableName", null)

        if (cursor.moveToFirst()) {
            // lastId and routeIndex persist across rows, so numbering depends on row order. The
            // query has no ORDER BY, so trip ids 5, 5, 7, 5 give #1, #2, #1, #1.
            var lastId: Int? = null
            var routeIndex = 1

            do {
                try {
                    val tripId = cursor.getInt(cursor.getColumnIndexOrThrow("multi_day_trip_id"))
                    val briefJson = cursor.getString(cursor.getColumnIndexOrThrow("briefJson"))

                    val brilabexRoute: BrilabexRoute = Gson().fromJson(briefJson, BrilabexRoute::class.java)
                    Timber.d("readMultiDayRoutesFromDB: $brilabexRoute")

                    // This is reassigned for every waypoint in the map below. It ends up holding
                    // the last waypoint's start time, or null if that waypoint has none.
                    var startTimeSeconds: Long? = null

                    val points = brilabexRoute.waypoints.map {
                        val json = JSONObject(it.brilabexPoint?.payload)

                        val cityString = json.optString("city")
                        val streetName = json.optString("street")
                        val houseNumber = json.optString("houseNumber")

                        startTimeSeconds = it.brilabexPoint?.startUtcTime?.let { startUtcTime -> toUnixSeconds(startUtcTime) }

                        val geoPoint = it.brilabexPoint?.brilabexReferencePosition?.toGeoPoint()

                        val namePlace = listOf(streetName, houseNumber, cityString)
                            .filter { str -> str.isNotBlank() }
                            .joinToString(" ")

                        // When street, number and city are all blank, the name falls back to the
                        // point's latitude and longitude joined by a comma.
                        PlaceData(geoPoint, namePlace.ifEmpty {
                            "${it.brilabexPoint?.brilabexReferencePosition?.toGeoPoint()?.latitude}, " +
                            "${it.brilabexPoint?.brilabexReferencePosition?.toGeoPoint()?.longitude}"
                        })
                    }

                    val origin = points.first()
                    val to = points.last()
                    val through = if (points.size > 2) points.drop(1).dropLast(1) else listOf()
                    // With no start time on the last waypoint, the request is stamped with the
                    // current clock value instead.
                    val timestampSeconds = startTimeSeconds ?: (System.currentTimeMillis() / 1000)
                    val calculationPref = brilabexRoute.brilabexRouteSettings
                    val avoidUnpavedRoads = calculationPref?.shouldAvoidUnpavedRoads ?: false
                    val avoidHighways = calculationPref?.shouldAvoidMotorways ?: false
                    val avoidFerries = calculationPref?.shouldAvoidFerries ?: false
                    val avoidTollRoads = calculationPref?.shouldAvoidTollRoads ?: false

                    val routeOptions = RouteOptions(avoidHighways = avoidHighways,
                        avoidTolls = avoidTollRoads,
                        avoidFerries = avoidFerries,
                        avoidUnpaved = avoidUnpavedRoads,
                    )

                    val routeRequest = RouteRequest(
                        origin = origin,
                        destination = to,
                        routeOptions = routeOptions,
                        timeStamp =  timestampSeconds,
                        externalReference = "BRILABEX",
                        wayPoints = through, // Intermediate waypoints
                    )
                    // The counter restarts only when the trip id differs from the previous row's
                    // id, not on first sight of an id.
                    if (tripId != lastId) {
                        routeIndex = 1  // Reset counter when ID changes
                        lastId = tripId // Update last seen ID
                    } else {
                        routeIndex++    // Increment counter for same ID
                    }
                    dispatchRoute(
                        request = routeRequest,
                        routingEngine = RoutingEngine.MAPBOX_DIRECTIONS_API,
                        mode = RoutingType.STREET,
                        name = " ${idToNameMap.getValue(tripId)} #$routeIndex",
                        description = "Brilabex route import",
                        importSource = ImportSource.BRILABEX,
                        pmagNavigationData = navigationData
                    )
                } catch (e: Exception) {
                    Timber.i("[Nav Utils] Brilabex DB not migrated: $e")
                }
            } while (cursor.moveToNext())
        }

        // The cursor is closed only after the loop. An exception from rawQuery itself propagates
        // to readDatabaseFromFile.
        cursor.close()
    }
}
