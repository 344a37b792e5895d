/*
 * Collects shared helpers for the navigation UI: placing bitmaps on a map provider, converting and
 * labelling speeds, choosing dark or light map styling, turning search results into dropped-pin
 * items, and mapping icon IDs to design-system icons and bitmaps. Several helpers read global
 * state (`NaviState`, `NavigationState`, `NavigationDataState`), so their results follow whatever
 * that state holds when they are called. The `@Composable` helpers read composition locals or hold
 * remembered state and must run inside a composition. The sensor, lifecycle and keyboard helpers
 * register listeners in a `DisposableEffect` and remove them when it leaves the composition.
 */
package com.pelverix.bikeapp.navigation.util

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.LocaleList
import android.view.ViewTreeObserver
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.mapbox.search.offline.OfflineSearchResult
import com.mapbox.search.result.SearchResult
import com.pelverix.bikeapp.navigation.state.MapStyle
import com.pelverix.bikeapp.navigation.state.MileageUnit
import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.bikeapp.navigation.ui.bottomSheet.PlaceSearchListItem
import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.common.place.PlaceData
import com.pelverix.navigation.core.geo.distanceTo
import com.pelverix.navigation.core.map.IconAnchor
import com.pelverix.navigation.core.map.MapProvider
import com.pelverix.navigation.core.navi.RouteRequest
import com.pelverix.navigation.core.navi.Speed
import com.pelverix.navigation.core.navi.SpeedUnit
import com.pelverix.navigation.core.utils.toKilometersPerHour
import com.pelverix.navigation.core.utils.toMilesPerHour
import com.pelverix.navigation.data.state.NavigationDataState
import com.pelverix.navigation.mapbox.utils.toGeoPoint
import com.pelverix.navigation.state.NavigationState
import com.pelverix.navigation.state.search.SearchResultState
import com.pelverix.nitro.common.LocalNitroIcons
import com.pelverix.nitro.common.NitroIcon
import com.pelverix.nitro.common.components.NitroMapMarkerSize
import com.pelverix.nitro.common.components.NitroPoiCategories
import com.pelverix.nitro.common.components.nitroMapPoiMarkerBitmap
import com.pelverix.nitro.common.components.nitroMapPoiPinBitmap
import timber.log.Timber
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Distance threshold used by `withOriginalPinLocationInRange`; it is in whatever unit `distanceTo`
 * returns.
 */
private const val LOCATION_PROXIMITY_LIMIT = 40.0

const val BRILABEX_DB_MIGRATED = "BRILABEX_DB_MIGRATED"

/**
 * Draws a bitmap at a point, with `id` passed back to `onClick` when the drawing is tapped. A null
 * `mapProvider` makes the call do nothing.
 */
fun drawMarker(
    coordinates: GeoPoint?,
    id: Any? = null,
    mapProvider: MapProvider?,
    bitmap: Bitmap,
    center: Boolean = true,
    onClick: (Any?) -> Unit = {}
) {
    // Centering is skipped when `coordinates` is null, but drawing still happens at the (0, 0)
    // fallback point.
    if (center && coordinates != null) {
        mapProvider?.centerTo(coordinates, animate = true)
    }
    mapProvider?.drawAtPoint(id, coordinates ?: GeoPoint(0.0, 0.0), bitmap, -15.0, -5.0) { onClick(it) }
}

/**
 * Centers on this point, then draws the bitmap with its bottom edge on the point. With `clear`
 * set, every earlier point drawing is removed first, so only this pin remains.
 */
fun GeoPoint.drawPointFor(mapProvider: MapProvider, bitmap: Bitmap, clear: Boolean = true) {
    mapProvider.centerTo(this, animate = true)
    if (clear) {
        mapProvider.clearAllPointDrawings()
    }
    mapProvider.drawAtPoint(location = this, bitmap = bitmap, anchor = IconAnchor.BOTTOM)
}

/**
 * Converts to the unit picked in settings: imperial gives mph, and metric or any other value gives
 * km/h. A null speed stays null.
 */
