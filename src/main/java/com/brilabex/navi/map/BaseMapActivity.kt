/*
 * Hosts the map screen. On creation it injects dependencies, inflates a data-bound layout, adds
 * the map fragment and the first browse fragment on a fresh start, applies a language, creates the
 * view models and wires the dashboard's navigation events. A foreground service is started after
 * onCreate returns and is stopped when the activity finishes. GPX and KML files, whether picked by
 * the user or delivered as the launching intent's data, go through one parsing helper. Results
 * from child screens are routed by request code either to the map view model or to
 * ActionResultManager signals.
 */
package com.brilabex.navi.map

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import com.brilabex.navi.BaseActivity
import com.brilabex.navi.R
import com.brilabex.navi.BrilabexEventHandlerRegistry
import com.brilabex.navi.BrilabexService
import com.brilabex.navi.databinding.ActivityMapBinding
import com.brilabex.navi.di.utils.ViewModelFactory
import com.brilabex.navi.feature.FeaturesManager
import com.brilabex.navi.managemaps.ManageMapsActivity
import com.brilabex.navi.managers.ActionResultManager
import com.brilabex.navi.managers.camera.CameraManager
import com.brilabex.navi.managers.modal.viewmodel.ModalDialogViewModel
import com.brilabex.navi.managers.persistence.PersistenceManager
import com.brilabex.navi.managers.rendering.RenderingManager
import com.brilabex.navi.managers.resources.ResourcesManager
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.managers.theme.MapThemeManager
import com.brilabex.navi.map.dashboard.viewmodel.DashboardViewModel
import com.brilabex.navi.map.viewmodel.MapActivityViewModel
import com.brilabex.navi.map.viewmodel.MapDataViewModel
import com.brilabex.navi.multiday.MultidayPlannerActivity
import com.brilabex.navi.multiday.trip.MultidayListActivity
import com.brilabex.navi.settings.LanguageSettingsDialogFragment
import com.brilabex.navi.settings.SettingsActivity
import com.brilabex.navi.tracklist.TrackListActivity
import com.brilabex.navi.utils.LocalizationUtil
import com.brilabex.navi.utils.startActivityForResultWithFadeAnimation
import com.brilabex.navi.utils.startActivityWithFadeAnimation
import com.brilabex.navi.utils.extensions.startActivityWithFadeAnimation
import com.brilabex.navi.utils.fragments.Container
import com.brilabex.navi.utils.fragments.FragmentAnim
import com.brilabex.navi.utils.fragments.BrilabexFragmentManager
import com.brilabex.navi.utils.gpx.Gpx
import com.brilabex.navi.utils.gpx.GpxParser
import com.brilabex.sdk.map.CameraState
import com.brilabex.sdk.map.MapAnimation
import com.brilabex.sdk.map.MapCenter
import com.brilabex.sdk.map.MapCenterSettings
import com.brilabex.sdk.position.GeoCoordinates
import dagger.Lazy
import dagger.android.AndroidInjection
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale
import javax.inject.Inject

abstract class BaseMapActivity : BaseActivity() {

    @Inject
    lateinit var modalDialogViewModel: ModalDialogViewModel

    @Inject
    lateinit var featuresManager: FeaturesManager

    @Inject
    lateinit var renderingManager: Lazy<RenderingManager>

    @Inject
    lateinit var persistenceManager: PersistenceManager

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var mapThemeManager: MapThemeManager

    @Inject
    lateinit var resourcesManager: ResourcesManager

    @Inject
    lateinit var settingsManager: SettingsManager

    /**
     * Created in initMap and registered as a lifecycle observer there; onDestroy removes it again,
     * so initMap must have run before onDestroy.
     */
    private lateinit var mapActivityViewModel: MapActivityViewModel

    /**
     * Created in initDashboard, which also adds it as the drawer listener that onDestroy removes.
     */
    private lateinit var dashboardViewModel: DashboardViewModel
    private lateinit var mapDataViewModel: MapDataViewModel

