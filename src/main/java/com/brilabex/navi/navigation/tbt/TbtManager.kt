/*
 * Connects the navigation engine to a turn-by-turn display reached through TbtProvider. When
 * TbtProvider reports a connection, the manager registers a navigation listener and pushes
 * favorites, POI groups and the media volume. It then subscribes to route, waypoint and
 * route-change streams. Each new route restarts a combined stream of route progress, directions
 * and signposts, which is turned into a GuidanceManeuver and a Location and sent on every
 * emission. Favorites and POIs are loaded on request and pushed as lists. Every path that ends
 * navigation calls clear(), which drops all subscriptions and change-tracking state before
 * TbtProvider is told how navigation ended.
 */
package com.brilabex.navi.navigation.tbt

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.brilabex.navi.R
import com.brilabex.navi.BrilabexEventHandlerRegistry
import com.brilabex.navi.di.utils.ForApplication
import com.brilabex.navi.feature.FeaturesManager
import com.brilabex.navi.gps.OpenGpsConnectionHelper
import com.brilabex.navi.licensing.LicenseManager
import com.brilabex.navi.managers.datetime.DateTimeFormatter
import com.brilabex.navi.managers.distance.DistanceFormatter
import com.brilabex.navi.managers.init.AppInitManager
import com.brilabex.navi.managers.location.GpsChecker
import com.brilabex.navi.managers.persistence.FavoritesManager
import com.brilabex.navi.managers.persistence.PlacesManager
import com.brilabex.navi.managers.persistence.RecentsManager
import com.brilabex.navi.managers.restoreroute.RestoreRouteManager
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.map.MapDataModel
import com.brilabex.navi.persistence.model.Favorite
import com.brilabex.navi.persistence.model.FavoriteRoute
import com.brilabex.navi.persistence.model.Place
import com.brilabex.navi.persistence.model.Recent
import com.brilabex.navi.poidetail.PoiData
import com.brilabex.navi.position.CurrentRouteModel
import com.brilabex.navi.search.NaviSearchManager
import com.brilabex.navi.utils.AddressFormatUtils
import com.brilabex.navi.utils.AddressFormatter
import com.brilabex.navi.utils.CountryNameFormatter
import com.brilabex.navi.utils.MultiFormattedString
import com.brilabex.navi.utils.UnitFormatUtils
import com.brilabex.navi.utils.buildNextRoad
import com.brilabex.navi.utils.concatSignElements
import com.brilabex.navi.utils.directionInstruction
import com.brilabex.navi.utils.getManeuver
import com.brilabex.navi.utils.hasExit
import com.brilabex.navi.utils.rx.plusAssign
import com.brilabex.navi.utils.toCategories
import com.brilabex.navi.utils.toCategoryIconDrawableRes
import com.brilabex.navi.utils.toGroupIconDrawableRes
import com.brilabex.navi.utils.toGroupStringRes
import com.brilabex.navi.utils.extensions.distanceToNextWaypoint
import com.brilabex.navi.utils.extensions.getCityAddressOrPoiName
import com.brilabex.navi.utils.extensions.getPayload
import com.brilabex.navi.utils.extensions.getValidNaviSignInfo
import com.brilabex.navi.utils.extensions.viaPointAhead
import com.brilabex.navi.utils.extensions.toPoiData
import com.brilabex.sdk.navigation.RouteProgress
import com.brilabex.sdk.navigation.routeeventnotifications.DirectionInfo
import com.brilabex.sdk.navigation.routeeventnotifications.IncidentInfo
import com.brilabex.sdk.navigation.routeeventnotifications.SignpostInfo
import com.brilabex.sdk.navigation.routeeventnotifications.SpeedLimitInfo
import com.brilabex.sdk.position.GeoCoordinates
import com.brilabex.sdk.rx.navigation.RxNavigationManager
import com.brilabex.sdk.rx.places.RxPlacesManager
import com.brilabex.sdk.rx.position.RxPositionManager
import com.brilabex.sdk.rx.route.RxRouter
import com.brilabex.sdk.search.PlaceRequest
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.roundToInt