fun Speed?.matchWithCurrentConfiguration(): Speed? {
    return when (NaviState.current.settings.mileageUnit) {
        MileageUnit.METRIC -> this?.toKilometersPerHour()
        MileageUnit.IMPERIAL -> this?.toMilesPerHour()
        else -> this?.toKilometersPerHour()
    }
}

/**
 * A null speed counts as zero; 10 m/s gives 36 km/h.
 */
fun metersPerSecondToKilometersPerHour(mps: Float?): Float {
    return (mps ?: 0f) * 3.6f
}

/**
 * A null speed counts as zero; 10 m/s gives about 22.37 mph.
 */
fun metersPerSecondToMilesPerHour(mps: Float?): Float {
    return (mps ?: 0f) * 2.23694f
}

/**
 * Gives the short display label for a unit; any unit not listed gets an empty label.
 */
fun stringFromSpeedUnit(speedUnit: SpeedUnit): String {
    return when (speedUnit) {
        SpeedUnit.KILOMETERS_PER_HOUR -> "km/h"
        SpeedUnit.MILES_PER_HOUR -> "mph"
        SpeedUnit.METERS_PER_SECONDS -> "m/s"
        else -> ""
    }
}

/**
 * Decides dark styling from the user's map style setting.
 */
@Composable
fun isDarkMode(): Boolean {
    val mapStyle = NaviState.current.settings.mapStyle
    when (mapStyle) {
        MapStyle.Auto -> {
            // In Auto mode, active guidance switches on sun and tunnel state; outside guidance the
            // system theme decides.
            return if (NavigationState.navi.activeGuidance.navigationActive) {
                val isNight = NavigationState.sunInfo.isNight
                val isTunnel = NavigationState.navi.activeGuidance.locationInfo?.isTunnel == true
                mapStyleAutoDark(
                    isNight = isNight,
                    isTunnel = isTunnel
                )
            } else {
                isSystemInDarkTheme()
            }
        }

        MapStyle.System -> {
            return isSystemInDarkTheme()
        }

        MapStyle.Dark -> return true
        MapStyle.Light -> return false
    }
}

/**
 * Dark when it is night or the vehicle is in a tunnel, so a tunnel by day still gives true.
 */
fun mapStyleAutoDark(isNight: Boolean, isTunnel: Boolean): Boolean {
    return isNight || isTunnel
}

/**
 * Builds a new list item placed at the search's original point. For online results this is the
 * request's origin and for offline results the result's coordinate. Returns null when no such
 * point exists.
 */
fun PlaceSearchListItem.Default.withOriginalPinLocationInRange(): PlaceSearchListItem? {
    val originalCoordinates = when (val originalResult = data.data.originalResult) {
        is SearchResult -> originalResult.requestOptions.options.origin?.toGeoPoint()
        is OfflineSearchResult -> originalResult.coordinate.toGeoPoint()
        else -> (originalResult as SearchResult).requestOptions.options.origin?.toGeoPoint()
    }
    // Null when this item has no coordinates or the distance can't be computed; null is then
    // treated like out of range.
    val isPlaceCoordinateWithinLimit =
        coordinates?.let { originalCoordinates?.distanceTo(it)?.let { distance -> distance < LOCATION_PROXIMITY_LIMIT } }
    return originalCoordinates?.let { originalCoordinate ->
        val pinName = if (isPlaceCoordinateWithinLimit == true) placeData.name else "Dropped Pin"
        val pinAddress = if (isPlaceCoordinateWithinLimit == true) {
            placeData.address
        } else {
            // Builds a "Near ..." line from street, "zip city" and country, skipping missing
            // parts. For example street "Main St", zip "12345", no city and country "X" give "Near
            // Main St, 12345, X".
            placeData.address?.let {
                val streetName = it.street
                // Zip and city are joined with a space; if both are missing the empty result
                // becomes null and is left out.
                val cityLocality = listOfNotNull(it.zip, it.city).joinToString(" ")
                    .takeIf { it.isNotBlank() }
                val country = it.country
                it.copy(
                    full = "Near " + listOfNotNull(
                        streetName,
                        cityLocality,
                        country
                    ).joinToString(", ")
                )
            }
        }
        // The key and original result are kept, so the new item still refers to the same search
        // result, now at the original point.
        val pinPlaceData = placeData.copy(coordinates = originalCoordinate, name = pinName, address = pinAddress)
        PlaceSearchListItem.Default(
            SearchResultState(
                com.pelverix.navigation.core.search.SearchResult(
                    key,
                    data.data.originalResult,
                    placeData = pinPlaceData,
                )
            ),
            "PICK_ON_MAP"
        )
    }
}

