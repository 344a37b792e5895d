/*
 * Wraps the Mapbox Navigation SDK behind the app's RoutingProvider and
 * NavigationLocationInfoProvider contracts, turning SDK callbacks into state flows of the app's
 * own models. activate() sets up MapboxNavigationApp once and registers a lifecycle observer: on
 * attach it hooks every SDK observer here and starts the trip session, and on detach it unhooks
 * them. Location callbacks feed the location, speed and speed-limit flows. Route-progress
 * callbacks build maneuvers, lane icons, road shields, progress and the maneuver notification, and
 * voice callbacks drive speech generation and playback. calculateRoute suspends on an SDK route
 * request, while startNavigation and stopNavigation set or clear the active route and reset the
 * derived flows.
 */
package com.pelverix.navigation.mapbox.navi

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager

import com.mapbox.api.directions.v5.DirectionsCriteria
import com.mapbox.api.directions.v5.models.Bearing
import com.mapbox.api.directions.v5.models.RouteOptions
import com.mapbox.api.directions.v5.models.VoiceInstructions
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.ExpectedFactory
import com.mapbox.common.LogConfiguration
import com.mapbox.common.LoggingLevel
import com.mapbox.common.location.DeviceLocationProvider
import com.mapbox.common.location.Location
import com.mapbox.navigation.base.extensions.applyDefaultNavigationOptions
import com.mapbox.navigation.base.formatter.DistanceFormatterOptions
import com.mapbox.navigation.base.formatter.UnitType
import com.mapbox.navigation.base.internal.extensions.getUnitTypeForLocale
import com.mapbox.navigation.base.options.LocationOptions
import com.mapbox.navigation.base.options.NavigationOptions
import com.mapbox.navigation.base.options.RerouteDisabled
import com.mapbox.navigation.base.options.RerouteOptions
import com.mapbox.navigation.base.options.RoutingTilesOptions
import com.mapbox.navigation.base.route.NavigationRoute
import com.mapbox.navigation.base.route.NavigationRouterCallback
import com.mapbox.navigation.base.route.RouteAlternativesOptions
import com.mapbox.navigation.base.route.RouterFailure
import com.mapbox.navigation.base.speed.model.SpeedLimitSign
import com.mapbox.navigation.base.speed.model.SpeedUnit
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.core.MapboxNavigation
import com.mapbox.navigation.core.directions.session.RoutesObserver
import com.mapbox.navigation.core.directions.session.RoutesUpdatedResult
import com.mapbox.navigation.core.formatter.MapboxDistanceFormatter
import com.mapbox.navigation.core.lifecycle.MapboxNavigationApp
import com.mapbox.navigation.core.lifecycle.MapboxNavigationObserver
import com.mapbox.navigation.core.reroute.RerouteController
import com.mapbox.navigation.core.reroute.RerouteState
import com.mapbox.navigation.core.routerefresh.RouteRefreshStatesObserver
import com.mapbox.navigation.core.trip.session.LocationMatcherResult
import com.mapbox.navigation.core.trip.session.LocationObserver
import com.mapbox.navigation.core.trip.session.NavigationSessionStateObserver
import com.mapbox.navigation.core.trip.session.OffRouteObserver
import com.mapbox.navigation.core.trip.session.RouteProgressObserver
import com.mapbox.navigation.core.trip.session.TripSessionStateObserver
import com.mapbox.navigation.core.trip.session.VoiceInstructionsObserver
import com.mapbox.navigation.tripdata.maneuver.api.MapboxLaneIconsApi
import com.mapbox.navigation.tripdata.maneuver.api.MapboxManeuverApi
import com.mapbox.navigation.tripdata.maneuver.api.MapboxTurnIconsApi
import com.mapbox.navigation.tripdata.shield.model.RouteShield
import com.mapbox.navigation.tripdata.shield.model.RouteShieldCallback
import com.mapbox.navigation.ui.base.util.MapboxNavigationConsumer
import com.mapbox.navigation.voice.api.MapboxSpeechApi
import com.mapbox.navigation.voice.api.MapboxVoiceInstructionsPlayer
import com.mapbox.navigation.voice.model.SpeechAnnouncement
import com.mapbox.navigation.voice.model.SpeechError
import com.mapbox.navigation.voice.model.SpeechValue
import com.mapbox.navigation.voice.model.SpeechVolume
import com.mapbox.navigation.voice.options.VoiceInstructionsPlayerOptions
import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.core.map.MapStyle
import com.pelverix.navigation.core.navi.CalculatedRoute
import com.pelverix.navigation.core.navi.LaneData
import com.pelverix.navigation.core.navi.LocationInfo
import com.pelverix.navigation.core.navi.ManeuverNotification
import com.pelverix.navigation.core.navi.ManeuverShieldResult
import com.pelverix.navigation.core.navi.NavigationLocationInfoProvider
import com.pelverix.navigation.core.navi.RawLocationInfo
import com.pelverix.navigation.core.navi.RouteManeuver
import com.pelverix.navigation.core.navi.RouteManeuverData
import com.pelverix.navigation.core.navi.RouteManeuverType
import com.pelverix.navigation.core.navi.RouteRequest
import com.pelverix.navigation.core.navi.RoutingProvider
import com.pelverix.navigation.core.navi.Speed
import com.pelverix.navigation.core.navi.SpeedLimitShield
import com.pelverix.navigation.core.navi.VoiceInstructionDelegate
import com.pelverix.navigation.core.navi.WaypointProgress
import com.pelverix.navigation.core.result.Result
import com.pelverix.navigation.mapbox.PmagMapboxNavigationConfig
import com.pelverix.navigation.mapbox.icons.ktmLaneIcons
import com.pelverix.navigation.mapbox.icons.ktmTurnIcons
import com.pelverix.navigation.mapbox.offline.MapboxOfflineTileRegionDataRepo
import com.pelverix.navigation.mapbox.utils.exitNumber
import com.pelverix.navigation.mapbox.utils.roadShieldComponents
import com.pelverix.navigation.mapbox.utils.textComponents
import com.pelverix.navigation.mapbox.utils.toCalculatedRoute
import com.pelverix.navigation.mapbox.utils.toGeoPoint
import com.pelverix.navigation.mapbox.utils.toMapboxPoint
import com.pelverix.navigation.mapbox.utils.toRouteManeuverTurnModifier
import com.pelverix.navigation.mapbox.utils.toRouteManeuverType
import com.pelverix.navigation.mapbox.utils.toRoundaboutModifier