/**
 * Top-level and lateinit, so it exists only after the first TbtManager is constructed; the
 * connected callback posts through it to reach the main thread.
 */
private lateinit var mainHandler: Handler

@Singleton
class TbtManager @Inject constructor(
    @ForApplication internal val context: Context,
    internal val appInitManager: AppInitManager,
    internal val rxNavigationManager: RxNavigationManager,
    private val restoreRouteManager: RestoreRouteManager,
    private val mapDataModel: MapDataModel,
    private val settingsManager: SettingsManager,
    internal val recentsManager: RecentsManager,
    internal val favoritesManager: FavoritesManager,
    internal val naviSearchManager: NaviSearchManager,
    internal val placesManager: PlacesManager,
    internal val rxRouter: RxRouter,
    internal val rxPlacesManager: RxPlacesManager,
    internal val rxPositionManager: RxPositionManager,
    private val dateTimeFormatter: DateTimeFormatter,
    private val countryNameFormatter: CountryNameFormatter,
    private val addressFormatter: AddressFormatter,
    private val distanceFormatter: DistanceFormatter,
    internal val gpsChecker: GpsChecker,
    private val gson: Gson,
    private val licenseManager: LicenseManager,
    private val featuresManager: FeaturesManager,
    private val currentRouteModel: CurrentRouteModel,
    private val openGpsConnectionHelper: OpenGpsConnectionHelper
) {
    /**
     * Maps each sent TbtPoiData id to its PoiData. Each loadPois call replaces the whole map, so
     * only the most recently sent group can be resolved.
     */
    internal var poiCache: Map<String, PoiData> = emptyMap()

    /**
     * Starts as false and changes only while licenseManager.isPremium() is true, so non-premium
     * subscribers only ever see false.
     */
    val tbtConnectionSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /**
     * Kotlin runs property initializers in declaration order, so compositeDisposable and
     * tbtFavoritesChangeSubject below are still unset while this block runs. The listener bodies
     * may use them only once they run, after construction.
     */
    init {
        mainHandler = Handler(Looper.getMainLooper())
        TbtProvider.setConnectedListener(object : TbtProvider.ConnectedListener {
            override fun onConnected() {
                // The work is posted to the main looper, so setup runs there whatever thread
                // TbtProvider calls back on.
                mainHandler.post {
                    setNavigationListener()
                    loadFavorites()
                    loadPoiGroups()
                    setVolume()
                    // startNavigation() clears compositeDisposable, so the init-observer
                    // subscription below must be added after this call or it would be disposed at
                    // once.
                    startNavigation()

                    if (licenseManager.isPremium()) {
                        tbtConnectionSubject.onNext(true)
                    }

                    if (!appInitManager.isInitialized()) {
                        appInitManager.init()
                    }

                    // observeInitialized() reloads favorites and, if fine location permission is
                    // already granted, opens the GPS connection. No permission is requested here.
                    compositeDisposable += appInitManager.observeInitialized()
                        .subscribe {
                            loadFavorites()
                            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                openGpsConnectionHelper.openGpsConnection()
                            }
                        }
                }
            }

            override fun onDisconnected() {
                // Emits zero counts so observers of observeFavoritesCountChange stop showing
                // entries once the display is gone.
                tbtFavoritesChangeSubject.onNext(FavoritesCountData(0, 0))
                if (licenseManager.isPremium()) {
                    tbtConnectionSubject.onNext(false)
                }
                stopNavigation()
            }
        })

        // Passing true for descendants means any change under Settings.System re-sends the volume,
        // not only changes to the music stream.
        val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun deliverSelfNotifications(): Boolean {
                return false
            }

            override fun onChange(selfChange: Boolean) {
                setVolume()
            }
        }

        context.contentResolver.registerContentObserver(
            Settings.System.CONTENT_URI,
            true,
            observer
        )
    }

    /**
     * The connection listener, startNavigation and checkGps share this container, so clearing it
     * ends all of their subscriptions together.
     */
    internal val compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Kept separate so startRouteProgress can restart the combined progress stream without
     * touching the route, waypoint and GPS subscriptions.
     */
    private var routeProgressDisposable: CompositeDisposable = CompositeDisposable()
    private var computeDisposable: Disposable? = null
    private var favoritesDisposable: Disposable? = null
    private var poisDisposable: Disposable? = null
    /**
     * The old* fields hold the last values processed, so unchanged emissions from combineLatest do
     * not rebuild their part of the output.
     */
    private var oldRouteProgress: RouteProgress? = null
    private var oldDirectionInfo: DirectionInfo? = null
    private var oldSpeedLimitInfo: SpeedLimitInfo? = null
    private var oldIncidentInfo: IncidentInfo? = null
    private var oldNaviSigns: List<SignpostInfo>? = null
    private var gpsDisposable: Disposable? = null
    /**
     * Created without a default, so subscribers get nothing until the first load or disconnect
     * emits a count.
     */
    private val tbtFavoritesChangeSubject: BehaviorSubject<FavoritesCountData> = BehaviorSubject.create()

    /**
     * An exit instruction built from the current signposts. When set, it takes precedence over the
     * direction text as turnInfo.
     */
    private var instructionText: String? = null
    internal var gpsAvailable: Boolean? = null

    fun computed() {
        TbtProvider.navigationComputed()
    }

    /**
     * Like the other end-of-navigation calls below, this clears all local state first and only
     * then notifies TbtProvider.
     */
    fun cannotCreateRouteError() {
        clear()
        TbtProvider.noRouteAvailable()
    }

    fun errorNavigation() {
        clear()
        TbtProvider.navigationError()
    }

    fun finishNavigation() {
        clear()
        TbtProvider.finishNavigation()
    }

    fun stopNavigation() {
        clear()
        TbtProvider.stopNavigation()
        // Tells the registered handler, if any, that the route was cancelled, passing false.
        BrilabexEventHandlerRegistry.handler?.onNavigationRouteCancelled(false)
    }

    private fun startRouteProgress() {
        data class Tuple(
            val routeProgress: RouteProgress,
            val directionInfo: DirectionInfo,
            val naviSigns: List<SignpostInfo>
        )

        // Both objects live for one run of the stream and are mutated in place, so fields not
        // refreshed by an emission keep their earlier values.
        val guidanceManeuver = GuidanceManeuver()
        val location = Location()

        // Resetting the old* fields makes the first emission after a restart fill in every part of
        // the output.
        oldRouteProgress = null
        oldDirectionInfo = null
        oldSpeedLimitInfo = null
        oldIncidentInfo = null
        oldNaviSigns = null

        routeProgressDisposable.clear()
        // combineLatest emits only after all three sources have produced a value, and then again
        // on every new value from any of them.
        routeProgressDisposable += Observable.combineLatest(
            rxNavigationManager.getRouteProgress(),
            rxNavigationManager.getDirections(),
            rxNavigationManager.getNaviSigns(),
            Function3<RouteProgress, DirectionInfo, List<SignpostInfo>, Tuple> { routeProgress, directionInfo, naviSigns ->
                return@Function3 Tuple(routeProgress, directionInfo, naviSigns)
            }
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ tuple ->
                val routeProgress = tuple.routeProgress
                val directionInfo = tuple.directionInfo
                val naviSigns = tuple.naviSigns

                if (routeProgress != oldRouteProgress) {
                    oldRouteProgress = routeProgress

                    // With the next-waypoint ETA setting, distance is measured to the next
                    // waypoint, or 0 when there is no current route; otherwise it is the distance
                    // to the end.
                    val distance = if (settingsManager.isEtaNextWaypoint) {
                        currentRouteModel.currentRoute?.let { routeProgress.distanceToNextWaypoint(it) } ?: 0
                    } else {
                        routeProgress.distanceToEnd
                    }
                    UnitFormatUtils.Distance.getDistanceWithUnits(settingsManager.distanceFormatType, distance, false).let {
                        location.dist2Target = it.distance + it.units
                    }

                    // The waypoint ETA uses the first waypoint's time with traffic, like the end
                    // ETA uses the last waypoint's time with traffic. Both fall back to 0 seconds
                    // when the list is empty.
                    val eta = if (settingsManager.isEtaNextWaypoint) {
                        routeProgress.waypointTimes.firstOrNull()?.withSpeedProfileAndTraffic ?: 0
                    } else {
                        routeProgress.waypointTimes.lastOrNull()?.withSpeedProfileAndTraffic ?: 0
                    }
                    // The arrival clock time is now plus the ETA seconds. For example, an ETA of
                    // 900 s gives a time 15 minutes from now, formatted in the TBT style.
                    val motorwayEtaString =
                        dateTimeFormatter.formatTime(Date(System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(eta.toLong())), DateTimeFormatter.TimeFormat.TBT)
                    location.eta = motorwayEtaString
                }

                // With no maneuver at index 0, the display is asked to reroute instead of
                // receiving a maneuver further down.
                val hasDirection = directionInfo.getManeuver(0) != null
                if (hasDirection && directionInfo != oldDirectionInfo) {
                    oldDirectionInfo = directionInfo
                    val primaryManeuver = directionInfo.primary

                    val direction =
                        primaryManeuver.directionInstruction(true).getFormattedString(context)
                            .toString()
                    guidanceManeuver.turnIcon = primaryManeuver.toManeuverType()
                    UnitFormatUtils.Distance.getDistanceWithUnits(
                        settingsManager.distanceFormatType,
                        directionInfo.distance,
                        true
                    ).let {
                        guidanceManeuver.turnDist = it.distance
                        guidanceManeuver.turnDistUnit = it.units
                        location.turnDist = it.distance
                        location.turnDistUnit = it.units
                    }
                    // The fallback order is the exit instruction, then the non-empty direction
                    // text, then a single space, so turnInfo is never empty.
                    guidanceManeuver.turnInfo = instructionText ?: direction.takeIf { it.isNotEmpty() } ?: " "

                    // The next road name is shown only when it is non-empty and the maneuver
                    // distance is below 1_000. For example, a distance of 1_500 always gives the
                    // continue-along text.
                    guidanceManeuver.turnRoad = primaryManeuver.buildNextRoad()
                        .takeIf { it.isNotEmpty() && directionInfo.distance < 1_000 }
                        ?: context.getString(R.string.tbt_continue_along)
                }

                if (naviSigns != oldNaviSigns) {
                    oldNaviSigns = naviSigns

                    // Cleared before the new signs are checked, so a sign set without an exit
                    // falls back to the direction text on the next direction update.
                    instructionText = null

                    val validNaviSigns = naviSigns.getValidNaviSignInfo()

                    validNaviSigns?.let { signpostInfo ->
                        val signElements = signpostInfo.signElements
                        if (signElements.hasExit()) {
                            // Only elements of type 4 or 2 are joined into the exit instruction
                            // text.
                            val exitSigns =
                                signElements.filter { element -> element.elementType == 4 || element.elementType == 2 }
                            instructionText = context.getString(
                                R.string.exit_instruction,
                                exitSigns.concatSignElements().toString()
                            )
                            instructionText?.let { guidanceManeuver.turnInfo = it }
                        }
                    }
                }

                if (hasDirection) {
                    TbtProvider.sendGuidanceManeuver(guidanceManeuver)
                } else {
                    TbtProvider.rerouteNavigation()
                }
                // The location is sent on every emission, whether or not a maneuver was sent.
                TbtProvider.sendLocation(location)
            }, {
                // An error terminates the combined stream; it stays stopped until
                // startRouteProgress runs again.
                it.printStackTrace()
            })

        TbtProvider.startNavigation()

        updateActiveWaypoint()
    }

    fun updateActiveWaypoint() {
        // Adds to compositeDisposable, so the next startNavigation or clear() drops this
        // subscription.
        compositeDisposable += rxNavigationManager.getCurrentRouteWaypoints().subscribe({ waypoints ->

            val ahead = waypoints.viaPointAhead
            // The waypoint id is the hash of its display text as a string, so two waypoints with
            // the same text share an id. With no via point ahead, null is sent.
            val waypoint = ahead?.let {
                val cityAddressOrPoiName = it.getPayload(gson).getCityAddressOrPoiName()
                WaypointData(
                    cityAddressOrPoiName.hashCode().toString(),
                    cityAddressOrPoiName
                )
            }

            // Any exception from updateWaypoint is printed and swallowed, so a failure here does
            // not end the waypoint subscription.
            try {
                TbtProvider.updateWaypoint(waypoint)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }, {
            it.printStackTrace()
        })
    }

    private fun setNavigationListener() {
        TbtProvider.setNavigationListener(TbtNavigationListener(this))
    }

    private fun setVolume() {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val stream = AudioManager.STREAM_MUSIC
        val streamVolume = audioManager.getStreamVolume(stream).toDouble()
        val streamMaxVolume = audioManager.getStreamMaxVolume(stream).toDouble()
        // The volume is scaled to a 0–100 percentage of the music stream's maximum. For example, a
        // volume of 7 with a maximum of 15 gives 46.67, rounded to 47.
        val percent = (streamVolume * 100 / streamMaxVolume).roundToInt()
        TbtProvider.setNavigationVolume(percent)
    }

    private fun checkGps() {
        // Ticks at once and then every 2 seconds. Each tick disposes the previous position request
        // and hands the new position to GpsPositionListener, which reports GPS availability changes.
        compositeDisposable += io.reactivex.Observable.interval(0, 2, TimeUnit.SECONDS, Schedulers.computation())
            .subscribeOn(Schedulers.computation())
            .subscribe({
                gpsDisposable?.dispose()
                gpsDisposable = rxPositionManager.getLastKnownPosition()
                    .subscribe(GpsPositionListener(this), { it.printStackTrace() })
            }, { it.printStackTrace() })
    }

    /**
     * Returns null when either coordinate is invalid, and tbtPoiData then leaves the distance out
     * of the subtitle.
     */
    private fun getDistance(coord: GeoCoordinates, other: GeoCoordinates): Double? {
        return if (coord.isValid() && other.isValid()) {
            coord.distanceTo(other)
        } else {
            null
        }
    }

    private fun tbtPoiGroup(category: String): TbtPoiGroup =
        TbtPoiGroup(
            context.getString(category.toGroupStringRes()),
            category.toGroupIconDrawableRes(),
            category
        )

    /**
     * The id is "Poi" plus the PoiData hash code. The title falls back to the highlighted address
     * text, and the subtitle joins the rounded distance and any non-blank address subtitle with "
     * • ".
     */
    private fun tbtPoiData(data: PoiData, distance: Double?): TbtPoiData = with(data) {
        TbtPoiData(
            "Poi${hashCode()}",
            (title ?: addressFormatter.generateAddressTitleHighlighted(this)).text,
            MultiFormattedString.MultiFormattedStringBuilder(" \u2022 ").apply {
                distance?.let { append(distanceFormatter.formatDistanceBoldSpan(it.roundToInt())) }
                addressFormatter.generateAddressSubtitle(this@with).takeIf { it.isNotBlank() }
                    ?.let { append(it) }
            }.build().getFormattedString(context).toString(),
            poiCategory.toCategoryIconDrawableRes(),
            data
        )
    }

    /**
     * Home and work both use the "FavPlace#" prefix, so their ids differ only by the place id.
     */
    private fun getPlaceAsFavoriteData(idPrefix: String, titleResId: Int, place: Place): FavoriteData = with(place) {
        FavoriteData(
            "${idPrefix}${id}",
            context.getString(titleResId),
            "",
            AddressFormatUtils.createStreetWithHouseNumberAndCity(address.city, address.street, address.number, address.iso)
        )
    }

    fun loadFavorites() {
        // Returns without loading when the display is not connected. A reconnect triggers a reload
        // through the connected callback.
        if (!TbtProvider.isConnected) {
            return
        }

        // Disposing any in-flight load means only the latest request can reach sendFavorites.
        favoritesDisposable?.dispose()

        // zip waits for the first value of all five sources. If any of them fails, the error is
        // printed and no list is sent.
        favoritesDisposable = Single.zip(
            placesManager.getHome().firstOrError(),
            placesManager.getWork().firstOrError(),
            favoritesManager.getAllFavoritePlacesFlowable().firstOrError(),
            favoritesManager.getAllFavoriteRoutesFlowable().firstOrError(),
            recentsManager.getLastRecents(10),
            { home: Place, work: Place, favorites: List<Favorite>, favoriteRoutes: List<FavoriteRoute>, recents: List<Recent> ->
                val favoritesData = ArrayList<FavoriteData>()
                if (home.isValid()) {
                    getPlaceAsFavoriteData("FavPlace#", R.string.home, home).let { favoritesData.add(it) }
                }
                if (work.isValid()) {
                    getPlaceAsFavoriteData("FavPlace#", R.string.work, work).let { favoritesData.add(it) }
                }

                // Home, work, favorite places and favorite routes together are capped at 10
                // entries; this is what remains after home and work.
                val availablePlaces = 10 - favoritesData.size

                val favoritePlacesMaxCount = favorites.size
                val routesMaxCount = favoriteRoutes.size

                var displayPlacesCount: Int
                var displayRoutesCount: Int
                // With more than fit, routes get the space left after all places but at least 4,
                // and places get the rest. For example, with home and work set (8 free), 5 places
                // and 6 routes give 4 routes and 4 places. With no home or work, 2 places and 9
                // routes give 8 routes and 2 places.
                if (favoritePlacesMaxCount + routesMaxCount > availablePlaces) {
                    displayRoutesCount =
                        if (routesMaxCount > 4) availablePlaces.minus(favoritePlacesMaxCount).coerceAtLeast(4)
                        else routesMaxCount
                    // Because availablePlaces is at least 8 here, this count is never negative and
                    // never exceeds the places available.
                    displayPlacesCount = availablePlaces - displayRoutesCount
                } else {
                    displayPlacesCount = favoritePlacesMaxCount
                    displayRoutesCount = routesMaxCount
                }

                // The counts emitted are those actually displayed, not the stored totals.
                tbtFavoritesChangeSubject.onNext(FavoritesCountData(favoritePlacesCount = displayPlacesCount, favoriteRoutesCount = displayRoutesCount))

                val favoritesDataList = favorites.take(displayPlacesCount).map {
                    FavoriteData(
                        "Fav#${it.id}",
                        it.title ?: "",
                        "",
                        AddressFormatUtils.generateAddressSubtitle(countryNameFormatter, it.poiCategory, it.address))
                }
                val favoriteRoutesDataList = favoriteRoutes.take(displayRoutesCount).map {
                    FavoriteData(
                        "FavRoute#${it.id}",
                        it.title,
                        "",
                        it.subtitle)
                }

                favoritesData.addAll(favoritesDataList)
                favoritesData.addAll(favoriteRoutesDataList)

                // A placeholder entry with id "Fav#-1" and a false final flag stands in when there
                // are no places, routes, home or work.
                if (favoritesData.isEmpty()) {
                    favoritesData.add(FavoriteData("Fav#-1", context.getString(R.string.tbt_no_favorites_title), "", context.getString(R.string.tbt_no_favorites_message), false))
                }

                // Up to 10 recents are appended after the favorites and are not counted against
                // the 10-entry cap, or an "Rec#-1" placeholder is added when there are none.
                if (recents.isEmpty()) {
                    favoritesData.add(FavoriteData("Rec#-1", context.getString(R.string.tbt_no_recents_title), "", context.getString(R.string.tbt_no_recents_message), false))
                } else {
                    val recentsList = recents.map {
                        val title = AddressFormatUtils.generateAddressTitle(it.poiName, it.address.city, it.address.zipCode, it.address.street, it.address.number, it.address.iso, it.coordinates)
                        val subtitle = AddressFormatUtils.generateAddressSubtitle(countryNameFormatter, it.poiCategory, it.address)
                        AddressFormatUtils.createTbtFullAddress(it.address.city, it.address.zipCode, it.address.street, it.address.number, it.address.iso, it.coordinates, countryNameFormatter)
                        FavoriteData("Rec#${it.id}",
                            title,
                            "",
                            subtitle)
                    }
                    favoritesData.addAll(recentsList)
                }

                favoritesData
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ TbtProvider.sendFavorites(it) }, { it.printStackTrace() })
    }

    /**
     * Sends the fixed list of 13 category keys, each mapped to a localized group name and icon
     * through tbtPoiGroup.
     */
    fun loadPoiGroups() {
        TbtProvider.sendPoiGroups(listOf(
            "SYTourism",
            "SYFoodandDrink",
            "SYPetrolStation",
            "SYParking",
            "SYShopping",
            "SYAccommodation",
            "SYTransportation",
            "SYBankATM",
            "SYEmergency",
            "SYSocialLife",
            "SYSport",
            "SYServicesandEducation",
            "SYVehicleServices"
        ).map {
            tbtPoiGroup(it)
        })
    }

    /**
     * Returns when the display is disconnected, and disposes any earlier search so only the latest
     * group's results are sent.
     */
    fun loadPois(poiGroup: String, maxItems: Int = 15) {
        if (!TbtProvider.isConnected) {
            return
        }

        poisDisposable?.dispose()

        poisDisposable = rxPositionManager.getLastKnownPosition()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .toObservable()
            .flatMap {
                // The last known position is used when valid; otherwise the chain waits for a
                // fresh position from getPosition.
                if (it.isValid) {
                    Observable.just(it)
                } else {
                    rxPositionManager.getPosition()
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .toObservable()
                }
            }
            .flatMap { pos ->
                naviSearchManager.searchPlaces(
                    PlaceRequest(pos.coordinates, poiGroup.toCategories(), 50_000, maxResultsCount = maxItems)
                )
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toObservable()
                    .map { pos to it }
            }
            .subscribe({ (pos, list) ->
                val tbtPois = list.map {
                    tbtPoiData(it.toPoiData(), getDistance(pos.coordinates, it.link.location))
                }
                // The cache is rebuilt from the ids just sent, so ids from earlier groups stop
                // resolving.
                poiCache = tbtPois.associate { it.id to it.poiHandle }

                TbtProvider.sendPois(poiGroup, tbtPois)
            }, { it.printStackTrace() })
    }

    /**
     * Exposes the subject as a plain Observable, so callers can subscribe but cannot emit counts.
     */
    fun observeFavoritesCountChange(): Observable<FavoritesCountData> = tbtFavoritesChangeSubject

    /**
     * Holds the favorite place and route counts actually shown on the display after the 10-entry
     * cap.
     */
    class FavoritesCountData(val favoritePlacesCount: Int, val favoriteRoutesCount: Int)

    fun startNavigation() {
        /**
         * Clearing first drops earlier route, waypoint and GPS subscriptions, so repeated calls do
         * not stack duplicate listeners.
         */
        compositeDisposable.clear()

        /**
         * Each emitted current route restarts the progress stream, as does a NewRoute change
         * below. Other route change types are ignored.
         */
        compositeDisposable += rxNavigationManager.getCurrentRoute()
            .subscribe {
                startRouteProgress()
            }

        compositeDisposable += rxNavigationManager.getWaypointPassed()
            .subscribe {
                updateActiveWaypoint()
            }

        compositeDisposable += rxNavigationManager.getRouteChanges()
            .subscribe {
                if (it is RxNavigationManager.RouteChange.NewRoute) startRouteProgress()
            }

        checkGps()
    }

    /**
     * Called by every end-of-navigation method before TbtProvider is notified. The manager stays
     * reusable, since startNavigation can subscribe again afterwards.
     */
    private fun clear() {
        compositeDisposable.clear()
        computeDisposable?.dispose()
        computeDisposable = null
        routeProgressDisposable.clear()
        favoritesDisposable?.dispose()
        favoritesDisposable = null
        gpsDisposable?.dispose()
        gpsDisposable = null

        oldRouteProgress = null
        oldDirectionInfo = null
        oldSpeedLimitInfo = null
        oldNaviSigns = null
        gpsAvailable = null
    }

}