/**
 * Maps two-letter language codes to English language names.
 */
val languageCodes = mapOf(
    "en" to "English",
    "de" to "German",
    "fr" to "French",
    "it" to "Italian",
    "es" to "Spanish",
    "ar" to "Arabic",
    "my" to "Burmese",
    "zh" to "Chinese",
    "da" to "Danish",
    "nl" to "Dutch",
    "eo" to "Esperanto",
    "fi" to "Finish",
    "he" to "Hebrew",
    "hu" to "Hungarian",
    "id" to "Indonesian",
    "ja" to "Japanese",
    "no" to "Norwegian",
    "pt" to "Portuguese",
    "pl" to "Polish",
    "ro" to "Romanian",
    "ru" to "Russian",
    "sl" to "Slovenian",
    "sv" to "Swedish",
    "tr" to "Turkish",
    "uk" to "Ukrainian",
    "vi" to "Vietnamese",
    "yo" to "Yoruba"
)

/**
 * Maps native language names to the locales used when the app language is switched.
 */
val languageLocaleMap = mapOf(
    "English" to Locale.ENGLISH,
    "Italiano" to Locale.ITALIAN,
    "Español" to Locale("es"),
    "Deutsch" to Locale.GERMAN,
    "Français" to Locale.FRENCH
)

// --- The Composable Helper for Nitro Icons ---

@Composable
fun getPoiDrawableFromResultNitro(placeSearchListItem: PlaceSearchListItem): NitroIcon {
    // The cast means only `PlaceSearchListItem.Default` may be passed; any other subtype throws.
    val mapboxId = (placeSearchListItem as PlaceSearchListItem.Default).data.data.placeData.makiIconId

    val icons = LocalNitroIcons.current

    // "fuel" maps to the gas-station icon, while "gas", "marker" and unknown IDs all get the
    // generic location icon.
    return when (mapboxId) {
        "restaurant" -> icons.publicAmenitiesRestaurant
        "bar" -> icons.publicAmenitiesBar
        "hotel" -> icons.publicAmenitiesHotel
        "lodging" -> icons.publicAmenitiesHotel
        "hospital" -> icons.publicAmenitiesHospital
        "doctor" -> icons.publicAmenitiesHospital

        "fuel" -> icons.publicAmenitiesGasStation
        "gas" -> icons.interfaceLocation
        "marker" -> icons.interfaceLocation

        "parking" -> icons.publicAmenitiesParking
        "park", "garden" -> icons.publicAmenitiesPark

        "grocery", "convenience" -> icons.businessStore

        "pitch" -> icons.publicAmenitiesGym

        "college", "school" -> icons.publicAmenitiesSchool

        else -> icons.interfaceLocation
    }
}

/**
 * Maps an icon ID to a POI category; `size` does not affect the result. The ID lists match the two
 * bitmap helpers below, so a change here needs the same change there.
 */
@Composable
fun getNitroPoiCategoryHelper(
    iconId: String,
    size: NitroMapMarkerSize
): NitroPoiCategories {
    return when (iconId) {
        "restaurant", "bar" -> NitroPoiCategories.FOOD_DRINK

        "hotel", "lodging" -> NitroPoiCategories.COMMERCIAL

        "hospital", "doctor" -> NitroPoiCategories.MEDICAL
        "gas" -> NitroPoiCategories.PIN
        "parking" -> NitroPoiCategories.PARKING
        "park", "garden" -> NitroPoiCategories.PARKS

        "grocery", "convenience" -> NitroPoiCategories.STORES
        "pitch" -> NitroPoiCategories.SPORT

        "college", "school" -> NitroPoiCategories.EDUCATION

        else -> NitroPoiCategories.PIN
    }
}