import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.coroutines.resume

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.suspendCancellableCoroutine

import timber.log.Timber

/**
 * Holds one navigation session's state in MutableStateFlows that SDK observers write with tryEmit,
 * which on a StateFlow keeps only the latest value. locationEngine, when given, replaces the SDK's
 * location source in activate(). voiceDownloadAllowed chooses between online and offline speech
 * for each instruction, and null means online. config only supplies the night map-style URI used
 * for road-shield requests.
 */
class MapboxNavigationService(
    val applicationContext: Context,
    val application: Application,
    val mapboxOfflineTileRegionDataRepo: MapboxOfflineTileRegionDataRepo,
    private val logger: Logger?,
    private val voiceDownloadAllowed: (() -> Boolean)? = null,
    private val locationEngine: DeviceLocationProvider? = null,
    private val config: PmagMapboxNavigationConfig? = null
) : RoutingProvider, NavigationLocationInfoProvider {

    /// Location Updates

    private val mutableLocation = MutableStateFlow<LocationMatcherResult?>(null)
    /**
     * Exposes the unconverted SDK match result. It is emitted last, so collectors find
     * currentLocation, speed and speed limit already updated for the same fix.
     */
    val location: StateFlow<LocationMatcherResult?> = mutableLocation

    /**
     * Registered in onAttached and unregistered in onDetached. It is the only writer of the four
     * location-related flows below and of mutableLocation.
     */
    private val locationObserver = object: LocationObserver {
        override fun onNewLocationMatcherResult(locationMatcherResult: LocationMatcherResult) {
            // Converts the map-matched (enhanced) location. A missing bearing becomes 0f, and
            // roadName is the text of the first road component, or null when the road has none.
            currentLocation.tryEmit(
                LocationInfo(
                    coordinate = GeoPoint(longitude = locationMatcherResult.enhancedLocation.longitude, latitude = locationMatcherResult.enhancedLocation.latitude),
                    altitude = locationMatcherResult.enhancedLocation.altitude,
                    isTunnel = locationMatcherResult.inTunnel,
                    isOffroad = locationMatcherResult.isOffRoad,
                    roadName = locationMatcherResult.road.components.firstOrNull()?.text,
                    bearing = locationMatcherResult.enhancedLocation.bearing?.toFloat() ?: 0f,
                    timestamp = locationMatcherResult.enhancedLocation.timestamp,
                    horizontalAccuracy = locationMatcherResult.enhancedLocation.horizontalAccuracy
                )
            )
            // Emits null whenever the SDK reports no speed limit, so a limit from an earlier road
            // doesn't linger.
            speedLimitInfo.tryEmit(
                locationMatcherResult.speedLimitInfo.speed?.let {
                    // toInt() drops the fraction before converting back, e.g. 50.7 becomes 50.0.
                    Speed(
                        speed = it.toInt().toFloat(),
                        unit = when (locationMatcherResult.speedLimitInfo.unit) {
                            // Maps each SDK unit to the app's matching enum value;
                            // METERS_PER_SECOND maps to the app's METERS_PER_SECONDS.
                            SpeedUnit.MILES_PER_HOUR -> com.pelverix.navigation.core.navi.SpeedUnit.MILES_PER_HOUR
                            SpeedUnit.KILOMETERS_PER_HOUR -> com.pelverix.navigation.core.navi.SpeedUnit.KILOMETERS_PER_HOUR
                            SpeedUnit.METERS_PER_SECOND -> com.pelverix.navigation.core.navi.SpeedUnit.METERS_PER_SECONDS
                        },
                        shield = when (locationMatcherResult.speedLimitInfo.sign) {
                            // The sign style likewise maps one to one between the SDK and app
                            // enums.
                            SpeedLimitSign.VIENNA -> SpeedLimitShield.VIENNA
                            SpeedLimitSign.MUTCD -> SpeedLimitShield.MUTCD
                        }
                    )
                }
            )
            // Current speed, always reported in metres per second as a float; null when the fix
            // carries no speed.
            speedInformation.tryEmit(
                locationMatcherResult.enhancedLocation.speed?.let {
                    Speed(
                        speed = it.toFloat(),
                        unit = com.pelverix.navigation.core.navi.SpeedUnit.METERS_PER_SECONDS
                    )
                }
            )
            mutableLocation.tryEmit(locationMatcherResult)
        }

        // Raw, unmatched fixes go to currentRawLocation only. As on the matched path, a missing
        // bearing becomes 0f.
        override fun onNewRawLocation(rawLocation: Location) {
            currentRawLocation.tryEmit(
                RawLocationInfo(
                    coordinate = GeoPoint(longitude = rawLocation.longitude, latitude = rawLocation.latitude),
                    timestamp = rawLocation.timestamp,
                    bearing = rawLocation.bearing?.toFloat() ?: 0f
                )
            )
        }
    }

    /**
     * Converted location state exposed to the app; each flow stays null until the first fix after
     * attachment.
     */
    override val currentLocation = MutableStateFlow<LocationInfo?>(null)
    override val currentRawLocation = MutableStateFlow<RawLocationInfo?>(null)
    override val speedLimitInfo = MutableStateFlow<Speed?>(null)
    override val speedInformation = MutableStateFlow<Speed?>(null)

    /**
     * Runs for every route-set change. On the clean-up reason it first stops speech and clears
     * queued playback, then republishes the raw result on routes.
     */
    private val routesObserver = RoutesObserver { result ->
        Timber.i("routes changed (reason: ${result.reason}, ${result.navigationRoutes.size} new routes, source = ${activeRoute.value?.source})")
        // The reason is compared as a plain string, so it must match the SDK's reason value
        // exactly.
        if (result.reason == "ROUTES_UPDATE_REASON_CLEAN_UP") {
            onActiveNavigationCancelled()
        }
        mutableRoutes.tryEmit(result)
    }

    /**
     * Holds only the latest RoutesUpdatedResult; null until the first route change after
     * attachment.
     */
    private val mutableRoutes = MutableStateFlow<RoutesUpdatedResult?>(null)
    val routes: Flow<RoutesUpdatedResult?> = mutableRoutes

    /**
     * Raw SDK progress, published before any conversion, so collectors get it even when maneuver
     * parsing fails.
     */
    private val mutableMapboxRouteProgress = MutableStateFlow<RouteProgress?>(null)
    val mapboxRouteProgress: Flow<RouteProgress?> = mutableMapboxRouteProgress

    /**
     * Lazy, so the formatter declared after this line is built on first use during route progress
     * rather than during construction. Distances are formatted in metric units regardless of
     * locale.
     */
    private val maneuverApi by lazy { MapboxManeuverApi(MapboxDistanceFormatter(distanceFormatter)) }
    private val distanceFormatter by lazy {
        DistanceFormatterOptions.Builder(applicationContext)
            .unitType(UnitType.METRIC).build()
    }

    /**
     * Lane and turn icons come from the icon sets returned by getKtmLaneIcons and getKtmTurnIcons.
     * The turn API is created eagerly, the lane API on first use.
     */
    private val laneApi by lazy { MapboxLaneIconsApi(ktmLaneIcons) }
    private val turnIconsApi = MapboxTurnIconsApi(ktmTurnIcons)

    /**
     * Per-tick pipeline: publishes raw progress, converts SDK maneuvers into RouteManeuver models,
     * logs them, optionally requests road shields, then publishes maneuvers and app progress.
     * Last, it refreshes the maneuver notification from the new maneuver list, so that step must
     * stay at the end.
     */
    private val routeProgressObserver = RouteProgressObserver { routeProgress ->
        mutableMapboxRouteProgress.tryEmit(routeProgress)
        // getManeuvers returns an Expected whose value is null on error. That leaves pmagManeuver
        // null, and an empty list is published further down.
        val maneuvers = maneuverApi.getManeuvers(routeProgress)
        val pmagManeuver = maneuvers.value?.map {
            // The turn icon is resolved from type, degrees, modifier and driving side. When no
            // icon is produced, manoeuverIcon is null and shouldFlipIcon is false.
            val turnIcon = turnIconsApi.generateTurnIcon(
                it.primary.type,
                it.primary.degrees?.toFloat(),
                it.primary.modifier,
                it.primary.drivingSide
            )

            // Roundabouts take their modifier from degrees via toRoundaboutModifier, with missing
            // degrees treated as 0.0; other types map the SDK modifier. roundaboutManoeuvreLeg
            // reads the exit of the current leg's upcoming step and is null when there is no
            // upcoming step.
            val manoeuverData = RouteManeuverData(
                text = it.primary.componentList.textComponents(),
                iconResource = turnIcon.value?.icon,
                shouldFlipIcon = turnIcon.value?.shouldFlipIcon == true,
                exitNumber = it.primary.componentList.exitNumber(),
                type = it.primary.type?.toRouteManeuverType(),
                modifier = if (it.primary.type?.toRouteManeuverType() == RouteManeuverType.ROUNDABOUT) {
                    (it.primary.degrees ?: 0.0).toRoundaboutModifier()
                } else {
                    it.primary.modifier?.toRouteManeuverTurnModifier()
                },
                roundaboutExit = routeProgress.currentLegProgress?.upcomingStep?.maneuver()?.exit(),
                shieldRefs = it.primary.componentList.roadShieldComponents()
            )
            // split handling
            val secondManoeuvre = it.secondary?.let { secondary ->
                RouteManeuverData(
                    type = it.secondary?.type?.toRouteManeuverType(),
                    modifier = secondary.modifier?.toRouteManeuverTurnModifier(),
                    text = secondary.componentList.textComponents(),
                    iconResource = turnIconsApi.generateTurnIcon(
                        secondary.type,
                        secondary.degrees?.toFloat(),
                        secondary.modifier,
                        secondary.drivingSide
                    ).value?.icon,
                    exitNumber = secondary.componentList.exitNumber(),
                    shieldRefs = secondary.componentList.roadShieldComponents(),
                )
            }

            // Bundles the primary with the secondary (null when the SDK gives no secondary banner)
            // and the step distances. Without lane guidance, surroundingLanes is an empty list
            // rather than null.
            RouteManeuver(
                primary = manoeuverData,
                secondary = secondManoeuvre,
                remainingDistance = it.stepDistance.distanceRemaining,
                totalDistance = it.stepDistance.totalDistance,
                laneAssist = it.laneGuidance?.allLanes?.map { laneIndicator ->
                    val laneIcon = laneApi.getTurnLane(laneIndicator)
                    // Each lane keeps only its drawable id and flip flag, in the SDK's lane order.
                    LaneData(laneIcon.drawableResId, laneIcon.shouldFlip)
                } ?: emptyList(),
                maneuverPoint = it.maneuverPoint.toGeoPoint()
            )
        }
        // Logs the first converted maneuver next to the SDK's own first maneuver. Calling toString
        // on a null value yields the text "null", so the logger always receives strings here.
        logger?.logManeuver(
            pos = currentLocation.value?.coordinate,
            primaryApp = pmagManeuver?.firstOrNull()?.primary.toString(),
            primaryMpx = maneuvers.value?.firstOrNull()?.primary.toString(),
            secondaryApp = pmagManeuver?.firstOrNull()?.secondary.toString(),
            secondaryMpx = maneuvers.value?.firstOrNull()?.secondary.toString()
        )

        // Road shields arrive asynchronously, and an empty result leaves maneuverShields
        // unchanged. Otherwise the list is replaced by the successful designed shields, with their
        // display reference used as the url; legacy shields have none, as no maneuver's
        // shieldRefs names them, so they are left out.
        val callback = RouteShieldCallback { result ->
            if (result.isNotEmpty()) {
                Timber.v("road shields fetched")
                this.maneuverShields.tryEmit(result.filter { it.value?.shield is RouteShield.MapboxDesignedShield }.map {
                    ManeuverShieldResult(
                        shieldReference = (it.value?.shield as RouteShield.MapboxDesignedShield).mapboxShield.displayRef(),
                        byteArray = it.value?.shield?.byteArray
                    )
                })
                // Failed shields are only logged; they don't remove successful ones from the
                // emitted list.
                result.filter { it.isError }.forEach {
                    Timber.e(it.error.toString())
                }
            }
        }
        val mapStyleUriParts = this.config?.mapStyleUris?.get(MapStyle.Night)?.split("/")
        val service = mapStyleUriParts?.get(3)
        val user = mapStyleUriParts?.get(4)

        // Shields are requested only when enabled and the maneuver result is a value. On error the
        // failure is logged, no request is made and the previous shields stay in place.
        if (roadShieldsEnabled) {
            maneuvers.onValue {
                maneuverApi.getRoadShields(service, user, it, callback)
            }.onError {
                Timber.e("[${MapboxNavigationService::class.java.simpleName}] get maneuver failed with ${it.errorMessage}")
            }
        }

        // orEmpty turns a failed maneuver result into an empty list.
        this.maneuvers.tryEmit(pmagManeuver.orEmpty())
        // currentLegIndex falls back to 0 without leg progress. currentLegProgress is filled only
        // when more than one waypoint remains: with remainingWaypoints 2 it carries the current
        // leg's distance and duration, and with 1 it is null.
        this.routeProgress.tryEmit(
            com.pelverix.navigation.core.navi.RouteProgress(
                state = mapToRouteProgressState(routeProgress.currentState),
                distanceRemaining = routeProgress.distanceRemaining,
                durationRemaining = routeProgress.durationRemaining,
                distanceTraveled = routeProgress.distanceTraveled,
                fractionTraveled = routeProgress.fractionTraveled,
                passedWaypointCount = routeProgress.currentLegProgress?.legIndex ?: 0,
                waypointProgress = routeProgress.currentLegProgress?.let {
                    WaypointProgress(
                        distanceRemaining = it.distanceRemaining,
                        durationRemaining = it.durationRemaining
                    ).takeIf { routeProgress.remainingWaypoints > 1}
                }
            )
        )
        // Must run after maneuvers is updated, because it compares the active notification against
        // maneuvers.value.
        triggerManeuverNotificationUpdate()
    }

    /**
     * Written only by the progress observer and reset by stopNavigation.
     */
    override val maneuvers = MutableStateFlow<List<RouteManeuver>>(emptyList())
    override val maneuverShields = MutableStateFlow<List<ManeuverShieldResult>>(emptyList())
    override val routeProgress = MutableStateFlow<com.pelverix.navigation.core.navi.RouteProgress?>(null)

    // trigger a new notification
    private fun triggerManeuverNotification() {
        // Creates a notification from the current maneuvers, using the counter as a string id: the
        // counter starts at 0, so the first notification gets "0" and the next "1". It replaces
        // any active notification; with no maneuvers nothing changes.
        if (maneuvers.value.isNotEmpty()) {
            val id = notificationIdCounter
            Timber.v("triggerManeuverNotification: new notification (id=$id)")
            activeManeuverNotification.value = ManeuverNotification(
                id.toString(),
                maneuvers.value
            )
            // Incremented only after a notification is actually created, so ids have no gaps.
            notificationIdCounter++
        } else {
            Timber.w("tried to trigger maneuver notification but current maneuvers are empty")
        }
    }

    // close the current notification or update the maneuvers if the same notification needs to be kept
    private fun triggerManeuverNotificationUpdate() {
        // Does nothing unless a notification is active, so progress ticks never create one; only
        // voice instructions do.
        val last = activeManeuverNotification.value ?: return
        val current = maneuvers.value
        // A notification is tied to one maneuver, identified by the first maneuver's point. A
        // different point clears it, while the same point republishes it under the same id with
        // fresh maneuvers, so distances stay current.
        if (last.maneuvers.firstOrNull()?.maneuverPoint != current.firstOrNull()?.maneuverPoint) {
            Timber.v("triggerManeuverNotificationUpdate: maneuver changed -> reset notification")
            activeManeuverNotification.value = null
        } else if (current.isNotEmpty()) {
            Timber.v("triggerManeuverNotificationUpdate: maneuver didn't change -> update notification (id=${last.id})")
            activeManeuverNotification.value = ManeuverNotification(
                id = last.id,
                maneuvers = current
            )
        } else {
            Timber.w("triggerManeuverNotificationUpdate: maneuvers empty")
        }
    }

    /**
     * Null while no maneuver notification is shown. Voice instructions set it and progress updates
     * keep or clear it.
     */
    override val activeManeuverNotification = MutableStateFlow<ManeuverNotification?>(null)
    /**
     * Never reset, so ids keep growing across navigation sessions for the life of this object.
     */
    private var notificationIdCounter = 0L

    /**
     * True from startNavigation until stopNavigation.
     */
    override val navActive = MutableStateFlow(false)

    /**
     * Read in onAttached when the trip session starts, so later changes take effect only on the
     * next attach.
     */
    override var withForegroundService: Boolean = true
    /**
     * Checked on every progress tick before shields are requested.
     */
    override var roadShieldsEnabled: Boolean = true
    /**
     * Read when building route options and the speech objects; updateSpeechLanguage changes it and
     * rebuilds both speech objects.
     */
    override var language: String = Locale.getDefault().language
    /**
     * Unit system of the default locale, sent as voiceUnits in every route request.
     */
    override var voiceUnits: String = Locale.getDefault().getUnitTypeForLocale().value

    /**
     * Built with the language at construction time and replaced by updateSpeechLanguage. It
     * generates speech on the online path and is cancelled on route clean-up or detach.
     */
    private var speechApi = MapboxSpeechApi(
        applicationContext,
        language
    )
    /**
     * Requests transient ducking audio focus and marks output as navigation-guidance speech;
     * updateSpeechLanguage rebuilds it with the same options.
     */
    private var voiceInstructionsPlayer = MapboxVoiceInstructionsPlayer(
        applicationContext,
        language,
        VoiceInstructionsPlayerOptions.Builder()
            .focusGain(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
            .contentType(AudioAttributes.CONTENT_TYPE_SPEECH)
            .usage(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE)
            .build()
    )

    /**
     * Announcement most recently handed to the player, used to tell the end of the last queued
     * playback from the end of earlier ones.
     */
    private var lastQueuedVoiceInstruction: SpeechAnnouncement? = null
    /**
     * Called after each announcement finishes. Generated speech is cleaned up every time, but
     * afterPlay only fires for the last queued announcement, matching the beforePlay call made for
     * it.
     */
    private val voiceInstructionsPlayerCallback = MapboxNavigationConsumer<SpeechAnnouncement> {
        speechApi.clean(it)
        if (it == lastQueuedVoiceInstruction) {
            Timber.d("voice instructions finished")
            voiceInstructionDelegate?.afterPlay()
        }
    }

    /**
     * Plays the SDK's fallback announcement when speech generation fails and the generated
     * announcement when it succeeds. Both branches set the volume, call beforePlay and record the
     * announcement before playing, so the completion callback can match it.
     */
    private val speechCallback = MapboxNavigationConsumer<Expected<SpeechError, SpeechValue>> { expected ->
        Timber.d("speechApi callback: success=${expected.isValue}")
        // The volume is voiceInstructionVolume divided by 10, e.g. 7 gives 0.7 and 10 gives 1.0.
        expected.fold(
            { error ->
                // play fallback voice instruction
                voiceInstructionsPlayer.volume(SpeechVolume((voiceInstructionVolume) / 10.0f).also {
                    Timber.d("volume=$voiceInstructionVolume")
                })
                voiceInstructionDelegate?.beforePlay()
                lastQueuedVoiceInstruction = error.fallback
                voiceInstructionsPlayer.play(
                    error.fallback,
                    voiceInstructionsPlayerCallback
                )
            },
            { value ->
                // play generated speech
                voiceInstructionsPlayer.volume(SpeechVolume((voiceInstructionVolume) / 10.0f).also {
                    Timber.d("volume=$voiceInstructionVolume")
                })
                voiceInstructionDelegate?.beforePlay()
                lastQueuedVoiceInstruction = value.announcement
                voiceInstructionsPlayer.play(
                    value.announcement,
                    voiceInstructionsPlayerCallback
                )
            }
        )
    }

    /**
     * For each instruction, speaks it when voice is enabled and opens a maneuver notification when
     * notifications are enabled. It always logs the plain and SSML text, and the notification does
     * not depend on whether voice plays.
     */
    private val voiceInstructionsObserver = VoiceInstructionsObserver { voiceInstruction ->
        if (voiceInstructionEnabled) {
            playVoiceInstruction(voiceInstruction)
        }
        if (notificationsEnabled) {
            triggerManeuverNotification()
        }
        logger?.logVoiceInstruction(
            instruction = voiceInstruction.announcement(),
            ssmlInstruction = voiceInstruction.ssmlAnnouncement()
        )
    }

    /**
     * Only logs reroute state transitions; it takes no action on them.
     */
    private val rerouteStateObserver = RerouteController.RerouteStateObserver { rerouteState ->
        when (rerouteState) {
            is RerouteState.RouteFetched -> Timber.d("reroute done (routerOrigin=${rerouteState.routerOrigin})")
            RerouteState.Idle -> Timber.d("rerouting is idle")
            RerouteState.Interrupted -> Timber.d("reroute interrupted")
            is RerouteState.Failed -> Timber.d("rerouting failed: $rerouteState")
            RerouteState.FetchingRoute -> Timber.d("reroute in progress ...")
        }
    }

    /**
     * This and the next three observers only log. They are registered and unregistered together
     * with the others.
     */
    private val offRouteObserver = OffRouteObserver { offRoute ->
        Timber.d("off route detected: $offRoute")
    }

    private val routeRefreshStatesObserver = RouteRefreshStatesObserver { routeRefreshStateResult ->
        Timber.d("routeRefresh state changed: ${routeRefreshStateResult.state}: ${routeRefreshStateResult.message}")
    }

    private val tripSessionStateObserver = TripSessionStateObserver { tripSessionState ->
        Timber.d("trip session state changed to $tripSessionState")
    }

    private val navigationSessionStateObserver = NavigationSessionStateObserver { navigationSessionState ->
        Timber.d("navigation session state changed to $navigationSessionState")
    }


    /**
     * Off by default, so maneuver notifications appear only once the app enables them.
     */
    override var notificationsEnabled = false
    override var voiceInstructionEnabled: Boolean = false
    override var voiceInstructionDelegate: VoiceInstructionDelegate? = null
    /**
     * Divided by 10 when playing, so the default 0 gives SpeechVolume 0.0 and 10 gives 1.0.
     */
    override var voiceInstructionVolume = 0

    /**
     * Stops pending speech generation and drops queued playback when the SDK cleans up routes.
     */
    private fun onActiveNavigationCancelled() {
        speechApi.cancel()
        voiceInstructionsPlayer.clear()
    }

    /**
     * True between onAttached and onDetached of the navigation observer.
     */
    val navigationServiceReady = MutableStateFlow(false)

    /**
     * Clearing first makes a new instruction replace anything still queued rather than play after
     * it.
     */
    private fun playVoiceInstruction(voiceInstruction: VoiceInstructions) {
        voiceInstructionsPlayer.clear()
        // A null voiceDownloadAllowed means online speech generation is always used; otherwise it
        // is asked again for every instruction.
        if (voiceDownloadAllowed == null || voiceDownloadAllowed.invoke()) {
            Timber.d("playVoiceInstruction: use online TTS")
            speechApi.generate(voiceInstruction, speechCallback)
        } else {
            Timber.d("playVoiceInstruction: use offline TTS")
            // The offline path plays the instruction text, with its SSML, directly through the
            // player. An instruction without announcement text plays nothing and calls no
            // delegate.
            voiceInstruction.announcement()?.let {
                // offline tts
                val announcement = SpeechAnnouncement.Builder(it)
                    .ssmlAnnouncement(voiceInstruction.ssmlAnnouncement())
                    .build()
                // play generated speech
                voiceInstructionsPlayer.volume(
                    SpeechVolume((voiceInstructionVolume) / 10.0f).also {
                        Timber.d("volume=$voiceInstructionVolume")
                    }
                )
                voiceInstructionDelegate?.beforePlay()
                lastQueuedVoiceInstruction = announcement
                voiceInstructionsPlayer.play(
                    announcement,
                    voiceInstructionsPlayerCallback
                )
            }
        }
    }

    /**
     * Set by startNavigation and cleared by stopNavigation; routesObserver reads its source only
     * for logging.
     */
    override val activeRoute = MutableStateFlow<CalculatedRoute?>(null)

    /**
     * Returns at once if MapboxNavigationApp is already set up, so the options below apply only on
     * a call that performs the setup.
     */
    fun activate() {
        if (MapboxNavigationApp.isSetup()) {
            return
        }
        Timber.d("Activate")
        // Alternatives are checked every 3 minutes (180000 ms), and routing tiles come from the
        // offline repo's tile store. Sensors are off, and rerouting is disabled for map-matched
        // routes.
        MapboxNavigationApp.setup(
            NavigationOptions.Builder(applicationContext)
                .routeAlternativesOptions(
                    RouteAlternativesOptions.Builder()
                        .intervalMillis(TimeUnit.MINUTES.toMillis(3))
                        .build()
                )
                .apply {
                    // With a locationEngine, the SDK gets it through a factory that always returns
                    // that same provider; without one, the SDK keeps its own default.
                    if (locationEngine != null) {
                        locationOptions(
                            LocationOptions.Builder()
                                .locationProviderFactory(
                                    { ExpectedFactory.createValue(locationEngine) },
                                    "MIXED"
                                )
                                .build()
                        )
                    }
                }
                // 24-hour clock
                .timeFormatType(1)
                .routingTilesOptions(
                    RoutingTilesOptions.Builder()
                        .tileStore(mapboxOfflineTileRegionDataRepo.tileStore)
                        .build()
                )
                .enableSensors(false)
                .rerouteOptions(
                    RerouteOptions.Builder()
                        .rerouteStrategyForMapMatchedRoutes(RerouteDisabled)
                        .build()
                )
                .build()
        )
        // Ties the SDK lifecycle to the application's activities, which drives attaching and
        // detaching of the observer below.
        MapboxNavigationApp.attachAllActivities(application)
        MapboxNavigationApp.registerObserver(
            object: MapboxNavigationObserver {
                @SuppressLint("MissingPermission")
                override fun onAttached(mapboxNavigation: MapboxNavigation) {
                    // All observers are registered before the trip session starts, so none of the
                    // session's first callbacks is missed.
                    mapboxNavigation.registerLocationObserver(locationObserver)
                    mapboxNavigation.registerRoutesObserver(routesObserver)
                    mapboxNavigation.registerRouteProgressObserver(routeProgressObserver)
                    mapboxNavigation.registerVoiceInstructionsObserver(voiceInstructionsObserver)
                    mapboxNavigation.registerOffRouteObserver(offRouteObserver)
                    // rerouteController may be null, and then reroute states are not observed.
                    mapboxNavigation.rerouteController?.registerRerouteStateObserver(rerouteStateObserver)
                    mapboxNavigation.routeRefreshController.registerRouteRefreshStateObserver(
                        routeRefreshStatesObserver
                    )
                    mapboxNavigation.registerTripSessionStateObserver(tripSessionStateObserver)
                    mapboxNavigation.registerNavigationSessionStateObserver(navigationSessionStateObserver)
                    // withForegroundService is read at this moment only.
                    mapboxNavigation.startTripSession(withForegroundService = withForegroundService)
                    navigationServiceReady.tryEmit(true)
                }

                override fun onDetached(mapboxNavigation: MapboxNavigation) {
                    // Stops speech, then mirrors every registration in onAttached; any observer
                    // added there must also be unregistered here.
                    speechApi.cancel()
                    voiceInstructionsPlayer.clear()
                    mapboxNavigation.unregisterLocationObserver(locationObserver)
                    mapboxNavigation.unregisterRoutesObserver(routesObserver)
                    mapboxNavigation.unregisterRouteProgressObserver(routeProgressObserver)
                    mapboxNavigation.unregisterVoiceInstructionsObserver(voiceInstructionsObserver)
                    mapboxNavigation.unregisterOffRouteObserver(offRouteObserver)
                    mapboxNavigation.rerouteController?.unregisterRerouteStateObserver(rerouteStateObserver)
                    mapboxNavigation.routeRefreshController.unregisterRouteRefreshStateObserver(
                        routeRefreshStatesObserver
                    )
                    mapboxNavigation.unregisterTripSessionStateObserver(tripSessionStateObserver)
                    mapboxNavigation.unregisterNavigationSessionStateObserver(navigationSessionStateObserver)
                    // Signals that no more updates arrive. All flows keep their last values.
                    navigationServiceReady.tryEmit(false)
                }
            }
        )
    }

    /**
     * Suspends until the SDK reports routes, a failure or a cancellation, and cancels the SDK
     * request if the coroutine is cancelled. A request without origin or destination, or made
     * while no navigation instance is attached, fails immediately, with no SDK call.
     */
    override suspend fun calculateRoute(routeRequest: RouteRequest): Result<List<CalculatedRoute>> {
        val start = System.currentTimeMillis()
        val origin = routeRequest.origin
        val destination = routeRequest.destination
        if (origin != null && destination != null) {
            Timber.d("calculateRoute")
            // Coordinates are the origin, then the waypoints in order, then the destination.
            // Waypoints without coordinates are skipped, and so is an origin without them.
            return suspendCancellableCoroutine { continuation ->
                val coordinates = listOfNotNull(origin.coordinates?.toMapboxPoint()) +
                        routeRequest.waypoints.mapNotNull { it.coordinates?.toMapboxPoint() } +
                        listOfNotNull(destination.coordinates?.toMapboxPoint())

                // With heading enabled, the first coordinate gets the current bearing with a
                // 90-degree tolerance and each other coordinate gets no bearing, as the router takes
                // one bearing per coordinate. A missing bearing is sent as 0.0.
                val bearingList = if (routeRequest.requestOptions.calculateConsideringHeading) {
                    val bearing = currentLocation.value?.bearing?.toDouble()
                    Timber.d("using current location bearing for route request: $bearing (0 if null)")
                    listOf(
                        Bearing.builder().angle(bearing ?: 0.0).degrees(90.0).build()
                    ) + coordinates.drop(1).map { null }
                } else {
                    emptyList()
                }

                // generate options object for Mapbox route request
                val options = RouteOptions.builder().applyDefaultNavigationOptions()
                    .profile(if (routeRequest.options.considerTraffic) DirectionsCriteria.PROFILE_DRIVING_TRAFFIC else DirectionsCriteria.PROFILE_DRIVING)
                    .language(language)
                    .voiceUnits(voiceUnits)
                    .waypointIndicesList(routeRequest.waypointIndices)
                    .coordinatesList(coordinates)
                    .alternatives(routeRequest.requestAlternatives)
                    .departAt("now")
                    .profile(if (routeRequest.options.considerTraffic) DirectionsCriteria.PROFILE_DRIVING_TRAFFIC else DirectionsCriteria.PROFILE_DRIVING)
                    .enableRefresh(routeRequest.refreshRouteEnabled)
                    .bearingsList(bearingList)
                // Builds the exclude list from the avoid flags, e.g. avoiding ferries and tolls
                // sends "ferry,toll". With no flag set, exclude is not called at all.
                listOfNotNull(
                    "ferry".takeIf { routeRequest.options.avoidFerries },
                    "toll".takeIf { routeRequest.options.avoidToll },
                    "motorway".takeIf { routeRequest.options.avoidMotorway },
                    "unpaved".takeIf { routeRequest.options.avoidUnpaved }
                )
                    .takeIf { it.isNotEmpty() }
                    ?.let {
                        options.exclude(it.joinToString(","))
                    }

                val builtOptions = options.build()

                // The logged copy has its coordinate list emptied, so positions don't appear in
                // the log.
                Timber.d("calculateRoute: options=${builtOptions.toBuilder().coordinatesList(emptyList()).build()}")

                // execute route calculation request
                var requestId: Long? = null
                // requestRoutes returns the request id, which is kept for logging and for
                // cancellation. Each callback below resumes the continuation with its own outcome.
                MapboxNavigationApp.current()?.requestRoutes(
                    builtOptions,
                    object : NavigationRouterCallback {
                        override fun onCanceled(routeOptions: RouteOptions, routerOrigin: String) {
                            val id = requestId
                            val duration = System.currentTimeMillis() - start
                            Timber.d("route calculation for $id canceled after ${duration}ms")
                            // Cancellation surfaces as a failure with the message "cancelled".
                            continuation.resume(Result.failure(Throwable("cancelled")))
                        }

                        override fun onFailure(
                            reasons: List<RouterFailure>,
                            routeOptions: RouteOptions
                        ) {
                            // All router failure reasons are joined with " / " into one failure
                            // message.
                            val message = reasons.joinToString(" / ")
                            val id = requestId
                            val duration = System.currentTimeMillis() - start
                            Timber.d("route calculation for $id failed after ${duration}ms with $message")
                            continuation.resume(Result.failure(Throwable(message)))
                        }

                        override fun onRoutesReady(
                            routes: List<NavigationRoute>,
                            routerOrigin: String
                        ) {
                            val id = requestId
                            val duration = System.currentTimeMillis() - start
                            Timber.d("route calculation for $id took ${duration}ms")
                            // Routes that toCalculatedRoute can't convert are dropped, so a
                            // success may carry an empty list. The router origin is appended to
                            // the source tag.
                            continuation.resume(
                                Result.success(
                                    routes.mapNotNull { it.toCalculatedRoute(routeRequest, "mapbox_rr-${routerOrigin}") }
                                )
                            )
                        }
                    }
                )?.also {
                    requestId = it
                    Timber.d("executed route request with id $it")
                } ?: continuation.resume(Result.failure(Throwable("no navigation instance")))

                // Cancels the SDK request only when a request id was obtained.
                continuation.invokeOnCancellation {
                    requestId?.let {
                        Timber.w("cancel route request $it")
                        MapboxNavigationApp.current()?.cancelRouteRequest(it)
                    }
                }
            }
        } else {
            Timber.w("route request origin or destination is missing")
            return Result.failure(Exception("route request origin or destination is missing"))
        }
    }

    /**
     * Toggles SDK rerouting at runtime; with no current MapboxNavigation instance, nothing
     * happens.
     */
    fun enableRerouting(reroutingEnabled: Boolean) {
        MapboxNavigationApp.current()?.setRerouteEnabled(reroutingEnabled)
    }

    /**
     * Debug on raises Mapbox logging to DEBUG and forwards debug, info, warning and error messages
     * to Timber under the MAPBOX_INT tag, ignoring other levels. Debug off resets the level and
     * removes the writer.
     */
    fun setDebug(debug: Boolean) {
        when(debug) {
            true -> {
                Timber.d("Mapbox Debug Logs active")
                LogConfiguration.setLoggingLevel(LoggingLevel.DEBUG)
                LogConfiguration.registerLogWriterBackend { loggingLevel, message ->
                    when (loggingLevel) {
                        LoggingLevel.DEBUG -> {
                            Timber.tag("MAPBOX_INT").d(message)
                        }
                        LoggingLevel.INFO -> {
                            Timber.tag("MAPBOX_INT").i(message)
                        }
                        LoggingLevel.WARNING -> {
                            Timber.tag("MAPBOX_INT").w(message)
                        }
                        LoggingLevel.ERROR -> {
                            Timber.tag("MAPBOX_INT").e(message)
                        }
                        else -> {}
                    }
                }
            }
            else -> {
                Timber.d("Mapbox Debug Logs inactive")
                LogConfiguration.setLoggingLevel(null)
                LogConfiguration.registerLogWriterBackend(null)
            }
        }
    }

    /**
     * Skips disabling when MapboxNavigationApp was never set up.
     */
    fun stop() {
        if (MapboxNavigationApp.isSetup()) {
            MapboxNavigationApp.disable()
        }
    }

    /**
     * Only a route whose routeObject is a NavigationRoute starts navigation. That route is set on
     * its own, so no alternatives are passed to the SDK.
     */
    override fun startNavigation(route: CalculatedRoute) {
        (route.routeObject as? NavigationRoute)?.let {
            Timber.d("start navigation with ${route.waypoints.size} waypoints")
            MapboxNavigationApp.current()?.setNavigationRoutes(
                listOf(it)
            ) ?: run {
                Timber.e("MapboxNavigationApp not setup")
            }
            // activeRoute and navActive are published even when no MapboxNavigation instance
            // exists and the missing setup was only logged.
            activeRoute.tryEmit(route)
            navActive.tryEmit(true)
        } ?: run {
            Timber.e("given route is not a NavigationRoute")
        }
    }

    /**
     * Clears the routes on the SDK and resets every route-derived flow. Location and speed flows
     * keep their values, and activeManeuverNotification is not touched here.
     */
    override fun stopNavigation() {
        Timber.d("stop navigation")
        MapboxNavigationApp.current()?.setNavigationRoutes(emptyList())
        navActive.tryEmit(false)
        maneuvers.tryEmit(emptyList())
        routeProgress.tryEmit(null)
        activeRoute.tryEmit(null)
        maneuverShields.tryEmit(emptyList())
    }

    /**
     * Replaces both speech objects so new instructions use lng. language also feeds later route
     * requests, so routes calculated earlier keep their old instruction language.
     */
    override fun updateSpeechLanguage(lng: String) {
        language = lng
        speechApi = MapboxSpeechApi(
            applicationContext,
            language
        )
        voiceInstructionsPlayer = MapboxVoiceInstructionsPlayer(
            applicationContext,
            language,
            VoiceInstructionsPlayerOptions.Builder()
                .focusGain(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
                .contentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .usage(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE)
                .build()
        )
    }

    /**
     * Receives diagnostic output: logManeuver gets the converted first maneuver next to the SDK's
     * own, and logVoiceInstruction gets each instruction's plain and SSML text.
     */
    private fun mapToRouteProgressState(
        state: com.mapbox.navigation.base.trip.model.RouteProgressState
    ): com.pelverix.navigation.core.navi.RouteProgressState =
        when (state) {
            com.mapbox.navigation.base.trip.model.RouteProgressState.INITIALIZED -> com.pelverix.navigation.core.navi.RouteProgressState.INITIALIZED
            com.mapbox.navigation.base.trip.model.RouteProgressState.TRACKING -> com.pelverix.navigation.core.navi.RouteProgressState.TRACKING
            com.mapbox.navigation.base.trip.model.RouteProgressState.COMPLETE -> com.pelverix.navigation.core.navi.RouteProgressState.COMPLETE
            com.mapbox.navigation.base.trip.model.RouteProgressState.OFF_ROUTE -> com.pelverix.navigation.core.navi.RouteProgressState.OFF_ROUTE
            com.mapbox.navigation.base.trip.model.RouteProgressState.UNCERTAIN -> com.pelverix.navigation.core.navi.RouteProgressState.UNCERTAIN
        }

    interface Logger {
        fun logManeuver(
            pos: GeoPoint?,
            primaryApp: String?,
            primaryMpx: String?,
            secondaryApp: String?,
            secondaryMpx: String?,
        )
        fun logVoiceInstruction(
            instruction: String?,
            ssmlInstruction: String?,
        )
    }

}
