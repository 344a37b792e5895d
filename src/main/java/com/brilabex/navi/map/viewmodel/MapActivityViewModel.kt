/*
 * Configures the shared map for the activity. At construction it sets layer visibilities, speed
 * units, building detail and map language, and subscribes to feature and license streams that
 * toggle layers as they emit. Lifecycle callbacks apply the settings that need the MapView or
 * permission state, and onStop saves the last valid position. Language and distance-format changes
 * reapply their matching update. Every subscription goes into one CompositeDisposable, which
 * onCleared clears after clearing view objects and routes and stopping navigation.
 */
package com.brilabex.navi.map.viewmodel

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.brilabex.navi.R
import com.brilabex.navi.bindableviewmodel.BindableViewModel
import com.brilabex.navi.feature.FeaturesManager
import com.brilabex.navi.gps.OpenGpsConnectionHelper
import com.brilabex.navi.licensing.LicenseManager
import com.brilabex.navi.managers.modal.ModalManager
import com.brilabex.navi.managers.permissions.PermissionsChecker
import com.brilabex.navi.managers.persistence.PersistenceManager
import com.brilabex.navi.managers.resources.ResourcesManager
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.managers.theme.MapSkinManager
import com.brilabex.navi.map.MapDataModel
import com.brilabex.navi.map.MapViewHolder
import com.brilabex.navi.poidetail.model.ViewObjectModel
import com.brilabex.navi.position.CurrentPositionModel
import com.brilabex.navi.speed.SpeedLimitSettingProvider
import com.brilabex.navi.utils.ColorInfo
import com.brilabex.navi.utils.bitmapfactory.CircleWithIconBitmapFactory
import com.brilabex.navi.utils.extensions.SPEEDCAM_INCIDENT_TYPES
import com.brilabex.navi.utils.extensions.toLocaleWithDefault
import com.brilabex.navi.utils.rx.plusAssign
import com.brilabex.sdk.map.IncidentWarningSettings
import com.brilabex.sdk.rx.navigation.RxNavigationManager

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class MapActivityViewModel @Inject constructor(private val featuresManager: FeaturesManager,
                                               private val mapDataModel: MapDataModel,
                                               private val persistenceManager: PersistenceManager,
                                               private val settingsManager: SettingsManager,
                                               private val currentPositionModel: CurrentPositionModel,
                                               private val mapViewHolder: MapViewHolder,
                                               private val viewObjectModel: ViewObjectModel,
                                               private val mapSkinManager: MapSkinManager,
                                               private val speedLimitSettingProvider: SpeedLimitSettingProvider,
                                               private val resourcesManager: ResourcesManager,
                                               private val modalManager: ModalManager,
                                               private val licenseManager: LicenseManager,
                                               private val rxNavigationManager: RxNavigationManager,
                                               private val permissionsChecker: PermissionsChecker,
                                               private val openGpsConnectionHelper: OpenGpsConnectionHelper
) : BindableViewModel(),
    SettingsManager.OnSettingsChangedListener,
    DefaultLifecycleObserver {

    // Set only after GPS was opened with permission granted. While permission is missing it stays
    // false, so each later onStart checks again.
    private var isGpsOpenCheckDone = false

    companion object {
        @Suppress("SpellCheckingInspection")
        internal val SPEEDCAM_ON_MAP_MARKER_BG_COLOR = ColorInfo.SECONDARY
        @Suppress("SpellCheckingInspection")
        internal val SPEEDCAM_ON_MAP_MARKER_ICON_COLOR = ColorInfo.PRIMARY

        private const val SPEEDCAM_ON_MAP_MARKER_SIZE_DP = 38f
        private const val SPEEDCAM_ON_MAP_MARKER_ICON_SIZE_DP = 22f
        private const val SPEEDCAM_ON_ROUTE_MARKER_SIZE_DP = 48f
        private const val SPEEDCAM_ON_ROUTE_MARKER_ICON_SIZE_DP = 28f

        /**
         * The keys unregistered in onCleared; onPreferenceChanged acts on these two and ignores
         * any other key.
         */
        private val WATCHED_PREFERENCES = listOf(
            SettingsManager.PrefKey.LANGUAGE,
            SettingsManager.PrefKey.DISTANCE_FORMAT_TYPE
        )
    }

    // Collects every subscription made here, including one added on each onStart and one on each
    // language update; cleared only in onCleared.
    private val disposables = CompositeDisposable()

    init {
        // Runs before the subscriptions below, so the buildings reflect the current license
        // immediately, whatever the license stream emits later.
        initMap()

        // Traffic layer
        disposables += featuresManager.observeTrafficAllowed()
            .subscribe {
                // Category 19 follows each emitted flag: shown when true, hidden when false.
                mapDataModel.setMapLayerCategoryVisibility(19, it)
            }

        // Buildings are always visible, but some of them (detailed ones) are only
        // visible to premium users
        disposables += licenseManager.observeLicense().subscribe { updateBuildings() }

        // Speed camera layer and warnings
        disposables += featuresManager.observeSpeedCamsAllowed()
            .subscribe {
                mapDataModel.setMapLayerCategoryVisibility(17, it)
                // One flag drives both layer category 17 and warning type 1, so they always switch
                // together.
                mapDataModel.setWarningsTypeVisibility(1, it)
            }

        // Set once unconditionally; nothing in this class hides it again.
        mapDataModel.setMapLayerCategoryVisibility(9, true)

        settingsManager.registerSettingsChangeListener(this, WATCHED_PREFERENCES)
    }

    private fun ensureGpsConnectionOpened() {
        // Both conditions must hold, so the connection is opened at most once per view model, and
        // only once location permission exists.
        if (!isGpsOpenCheckDone && permissionsChecker.hasPermissionGranted(ACCESS_FINE_LOCATION)) {
            openGpsConnectionHelper.openGpsConnection()
            isGpsOpenCheckDone = true
        }
    }

    private fun initIncidentWarningSettings() {
        // Work runs per MapView emission, and because onStart calls this every time, each start
        // adds another subscription.
        disposables +=
            mapViewHolder.mapView.subscribe { mapView ->
                val warningSettings = IncidentWarningSettings().apply {
                    usage = 0
                }
                val warningSettingsForRoute = IncidentWarningSettings().apply {
                    usage = 1
                }

                // Map markers are 38 dp circles with a 22 dp icon. The route variants below are 48
                // dp with a 28 dp icon. All four share the same background and icon colours.
                val circledCam = CircleWithIconBitmapFactory(
                    SPEEDCAM_ON_MAP_MARKER_SIZE_DP,
                    SPEEDCAM_ON_MAP_MARKER_BG_COLOR,
                    R.drawable.ic_speedcam,
                    SPEEDCAM_ON_MAP_MARKER_ICON_SIZE_DP,
                    SPEEDCAM_ON_MAP_MARKER_ICON_COLOR
                )
                val circledMobileCam = CircleWithIconBitmapFactory(
                    SPEEDCAM_ON_MAP_MARKER_SIZE_DP,
                    SPEEDCAM_ON_MAP_MARKER_BG_COLOR,
                    R.drawable.ic_speedcam_mobile,
                    SPEEDCAM_ON_MAP_MARKER_ICON_SIZE_DP,
                    SPEEDCAM_ON_MAP_MARKER_ICON_COLOR
                )
                val routeCircledCam = CircleWithIconBitmapFactory(
                    SPEEDCAM_ON_ROUTE_MARKER_SIZE_DP,
                    SPEEDCAM_ON_MAP_MARKER_BG_COLOR,
                    R.drawable.ic_speedcam,
                    SPEEDCAM_ON_ROUTE_MARKER_ICON_SIZE_DP,
                    SPEEDCAM_ON_MAP_MARKER_ICON_COLOR
                )
                val routeCircledMobileCam = CircleWithIconBitmapFactory(
                    SPEEDCAM_ON_ROUTE_MARKER_SIZE_DP,
                    SPEEDCAM_ON_MAP_MARKER_BG_COLOR,
                    R.drawable.ic_speedcam_mobile,
                    SPEEDCAM_ON_ROUTE_MARKER_ICON_SIZE_DP,
                    SPEEDCAM_ON_MAP_MARKER_ICON_COLOR
                )
                // Every speed-camera incident type gets the fixed and the mobile camera image, in
                // both the map and the route settings.
                for (incidentType in SPEEDCAM_INCIDENT_TYPES) {
                    warningSettings.setIncidentImages(incidentType, circledCam, circledMobileCam)
                    warningSettingsForRoute.setIncidentImages(
                        incidentType,
                        routeCircledCam,
                        routeCircledMobileCam
                    )
                }
                // Passing incidentWarningSettings twice to the MapView.setIncidentWarningSettings is not a typo
                // These warningSettings are actually two different settings variables.
                // First one is used for rendering of speed camera icons on the map.
                // Second one is used for rendering of speed camera icons on the route.
                mapView.incidentWarningSettings = warningSettings
                mapView.incidentWarningSettings = warningSettingsForRoute
            }
    }

    private fun initMap() {
        // Only updateMapLanguage waits for the MapView; the other steps write straight to
        // mapDataModel.
        updateCommonMapSettings()
        updateSpeedLimits()
        updateBuildings()
        updateMapLanguage()
    }

    private fun initSpeedLimitSettings() {
        disposables +=
            mapViewHolder.mapView.subscribe {
                // The provider yields a pair, and both entries are applied in turn to the same
                // MapView.
                val (first, second) = speedLimitSettingProvider.speedLimitSettings
                it.setTrafficSignSettings(first)
                it.setTrafficSignSettings(second)
            }
    }

    private fun updateBuildings() {
        // Category 10 is shown only for premium licenses and is recomputed on every license
        // emission, while category 4 stays on regardless.
        mapDataModel.setMapLayerCategoryVisibility(10, licenseManager.isPremium())
        mapDataModel.setMapLayerCategoryVisibility(4, true)
    }

    private fun updateCommonMapSettings() {
        mapDataModel.setMapLayerCategoryVisibility(12, false)
    }

    private fun updateMapLanguage() {
        // The locale is read once per call, so a later language change needs another call, which
        // onPreferenceChanged makes.
        val mapLanguage = settingsManager.language.toLocaleWithDefault()
        disposables += mapViewHolder.mapView.subscribe(MapLanguageUpdater(mapLanguage))
    }

    private fun updateSpeedLimits() {
        // Kilometers maps to speed unit 0; every other distance format maps to 1.
        mapDataModel.mapSpeedUnits =
            if (settingsManager.distanceFormatType == SettingsManager.DistanceFormatType.Kilometers) {
                0
            } else {
                1
            }
    }

    override fun onCleared() {
        viewObjectModel.clearViewObject()

        mapDataModel.clearRoutes()

        // The returned stream is subscribed without handlers and is not added to disposables.
        rxNavigationManager.stopNavigation().subscribe()

        settingsManager.unregisterSettingsChangeListener(this, WATCHED_PREFERENCES)

        // clear disposes every collected subscription, which stops the map, feature and license
        // updates.
        disposables.clear()
    }

    override fun onCreate(owner: LifecycleOwner) {
        // The skin is set to one of two literal names, based on orientation at the time of
        // creation.
        mapSkinManager.setOrientationSkin(if (resourcesManager.isLandscape) "landscape" else "portrait")
        initSpeedLimitSettings()
    }

    fun onFrwClosed() {
        // Requests the next modal, as a location permission grant also does.
        modalManager.requireNextModal()
    }

    @SuppressLint("SwitchIntDef")
    override fun onPreferenceChanged(key: SettingsManager.PrefKey) {
        when (key) {
            SettingsManager.PrefKey.LANGUAGE -> updateMapLanguage()
            SettingsManager.PrefKey.DISTANCE_FORMAT_TYPE -> updateSpeedLimits()
            else -> {}
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        initIncidentWarningSettings()
        // Incident settings are reapplied on every start, but GPS opens only on the first start
        // that has location permission.
        ensureGpsConnectionOpened()
    }

    override fun onStop(owner: LifecycleOwner) {
        val lastKnown = currentPositionModel.lastKnownPosition
        // Only valid positions are saved, so an invalid fix leaves the previously persisted
        // coordinates untouched.
        if (lastKnown.isValid) {
            persistenceManager.lastKnownPosition = lastKnown.coordinates
        }
    }
}