/**
 * Picks the category with the same mapping as `getNitroPoiCategoryHelper`, then renders the
 * design-system marker bitmap at the given size.
 */
@Composable
fun getNitroMarkerBitmapHelper(
    iconId: String,
    size: NitroMapMarkerSize
): Bitmap {
    // 1. Map the ID to a category
    val category = when (iconId) {
        "restaurant", "bar" -> NitroPoiCategories.FOOD_DRINK

        "hotel", "lodging" -> NitroPoiCategories.COMMERCIAL

        "hospital", "doctor" -> NitroPoiCategories.MEDICAL
        "gas" -> NitroPoiCategories.PIN

        "parking" -> NitroPoiCategories.PARKING
        "garden", "park" -> NitroPoiCategories.PARKS
        "grocery", "convenience" -> NitroPoiCategories.STORES
        "pitch" -> NitroPoiCategories.SPORT

        "college", "school" -> NitroPoiCategories.EDUCATION

        else -> NitroPoiCategories.PIN
    }

    // 2. Return the bitmap from the design system
    return nitroMapPoiMarkerBitmap(category, size)
}

/**
 * Same ID-to-category mapping as the marker helper, but renders the pin-style bitmap, which has no
 * size option.
 */
@Composable
fun getNitroPinBitmapHelper(
    iconId: String,
): Bitmap {
    // 1. Map the ID to a category
    val category = when (iconId) {
        "restaurant", "bar" -> NitroPoiCategories.FOOD_DRINK

        "hotel", "lodging" -> NitroPoiCategories.COMMERCIAL

        "hospital", "doctor" -> NitroPoiCategories.MEDICAL
        "gas" -> NitroPoiCategories.PIN

        "parking" -> NitroPoiCategories.PARKING
        "garden", "park" -> NitroPoiCategories.PARKS
        "grocery", "convenience" -> NitroPoiCategories.STORES
        "pitch" -> NitroPoiCategories.SPORT

        "college", "school" -> NitroPoiCategories.EDUCATION

        else -> NitroPoiCategories.PIN
    }

    // 2. Return the bitmap from the design system
    return nitroMapPoiPinBitmap(category)
}

/**
 * Same icon choice as `getPoiDrawableFromResultNitro`, but takes the icon ID directly rather than
 * a list item.
 */
@Composable
fun getPoiDrawableFromIconIdNitro(mapboxIconId: String): NitroIcon {

    val icons = LocalNitroIcons.current

    return when (mapboxIconId) {
        "restaurant" -> icons.publicAmenitiesRestaurant
        "bar" -> icons.publicAmenitiesBar
        "hotel" -> icons.publicAmenitiesHotel
        "lodging" -> icons.publicAmenitiesHotel
        "hospital" -> icons.publicAmenitiesHospital
        "doctor" -> icons.publicAmenitiesHospital

        "gas" -> icons.interfaceLocation
        "marker" -> icons.interfaceLocation
        "fuel" -> icons.publicAmenitiesGasStation

        "parking" -> icons.publicAmenitiesParking
        "garden", "park" -> icons.publicAmenitiesPark
        "grocery", "convenience" -> icons.businessStore
        "pitch" -> icons.publicAmenitiesGym

        "college", "school" -> icons.publicAmenitiesSchool

        else -> icons.interfaceLocation
    }
}

/**
 * True when the running device's API level is at least `versionCode`.
 */
fun isAtLeastSdkVersion(versionCode: Int) = Build.VERSION.SDK_INT >= versionCode

/**
 * Reads the primary locale. `Configuration.locales` exists only from API 24 (N); older devices use
 * the single `locale` field.
 */
fun Configuration.getLocaleCompat(): Locale {
    return if (isAtLeastSdkVersion(Build.VERSION_CODES.N)) {
        locales[0]
    } else {
        locale
    }
}

/**
 * Makes `locale` the first choice and keeps the device's default locales as fallbacks after it.
 * The `LinkedHashSet` keeps insertion order and drops repeats, so target "de" with defaults [en,
 * de] gives [de, en].
 */