    private lateinit var binding: ActivityMapBinding

    companion object {
        /**
         * MIME types offered to the document picker. Generic XML and octet-stream are included so
         * that files whose provider reports only a generic type can still be chosen; GpxParser
         * alone decides whether a file is usable.
         */
        private val GPX_MIME_TYPES = arrayOf(
            "application/vnd.google-earth.kml+xml",
            "application/vnd.google-earth.kmz",
            "application/gpx+xml",
            "application/kml",
            "application/kmz",
            "application/gpx",
            "application/kml+xml",
            "application/kmz+xml",
            "application/vnd.google-earth.kml",
            "application/vnd.google-earth.gpx",
            "application/vnd.google-earth.kmz+xml",
            "application/vnd.google-earth.gpx+xml",
            "text/kml",
            "text/kmz",
            "text/gpx",
            "text/kml+xml",
            "text/kmz+xml",
            "text/gpx+xml",
            "text/xml+kml",
            "text/xml+kmz",
            "text/xml+gpx",
            "application/xml",
            "text/xml",
            "application/octet-stream"
        )

        /**
         * Languages accepted without a dialog. They are compared by language code only, so a
         * system locale such as fr-CA counts as French.
         */
        private val ALLOWED_LANGUAGES = listOf(
            Locale.ENGLISH,
            Locale.FRENCH,
            Locale.ITALIAN,
            Locale("de"),
            Locale("es")
        )

        /**
         * Matched in onActivityResult. The multiday planner and the multiday list both use
         * MULTIDAY_PLANNER_ACTIVITY_REQUEST_CODE, so their results share one branch.
         */
        const val FRW_ACTIVITY_REQUEST_CODE = 300
        const val MULTIDAY_PLANNER_ACTIVITY_REQUEST_CODE = 301
    }

    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the activity is started. A cancelled picker gives a null uri and a file that fails to parse
     * gives null; in both cases nothing is emitted.
     */
    private val getGpxContent =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            if (uri != null) {
                val gpx = getGpxFromUri(uri)

                if (gpx != null) {
                    // The parsed Gpx is pushed to the signal keyed 8110 for whoever subscribes to
                    // it.
                    ActionResultManager.getResultSignalFor<Any>(8110).onNext(gpx)
                }
            }
        }

    /**
     * Returns null when the resolver yields no stream or when opening or parsing throws, so
     * callers only need a null check.
     */
    private fun getGpxFromUri(uri: Uri) =
        try {
            contentResolver.openInputStream(uri)?.let { inputStream ->
                GpxParser.parse(inputStream)
            }
        } catch (e: Exception) {
            null
        }

    private fun addMapFragment() {
        // Called only when there is no saved state; after recreation the fragment manager restores
        // the existing map fragment, and adding it again would duplicate it.
        BrilabexFragmentManager.getBuilder(supportFragmentManager, MapFragment.newInstance(0, getInitialCameraState()), "fragment_map_tag", Container.MAP_CONTAINER)
            .setCommitNow()
            .add()
    }

    private fun getInitialCameraState(): CameraState {
        // A relative point of 0.5, 0.5 is the screen centre. It is used for both centre positions
        // passed to MapCenterSettings.
        val mapCenter = MapCenter(0.5f, 0.5f)
        val initialCameraState = CameraState.Builder().apply {
            setTilt(0.0f)
            setMapCenterSettings(MapCenterSettings(
                mapCenter,
                mapCenter,
                CameraManager.DEFAULT_LOCKED_MAP_ANIMATION,
                MapAnimation.NONE
            ))
        }

        val coordinates = persistenceManager.lastKnownPosition
        // When the persisted position is not valid, the builder keeps its default position and
        // zoom, and only the tilt and centre settings apply.
        if (coordinates.isValid) {
            initialCameraState.setPosition(coordinates)
            initialCameraState.setZoomLevel(CameraManager.ZOOM_LEVEL_PEDESTRIAN_ROTATE_INDICATOR_WITHOUT_ROUTE.toFloat())
        }

        return initialCameraState.build()
    }

    private fun initDashboard() {
        dashboardViewModel =
            ViewModelProvider(this, viewModelFactory)[DashboardViewModel::class.java]

        dashboardViewModel.openSettings().observe(this) {
            startActivityWithFadeAnimation(SettingsActivity::class.java)
        }

        dashboardViewModel.openManageMaps().observe(this) {
            startActivityWithFadeAnimation(ManageMapsActivity.offlineMapsIntent(this))
        }

        // The planner and the list share one request code, so onActivityResult treats both results
        // the same way.
        dashboardViewModel.openMultidayPlanner().observe(this) {
            startActivityForResultWithFadeAnimation(
                Intent(this, MultidayPlannerActivity::class.java),
                MULTIDAY_PLANNER_ACTIVITY_REQUEST_CODE
            )
        }

        dashboardViewModel.openMultidayList().observe(this) {
            startActivityForResultWithFadeAnimation(
                Intent(this, MultidayListActivity::class.java),
                MULTIDAY_PLANNER_ACTIVITY_REQUEST_CODE
            )
        }

        dashboardViewModel.openGpxFileChooser().observe(this) {
            getGpxContent.launch(GPX_MIME_TYPES)
        }

        dashboardViewModel.openTrackPlanner().observe(this) {
        }

        dashboardViewModel.openTrackList().observe(this) {
            // 8141 is also the key of the ActionResultManager signal that onActivityResult feeds
            // with the returned coordinates.
            startActivityForResultWithFadeAnimation(Intent(this, TrackListActivity::class.java),
                8141)
        }

        binding.dashboardViewModel = dashboardViewModel
        // Removed again in onDestroy.
        binding.drawerLayout.addDrawerListener(dashboardViewModel)
    }

    private fun initForegroundService() {
        val serviceIntent = Intent(this, BrilabexService::class.java)
        // Any extras of the launching intent are forwarded to the service.
        intent.extras?.let { bundle ->
            serviceIntent.putExtras(bundle)
        }
        startForegroundService(serviceIntent)
    }

    /**
     * Acts only while no language is saved. On the first run, an allowed system language is
     * applied directly; otherwise a fallback is applied and the language dialog is shown once. On
     * later runs, if the user ignored the dialog, a fallback is applied again.
     */
    private fun initLanguage() {
        if (settingsManager.language == null) {
            if (!settingsManager.languageDialogShown) {
                val systemLocale = resourcesManager.systemLocale
                if (ALLOWED_LANGUAGES.any { it.language == systemLocale.language }) {
                    LocalizationUtil.updateLocaleResources(this, systemLocale)
                } else {
                    //system locale is not allowed, fall back to an allowed locale and let the user pick a language
                    val closestAllowedLocale = ALLOWED_LANGUAGES.find { it.language == systemLocale.language } ?: Locale.US
                    LocalizationUtil.updateLocaleResources(this, closestAllowedLocale)

                    LanguageSettingsDialogFragment.newInstance(systemLocale.language)
                        .show(supportFragmentManager, "language_settings_dialog_tag")
                    // Set right after showing the dialog so that later onCreate calls take the
                    // else-if path instead of showing it again.
                    settingsManager.languageDialogShown = true
                }
            } else if (settingsManager.languageIgnored) {
                //app language setting was ignored, set closest allowed locale resources
                val closestAllowedLocale = ALLOWED_LANGUAGES.find { it.language == Locale.getDefault().language } ?: Locale.US
                LocalizationUtil.updateLocaleResources(this, closestAllowedLocale)
            }
        }
    }

    private fun initMap(savedInstanceState: Bundle?) {
        // The browse fragment is placed only on a fresh start; a recreated activity keeps its
        // restored fragment.
        if (savedInstanceState == null) {
            openInitialFragment()
        }

        mapActivityViewModel =
            viewModelFactory?.let {
                ViewModelProvider(this, it)[MapActivityViewModel::class.java]
            } ?: ViewModelProvider(this)[MapActivityViewModel::class.java]
        // Lets the view model receive this activity's lifecycle events until onDestroy removes it.
        lifecycle.addObserver(mapActivityViewModel)

        mapDataViewModel =
            viewModelFactory?.let {
                ViewModelProvider(this, it)[MapDataViewModel::class.java]
            } ?: ViewModelProvider(this)[MapDataViewModel::class.java]
    }

    private fun initRenderingManager() {
        // dagger.Lazy defers construction until get(), so calling get() here makes the manager be
        // built during onCreate rather than at its first later use.
        renderingManager.get() // init in main thread
    }

    private fun openInitialFragment() {
        // Replaces whatever is in the fragment container and hands over the intent's parsed file,
        // which is null when the intent has no data or the data fails to parse.
        BrilabexFragmentManager.getBuilder(supportFragmentManager, BrowseMapFragment.newInstance(getGpxFromIntent()), "fragment_map_no_route_tag", Container.FRAGMENT_CONTAINER)
            .setEndAnimation(FragmentAnim.FADE_OUT)
            .replace()
    }

    protected fun getGpxFromIntent(): Gpx? =
        intent.data?.let { uri ->
            getGpxFromUri(uri)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection precedes super.onCreate so injected fields are set before restored fragments
        // are attached.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActivityMapBinding>(
            this,
            R.layout.activity_map
        ).apply {
            // Gives the binding a lifecycle owner so LiveData-bound views update.
            lifecycleOwner = this@BaseMapActivity
        }

        //create fragment, if needed
        if (savedInstanceState == null) {
            addMapFragment()
        }

        initLanguage()
        initMap(savedInstanceState)
        initDashboard()

        initRenderingManager()

        //start the foreground service once onCreate has finished
        Handler(Looper.getMainLooper()).post {
            initForegroundService()
        }
    }

    override fun onDestroy() {
        binding.drawerLayout.removeDrawerListener(dashboardViewModel)
        lifecycle.removeObserver(mapActivityViewModel)

        // isFinishing is false during configuration-change recreation, so the service keeps
        // running across a rotation and stops only when the activity really ends.
        if (isFinishing) {
            stopService(Intent(this, BrilabexService::class.java))
        }

        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent is not stored with setIntent, so getGpxFromIntent still reads the
        // original intent; this only asks for a modal dialog.
        modalDialogViewModel.requestModal()
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // Each resume schedules the callback 500 ms later. Because it runs in lifecycleScope,
            // it is cancelled if the activity is destroyed before the delay ends, and it is
            // skipped if no handler is registered.
            delay(500)
            BrilabexEventHandlerRegistry.getHandler()?.onBrilabexLoaded(this@BaseMapActivity)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == FRW_ACTIVITY_REQUEST_CODE) {
            // Results from the screen started with FRW_ACTIVITY_REQUEST_CODE only notify the map
            // view model; the result data is ignored.
            mapActivityViewModel.onFrwClosed()
        } else if (requestCode == MULTIDAY_PLANNER_ACTIVITY_REQUEST_CODE) {
            // The signal is keyed by resultCode, not requestCode, and the extra is cast to
            // Array<Any> before emitting. A missing extra emits nothing.
            data?.getSerializableExtra("arg_result_data")?.let { result ->
                ActionResultManager.getResultSignalFor<Array<Any>>(resultCode).onNext(result as Array<Any>)
            }
        } else if (requestCode == 8141 && resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK from the track list reaches here. Any other result code with request
            // code 8141 falls through to super. The coordinates are emitted as an immutable List
            // on the signal keyed 8141.
            data?.getParcelableArrayListExtra<GeoCoordinates>("RESULT_COORDINATES")?.let { result ->
                ActionResultManager.getResultSignalFor<List<GeoCoordinates>>(requestCode).onNext(result.toList())
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