fun setLocaleForApi24(config: Configuration, locale: Locale) {
    val localeSet = LinkedHashSet<Locale>()

    // bring the target locale to the front of the list
    localeSet.add(locale)

    val defaultLocales = LocaleList.getDefault()
    for (i in 0 until defaultLocales.size()) {
        val currentLocale = defaultLocales.get(i)
        localeSet.add(currentLocale)
    }

    config.setLocales(LocaleList(*localeSet.toTypedArray()))
}

/**
 * Returns the compass heading in whole degrees (0–359) from accelerometer and magnetometer data.
 * It stays 0 until `enabled` is true and a rotation matrix can be computed.
 */
@Composable
fun rememberUserHeading(enabled: Boolean = false): Float {
    val context = LocalContext.current
    val sensorManager = remember { context.getSystemService(Context.SENSOR_SERVICE) as SensorManager }

    var heading by remember { mutableStateOf(0f) }

    // The filtered vectors are remembered across recompositions, so smoothing continues if
    // `enabled` toggles off and back on.
    val gravity = remember { FloatArray(3) }
    val geomagnetic = remember { FloatArray(3) }

    DisposableEffect(enabled) {
        if (!enabled) return@DisposableEffect onDispose {}

        val sensorListener = object : SensorEventListener {
            private var lastHeading = 0f

            override fun onSensorChanged(event: SensorEvent) {
                // Low-pass filter: each reading moves the stored vector 4% of the way to the new
                // sample. Starting from 0, a gravity reading of 9.8 moves it to about 0.39, which
                // smooths jitter but delays the response.
                val alpha = 0.04f

                // Any event that is not from the accelerometer is treated as magnetometer data,
                // since only those two sensors are registered.
                if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
                    for (i in 0..2) {
                        gravity[i] += alpha * (event.values[i] - gravity[i])
                    }
                } else {
                    for (i in 0..2) {
                        geomagnetic[i] += alpha * (event.values[i] - geomagnetic[i])
                    }
                }

                val r = FloatArray(9)
                // `getRotationMatrix` returns false while either vector is too weak, such as
                // before the magnetometer has fed in, so no heading is produced then.
                if (SensorManager.getRotationMatrix(r, null, gravity, geomagnetic)) {
                    val orientation = FloatArray(3)
                    SensorManager.getOrientation(r, orientation)
                    var azimuth = Math.toDegrees(orientation[0].toDouble()).toFloat()
                    // Maps azimuth from -180..180 to 0..360; -90 becomes 270.
                    azimuth = (azimuth + 360) % 360

                    // Changes of 2 degrees or less are ignored to avoid recomposing on noise.
                    // Going from 359 to 1 counts as a change of 358 and is applied.
                    if (abs(azimuth - lastHeading) > 2) {
                        lastHeading = azimuth
                        heading = azimuth.roundToInt().toFloat()
                        Timber.d("[Utils] rememberUserHeading: $heading ")
                    }
                }
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
        }

        val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        val magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)

        // Both sensors feed the same listener; `onDispose` removes both registrations with one
        // call.
        sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL)
        sensorManager.registerListener(sensorListener, magnetometer, SensorManager.SENSOR_DELAY_NORMAL)

        Timber.d("[Utils] register rememberUserHeading listeners ")
        onDispose {
            sensorManager.unregisterListener(sensorListener)
            Timber.d("[Utils] unregister rememberUserHeading listeners ")
        }
    }

    return heading
}

/**
 * True only in the RESUMED state; an app that is visible but only STARTED counts as not in the
 * foreground.
 */
@Composable
fun rememberIsAppForeground(): Boolean {
    val lifecycle = LocalLifecycleOwner.current
    val state by lifecycle.lifecycle.currentStateFlow.collectAsState()

    return state.isAtLeast(Lifecycle.State.RESUMED)
}

/**
 * Returns a `State` that layout changes update, so readers recompose when the keyboard shows or
 * hides.
 */
@Composable
fun rememberIsKeyboardOpen(): State<Boolean> {
    val isKeyboardOpen = remember { mutableStateOf(false) }
    val view = LocalView.current

    DisposableEffect(view) {
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val r = Rect()
            // The visible frame shrinks when the keyboard covers the window; the covered height is
            // the view height minus the frame's bottom.
            view.getWindowVisibleDisplayFrame(r)
            val screenHeight = view.height
            val keypadHeight = screenHeight - r.bottom
            // More than 15% covered counts as open: with a height of 2000 and a visible bottom of
            // 1400, 600 > 300 gives true.
            isKeyboardOpen.value = keypadHeight > screenHeight * 0.15
        }

        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        onDispose {
            view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }
    return isKeyboardOpen
}

/**
 * Matches on name and coordinates together. A null receiver compares against nulls, so it matches
 * only favorites whose name and coordinates are both null.
 */
fun PlaceData?.isFavorite(): Boolean {
    NavigationDataState.favorites.forEach {
        if (
            it.placeData.name == this?.name && it.placeData.coordinates == this?.coordinates
        ) {
            return true
        }
    }
    return false
}

/**
 * Same name-and-coordinates match as `isFavorite`, checked against the recents list.
 */
fun PlaceData?.isRecent(): Boolean {
    NavigationDataState.recents.forEach {
        if (
            it.placeData.name == this?.name && it.placeData.coordinates == this?.coordinates
        ) {
            return true
        }
    }
    return false
}

/**
 * Renders a drawable resource rotated about its center into a new bitmap. A missing resource
 * throws at `!!`.
 */
fun getRotatedBitmap(context: Context, drawableId: Int, degrees: Float): Bitmap {
    val drawable = ContextCompat.getDrawable(context, drawableId)!!
    val bitmap = Bitmap.createBitmap(
        drawable.intrinsicWidth,
        drawable.intrinsicHeight,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)

    // The canvas is rotated before drawing, so the drawable is painted already turned. The bitmap
    // keeps the drawable's own size, so at angles like 45 degrees the corners that turn outside it
    // are cut off.
    canvas.rotate(degrees, (drawable.intrinsicWidth/2).toFloat(), (drawable.intrinsicHeight/2).toFloat())

    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap
}

/**
 * Keeps the marker and everything after it; [A, B, C] with marker B gives [B, C]. A marker that is
 * missing or null gives an empty list, and with duplicates the first match is used.
 */
fun dropBeforeInclusive(list: List<PlaceData>, marker: PlaceData?): List<PlaceData> {
    val index = list.indexOf(marker)
    return if (index >= 0) list.drop(index) else emptyList()
}

// Route Request
fun getClosestPoint(routeRequest: RouteRequest?): PlaceData? {
    // Distances are measured from the current guidance location.
    val coordinate = NavigationState.navi.activeGuidance.locationInfo?.coordinate
    val waypoints = routeRequest?.waypoints
    if (waypoints?.isNotEmpty() == true) {
        // Tracks the nearest and second-nearest waypoints in a single pass.
        var min1 = Double.MAX_VALUE
        var min2 = Double.MAX_VALUE
        var minIndex1 = -1
        var minIndex2 = -1

        waypoints.forEachIndexed { index, waypoint ->
            val distanceToThisWaypoint = waypoint.coordinates?.let { coordinate?.distanceTo(it) }
            if (distanceToThisWaypoint != null) {
                // A new nearest waypoint moves the old nearest into second place; otherwise it may
                // only replace second place.
                if (distanceToThisWaypoint < min1) {
                    min2 = min1
                    min1 = distanceToThisWaypoint
                    minIndex2 = minIndex1
                    minIndex1 = index
                } else if (distanceToThisWaypoint < min2) {
                    min2 = distanceToThisWaypoint
                    minIndex2 = index
                }
            }
        }
        // Returns the later of the two nearest waypoints. With distances [5, 1, 3], the nearest is
        // index 1 and the second is index 2, so waypoint 2 is returned. With a single waypoint the
        // second index stays -1, so index 0 is used.
        return waypoints.getOrNull(maxOf(minIndex1, minIndex2))
    } else {
        return null
    }
}
