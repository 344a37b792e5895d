/*
 * Records a tracking session on a satellite Google Map by driving a bound
 * PersistentLocationService, drawing its readings as a red polyline with a start marker and a
 * running timer. On view creation it picks the device UDID from a deep link, saved state or
 * arguments, registers the permission and settings launchers, and walks a chain of permission,
 * precision and settings checks whose callbacks re-enter requestLocationPermissions until all pass
 * or the user declines. The start/stop button starts and binds the service or ends and saves the
 * session through it. A back-press callback asks for confirmation while tracking.
 */
package com.zenribex.litpromx.modules.sync.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.tasks.Task
import com.zenribex.litpromx.modules.lpmain.autolap.BKBinUtils
import com.zenribex.litpromx.modules.lpmain.autolap.BKOfflineIngester
import com.zenribex.litpromx.modules.lpmain.di.LPKoinComponent
import com.zenribex.litpromx.modules.lpmain.models.BKReading
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.ui.BaseFragment
import com.zenribex.litpromx.modules.lpmain.util.Animations
import com.zenribex.litpromx.modules.lpmain.viewmodels.MobileTrackingViewModel
import com.zenribex.litpromx.modules.lpmain.views.showLoadingScreen
import com.zenribex.litpromx.modules.sync.R
import com.zenribex.litpromx.modules.sync.databinding.FragmentMobileTrackingBinding
import com.zenribex.litpromx.modules.sync.services.PersistentLocationService
import com.zenribex.litpromx.modules.sync.util.SyncHelper
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Both an OnTouchListener for the start/stop button's press animation and the OnMapReadyCallback
 * that receives the map requested in initGoogleMap.
 */
class MobileTrackingFragment : BaseFragment<FragmentMobileTrackingBinding>(),
    LPKoinComponent,
    View.OnTouchListener, OnMapReadyCallback {

    private val viewModel: MobileTrackingViewModel by viewModel()

    /**
     * Set before the asynchronous map request so that requestLocationPermissions and the start
     * button ask for the map at most once per fragment instance.
     */
    private var requestedGoogleMap = false
    /**
     * Null until onServiceConnected delivers the service. Every method that dereferences it with
     * !! runs only after a connection or behind a null check.
     */
    var persistentLocationService: PersistentLocationService? = null

    /**
     * True while this fragment holds a binding made with serviceConnection.
     */
    private var serviceBound = false

    /**
     * One connection object is shared by every bindService and unbindService call in this
     * fragment, so the same instance must be passed to both.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(
            className: ComponentName,
            locationServiceBinder: IBinder,
        ) {
            Timber.d("NZN_SERVICE: onServiceConnected()")
            // The cast works only because the service hands back its LocalBinder. Binding a
            // different service with this connection would throw ClassCastException here.
            persistentLocationService =
                (locationServiceBinder as PersistentLocationService.LocalBinder).service
            // Reattaching to a service that is already recording rebuilds the map trail and timer.
            // Otherwise any timer the view model still runs is stopped, so a stale time is not
            // shown.
            if (persistentLocationService!!.isTracking) {
                initLocationTrackingUI()
            } else {
                viewModel.cancelTimer()
            }
        }

        // Android calls this when the connection is lost unexpectedly, not after unbindService.
        // Dropping the reference makes the null checks on the button and back press treat tracking
        // as stopped.
        override fun onServiceDisconnected(componentName: ComponentName) {
            Timber.d("NZN_SERVICE: onServiceDisconnected()")
            persistentLocationService = null
        }

    }

    /**
     * Created lazily on the first reading that arrives while the map exists. After that its points
     * are replaced wholesale from polylineOptions.
     */
    private var polyline: Polyline? = null
    /**
     * Rebuilt in initLocationTrackingUI and used as the growing list of trail points. The readings
     * observer appends to it, so it must be assigned before that observer can fire.
     */
    private lateinit var polylineOptions: PolylineOptions

    private var googleMap: GoogleMap? = null

    /**
     * Both launchers are lateinit and assigned in the init methods called from onSafeViewCreated.
     * Launching before those run throws UninitializedPropertyAccessException.
     */
    lateinit var locationSettingsRequest: ActivityResultLauncher<IntentSenderRequest>
    lateinit var locationPermissionRequest: ActivityResultLauncher<Array<String>>

    override fun bind() = FragmentMobileTrackingBinding.inflate(layoutInflater)

    private fun unbindLocationService() {
        if (serviceBound) {
            serviceBound = false
            requireActivity().unbindService(serviceConnection)
            // onServiceDisconnected is not called after unbindService, so the reference is dropped here.
            persistentLocationService = null
        }
    }

    override fun onDestroyView() {
        unbindLocationService()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Restored in onSafeViewCreated with a non-null assertion, so this key is what lets a
        // recreated fragment keep the chosen device.
        outState.putString("selectedDeviceUDID", viewModel.selectedDeviceUDID)
        super.onSaveInstanceState(outState)
    }

    /**
     * The settings half is a cached flag. It becomes true only when checkLocationSettings
     * succeeds, so until a check has run this returns false even with permission granted.
     */
    private fun allPermissionsSatisfied() =
        locationPermissionsSatisfied() && viewModel.locationSettingsSatisfied


    /**
     * Entry point of the permission chain. With permission granted it starts the map and, if
     * needed, the settings check. Without it, it launches the system request, whose result lands
     * in initLocationPermissionCallback and may call back here.
     */
    internal fun requestLocationPermissions() {
        if (locationPermissionsSatisfied()) {
            if (!requestedGoogleMap) {
                initGoogleMap()
            }
            if (!viewModel.locationSettingsSatisfied) {
                checkLocationSettings()
            }
        } else {
            locationPermissionRequest.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
        }
    }

    // Utils
    private fun locationPermissionsSatisfied(): Boolean {
        // Only the coarse permission is checked. Requests here always ask for fine and coarse
        // together, so either an approximate or a precise grant passes.
        return ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    @SuppressLint("SetTextI18n")
    private fun updateTime(zeroTime: Long, timeElapsed: Long) {
        val millis: Double = (timeElapsed - zeroTime).toDouble()
        val seconds: Double = millis / 1000
        val minutes = (seconds / 60).toInt()
        val remainderWithSeconds = seconds - minutes * 60
        val remainderWithMilliseconds = remainderWithSeconds - remainderWithSeconds.toInt()
        val displaySeconds = remainderWithSeconds.toInt()
        val displayMillis = (remainderWithMilliseconds * 100).toInt()
        val timerString = minutes.toString().padStart(2, '0') + ":" +
                displaySeconds.toString().padStart(2, '0') + ":" +
                displayMillis.toString().padStart(2, '0')
        // The timer callback can fire after the view is destroyed. Writing only when the binding
        // exists avoids touching a released view.
        if (isBindingAvailable()) {
            binding.timer.text = timerString
        }
    }

    private fun startLocationUpdates() {
        val locationService = Intent(requireActivity(), PersistentLocationService::class.java)
        // When a service is already connected, it is started again so it outlives the binding,
        // bound again and told to start tracking directly, and the tracking UI is built at once.
        if (persistentLocationService != null) {
            requireActivity().startForegroundService(locationService)
            requireActivity().bindService(
                locationService,
                serviceConnection,
                Context.BIND_AUTO_CREATE
            )
            serviceBound = true
            persistentLocationService!!.startLocationTracking()
            initLocationTrackingUI()
        } else {
            // With no connection yet, the service is first started as a foreground service so it
            // outlives the binding, then bound. The tracking UI is built later by
            // onServiceConnected, and only if the service then reports isTracking.
            requireActivity().startForegroundService(locationService)
            requireActivity().bindService(
                locationService,
                serviceConnection,
                Context.BIND_AUTO_CREATE
            )
            serviceBound = true
        }
    }

    /**
     * The timer and button label are reset, and the loading screen shown, before the session is
     * handed to the service. Hiding the loading screen, opening the offline quick submit and
     * unbinding are all left to the callbacks passed to endAndSaveSession.
     */
    private fun stopLocationUpdates() {
        viewModel.cancelTimer()
        // bindingNullable is used in this method because the callbacks below may run after the
        // view is gone.
        bindingNullable()?.startStopTxt?.text = getString(R.string.start_session)
        bindingNullable()?.loading?.showLoadingScreen(true)
        persistentLocationService?.endAndSaveSession(
            hideLoadingScreen = {
                bindingNullable()?.loading?.showLoadingScreen(false)
            },
            showQuickSyncFragment = {
                SyncHelper.launchQSOffline(requireActivity())
            },
            unbindService = {
                Timber.d("NZN_SERVICE: unbindService() locationService: $persistentLocationService")
                unbindLocationService()
            }
        )
    }

    private fun captureBackNavigation() {
        // Tied to viewLifecycleOwner, so the callback is removed with the view and does not pile
        // up across view recreations.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // The confirmation dialog is shown only while a connected service is tracking.
                    // bypassBackPressDispatcher is set by exitTrackingClicked so that its own
                    // re-dispatched back press skips the dialog.
                    if (persistentLocationService != null && persistentLocationService!!.isTracking && !viewModel.bypassBackPressDispatcher) {
                        MaterialDialog(requireActivity()).show {
                            title(text = getString(R.string.finished_tracking))
                            message(text = getString(R.string.finished_tracking_msg))
                            positiveButton(text = getString(R.string.stay))
                            negativeButton(
                                text = getString(R.string.exit),
                                click = exitTrackingClicked()
                            )
                            cancelable(true)
                        }
                    } else {
                        // The callback disables itself before re-dispatching. Otherwise
                        // onBackPressed would route straight back into this handler and recurse
                        // instead of reaching the next handler.
                        this.isEnabled = false
                        requireActivity().onBackPressed()
                    }
                }
            }
        )
    }

    // Checks
    private fun checkForIntent() {
        // Reads a deep link whose host is "mobileTracking" and whose first path segment is the
        // device UDID. For example, a path of /ABC123 selects "ABC123".
        requireActivity().intent?.apply {
            val dataString = dataString
            dataString?.also {
                if (data?.host == "mobileTracking") {
                    val deviceUDID = data?.pathSegments?.firstOrNull()
                    deviceUDID?.also {
                        Timber.d("NZN_BKOS: deep link caught with deviceUDID: $it")
                        viewModel.selectedDeviceUDID = it
                    }
                    // Clearing the activity intent keeps the same deep link from being applied
                    // again when the view is recreated.
                    requireActivity().intent = null
                }
            }
        }
    }

    private fun checkLocationSettings() {
        // Guards against stacking a second resolution dialog while one is showing. The flag is
        // cleared in the settings launcher callback.
        if (viewModel.showingSettingsRequest) return
        val locationRequest: LocationRequest = LocationRequest.create()
        // Interval values are in milliseconds. Together with high accuracy they describe the
        // frequent, precise updates that the device settings must be able to satisfy.
        locationRequest.interval = 50
        locationRequest.fastestInterval = 50
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY

        val builder: LocationSettingsRequest.Builder =
            LocationSettingsRequest.Builder().addLocationRequest(locationRequest)

        val client: SettingsClient = LocationServices.getSettingsClient(requireActivity())

        val task: Task<LocationSettingsResponse> = client.checkLocationSettings(builder.build())

        // Success is the only path that sets the flag true, which allPermissionsSatisfied then
        // relies on.
        task.addOnSuccessListener {
            // All location settings are satisfied.
            viewModel.locationSettingsSatisfied = true
        }

        // Only resolvable failures are handled. Other failures leave locationSettingsSatisfied as
        // it was and show nothing.
        task.addOnFailureListener { exception ->
            if (exception is ResolvableApiException) {
                viewModel.locationSettingsSatisfied = false
                // Location settings are not satisfied, but this can be fixed by showing the user a dialog.
                try {
                    // Show the dialog through the settings launcher; the result arrives in initLocationSettingsCallback().
                    val intentSenderRequest =
                        IntentSenderRequest.Builder(exception.resolution).build()
                    // Set before launching so that a second check triggered before the result
                    // arrives returns early at the guard above.
                    viewModel.showingSettingsRequest = true
                    locationSettingsRequest.launch(intentSenderRequest)
                } catch (sendEx: IntentSender.SendIntentException) {
                    Timber.d("NZN_MOBILE_TRACKING: Error request location settings update")
                }

            }
        }
    }

    /**
     * Matches running services by class name so that a service left running from an earlier screen
     * can be rebound when the view is created.
     */
    private fun foregroundServiceRunning(): Boolean {
        val manager = requireActivity().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Integer.MAX_VALUE asks for every running service the system will report, so the match
        // does not depend on a cap.
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            if (PersistentLocationService::class.java.name == service.service.className) {
                return true
            }
        }
        return false
    }

    // Click handlers
    private fun enablePreciseClicked() = { dialog: MaterialDialog ->
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
        builder.setTitle(getString(R.string.provide_loc_settings))
            .setMessage(getString(R.string.navigate_precise_accuracy))
            .setPositiveButton("OK") { dialog, id ->
                val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // A package Uri opens this app's own details page, where the user can switch
                    // location access to precise.
                    data = Uri.fromParts("package", requireContext().packageName, null)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                // Sets a view-model flag before leaving for system settings. Nothing in this
                // fragment reads it.
                viewModel.locationSettingsCaptured = true
                startActivity(settingsIntent)
            }
            .setNegativeButton(
                "Cancel"
            ) { dialog, id ->
                // User cancelled the dialog
            }
        builder.create().show()
        dialog.dismiss()
    }

    /**
     * Each helper returns a click lambda for a MaterialDialog button. The dialog parameter here is
     * the MaterialDialog, and it is shadowed inside the AlertDialog handlers above.
     */
    private fun exitTrackingClicked() = { dialog: MaterialDialog ->
        viewModel.bypassBackPressDispatcher = true
        persistentLocationService?.endAndSaveSession(
            hideLoadingScreen = {
                bindingNullable()?.loading?.showLoadingScreen(false)
            },
            showQuickSyncFragment = null
        )
        unbindLocationService()
        dialog.dismiss()
        requireActivity().onBackPressed()
    }

    /**
     * Re-launches the same fine-plus-coarse request, so the result again goes through
     * initLocationPermissionCallback.
     */
    private fun askAgainPermissionClicked() = { dialog: MaterialDialog ->
        locationPermissionRequest.launch(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )
        dialog.dismiss()
    }

    /**
     * Restarts the whole chain instead of calling the settings check directly, so the map is also
     * requested if it has not been yet.
     */
    private fun askAgainSettingsClicked() = { dialog: MaterialDialog ->
        requestLocationPermissions()
        dialog.dismiss()
    }

    private fun initTestingConfig() {
    }

    // Test
    private fun clearSessionCache(view: View): Boolean {
        // The signature matches a long-click handler, and returning true marks the event as
        // consumed.
        LPSessionManager.clearCache()
        return true
    }

    /**
     * Loads a bundled list of readings and feeds it through the offline ingester as if a sync had
     * just finished, ending in the offline quick submit.
     */
    private fun loadTestReadings(view: View) {
        val inputStream: InputStream = requireContext().resources.openRawResource(
            R.raw.warehouse_loop_readings
        )

        val fileContent = inputStream.bufferedReader().readText()

        // The raw resource must be a JSON array of BKReading. A malformed file throws here, before
        // the stream is closed.
        val container: List<BKReading> = Json.decodeFromString(string = fileContent)

        inputStream.close()

        Timber.d("BK TEST SESSION NUM READINGS ${container.size}")

        // The finished field is set to 1u before the sync record is passed along with the
        // readings.
        val bkSync = BKBinUtils.BKSyncFinished().apply {
            this.finished = 1u
        }

        // Ingestion runs on the IO dispatcher. The completion callback switches back to Main
        // because it touches views and starts an activity.
        lifecycleScope.launch(Dispatchers.IO) {
            // Reads the UDID that onSafeViewCreated copied into LPSessionManager, so this uses the
            // device chosen for this screen.
            val deviceUDID = LPSessionManager.selectedDeviceUDID
            BKOfflineIngester.addSyncData(deviceUDID, container, bkSync) { provider ->
                withContext(Dispatchers.Main) {
                    bindingNullable()?.loading?.showLoadingScreen(false)
                    SyncHelper.launchQSOffline(requireActivity())
                }
            }
        }
    }

    // Init

    private fun initLocationPermissionCallback() {
        // The when branches are ordered from best to worst grant. A fine grant goes on to the
        // settings check, a coarse-only grant triggers the precision upgrade, and anything else
        // offers to ask again.
        locationPermissionRequest = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            when {
                permissions[Manifest.permission.ACCESS_FINE_LOCATION] == true -> {
                    if (!requestedGoogleMap) {
                        initGoogleMap()
                    }
                    if (!viewModel.locationSettingsSatisfied) {
                        checkLocationSettings()
                    }
                }
                permissions[Manifest.permission.ACCESS_COARSE_LOCATION] == true -> {
                    if (!requestedGoogleMap) {
                        initGoogleMap()
                    }
                    // The first coarse-only result re-requests once, giving the user a chance to
                    // pick precise. requestPrecisionUpgrade lives in the view model, so this
                    // happens once per view model even across view recreation. Later coarse-only
                    // results show the dialog that leads to app settings.
                    if (!viewModel.requestPrecisionUpgrade) {
                        viewModel.requestPrecisionUpgrade = true
                        locationPermissionRequest.launch(
                            arrayOf(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                            )
                        )
                    } else {
                        MaterialDialog(requireActivity()).show {
                            title(text = getString(R.string.precise_loc_req))
                            message(text = getString(R.string.precise_loc_msg))
                            positiveButton(
                                text = getString(R.string.enable_precise),
                                click = enablePreciseClicked()
                            )
                            negativeButton(
                                text = getString(R.string.no_thanks)
                            )
                            cancelable(true)
                        }

                    }

                }
                else -> {
                    MaterialDialog(requireActivity()).show {
                        title(text = getString(R.string.loc_req))
                        message(text = getString(R.string.loc_req_msg))
                        positiveButton(
                            text = getString(R.string.ask_again),
                            click = askAgainPermissionClicked()
                        )
                        negativeButton(
                            text = getString(R.string.no_thanks)
                        )
                        cancelable(true)
                    }
                }
            }
        }
    }

    private fun initLocationSettingsCallback() {
        // Receives the outcome of the resolution dialog launched in checkLocationSettings. The
        // showing flag is cleared first so that the re-check below is not blocked by its own
        // guard.
        locationSettingsRequest = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result: ActivityResult ->
            viewModel.showingSettingsRequest = false
            when (result.resultCode) {
                RESULT_OK -> {
                    Timber.d("NZN_MOBILE_TRACKING: User changed settings to satisfy location request")
                    // Re-entering the chain runs checkLocationSettings again, because the flag is
                    // still false, and that check's success is what finally sets
                    // locationSettingsSatisfied.
                    requestLocationPermissions()
                }
                RESULT_CANCELED -> {
                    // The user was asked to change settings, but chose not to
                    Timber.d("NZN_MOBILE_TRACKING: User denied location settings change")
                    MaterialDialog(requireActivity()).show {
                        title(text = getString(R.string.setup_loc_settings))
                        message(text = getString(R.string.setup_loc_settings_msg))
                        positiveButton(
                            text = getString(R.string.ask_again),
                            click = askAgainSettingsClicked()
                        )
                        negativeButton(
                            text = getString(R.string.no_thanks)
                        )
                        cancelable(true)
                    }
                }
                else -> {}
            }
        }
    }

    private fun initGoogleMap() {
        requestedGoogleMap = true
        // The map fragment is taken from the container view in the layout. getMapAsync calls
        // onMapReady later, so googleMap stays null until then.
        val mapFragment = binding.mapContainer.getFragment<SupportMapFragment>()
        mapFragment.getMapAsync(this)
    }

    /**
     * Switches the screen into recording mode. Callers must have a connected service, because it
     * is dereferenced with !! throughout.
     */
    private fun initLocationTrackingUI() {
        binding.title.visibility = View.GONE
        binding.description.visibility = View.GONE
        binding.titleBg.visibility = View.GONE
        // The timer counts from the service's zeroTime rather than from now, so reattaching to a
        // running session keeps its elapsed time.
        viewModel.startTimer(
            persistentLocationService!!.zeroTime
        ) { zeroTime, timeElapsed -> updateTime(zeroTime, timeElapsed) }
        binding.startStopTxt.text = getString(R.string.stop_save_session)

        // Width is 3.5 dp converted to pixels. For example, at density 2.0 the line is 7 px wide.
        polylineOptions = PolylineOptions()
            .color(LPSessionManager.appContext.resources.getColor(com.zenribex.litpromx.modules.lpmain.R.color.red, null))
            .width(3.5f * LPSessionManager.appContext.resources.displayMetrics.density)
        
        // Initialize with existing readings
        val existingReadings = persistentLocationService!!.bkReadingsLiveData.value ?: listOf()
        val currentLatLngs = existingReadings.map { LatLng(it.lat, it.lon) }
        
        // Seeds the trail with readings the service already holds, so a reattached session redraws
        // its full path, not just new points.
        polylineOptions.addAll(currentLatLngs)
        
        // An existing polyline is emptied and kept rather than removed. The first emission then
        // refills it from polylineOptions instead of adding a second line.
        polyline?.points = arrayListOf()
        viewModel.startMarker?.remove()
        
        // Track if this is the first observation
        var isFirstObservation = true
        
        persistentLocationService!!.bkReadingsLiveData.removeObservers(viewLifecycleOwner)
        persistentLocationService!!.bkReadingsLiveData.observe(
            viewLifecycleOwner
        ) {
            // Each emission contributes only its last reading, so the trail assumes every update
            // adds one reading at the end of the list.
            if (it.isEmpty()) return@observe
            val latLng = LatLng(it.last().lat, it.last().lon)
            polylineOptions.add(latLng)
            
            // Without a map, points still accumulate in polylineOptions and are drawn in full on
            // the first emission after the map is ready.
            if (googleMap != null) {
                if (polyline == null) {
                    polyline = googleMap!!.addPolyline(polylineOptions)
                }
                polyline!!.points = polylineOptions.points
                
                if (isFirstObservation) {
                    // First time: set initial camera position
                    googleMap!!.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            latLng,
                            googleMap!!.maxZoomLevel - 2
                        )
                    )
                    isFirstObservation = false
                    
                    // Only add the start marker for the first location
                    val drawable = AppCompatResources.getDrawable(requireContext(), com.zenribex.sharedsync.R.drawable.circle_map_start_point)
                    val bitmap = drawable!!.toBitmap()
                    
                    viewModel.startMarker = googleMap!!.addMarker(
                        MarkerOptions()
                            .anchor(0.5f, 0.5f)
                            .position(polylineOptions.points.first())
                            .icon(
                                BitmapDescriptorFactory.fromBitmap(bitmap)
                            )
                    )
                } else {
                    // Subsequent times: if not zoomed in enough, zoom in on the location
                    if (googleMap!!.cameraPosition.zoom <= 13) {
                        googleMap!!.animateCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                latLng,
                                googleMap!!.maxZoomLevel - 2
                            )
                        )
                    } else {
                        // Zoomed enough: just move the camera
                        googleMap!!.animateCamera(CameraUpdateFactory.newLatLng(latLng))
                    }
                }
                // The my-location marker is drawn by the Maps SDK
            }
        }
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        googleMap?.mapType = GoogleMap.MAP_TYPE_SATELLITE
        // Enabling the my-location layer needs a location permission. initGoogleMap is only
        // reached after locationPermissionsSatisfied passes, either in requestLocationPermissions
        // or behind allPermissionsSatisfied on the button.
        googleMap?.isMyLocationEnabled = true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onSafeViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onSafeViewCreated(view, savedInstanceState)

        initTestingConfig()

        Timber.d("NZN_SERVICE: checking foregroundServiceRunning. persistentLocationService " + persistentLocationService)
        // Binding here reattaches to a service left running in the foreground. The connection
        // arrives asynchronously, so the service reference below is usually still null and
        // onServiceConnected corrects the UI later.
        if (foregroundServiceRunning()) {
            val locationService = Intent(requireActivity(), PersistentLocationService::class.java)
            requireActivity().bindService(
                locationService,
                serviceConnection,
                Context.BIND_AUTO_CREATE
            )
            serviceBound = true
        }

        checkForIntent()

        // The UDID sources are applied in order: deep link, then saved state, then arguments. The
        // last one present wins.
        savedInstanceState?.also {
            viewModel.selectedDeviceUDID = it.getString("selectedDeviceUDID")!!
        }

        arguments?.also {
            val deviceUDID = it.getString("selectedDeviceUDID") ?: LPSessionManager.selectedDeviceUDID
            viewModel.selectedDeviceUDID = deviceUDID
            // Arguments are consumed once. A later recreation then restores from saved state
            // instead of reapplying the original argument.
            arguments = null
        }

        LPSessionManager.selectedDeviceUDID = viewModel.selectedDeviceUDID

        // The launchers must be registered before requestLocationPermissions, which can launch
        // either of them immediately.
        initLocationPermissionCallback()
        initLocationSettingsCallback()
        requestLocationPermissions()
        captureBackNavigation()

        binding.startStopTxt.text = getString(
            if (persistentLocationService?.isTracking == true)
                R.string.stop_save_session
            else
                R.string.start_session
        )

        binding.startStopBtn.setOnTouchListener(this)
        binding.startStopBtn.setOnClickListener {
            // While tracking, the button stops and saves. Otherwise it needs both permission and
            // satisfied settings before starting, and falls back to the permission chain when they
            // are missing.
            if (persistentLocationService != null && persistentLocationService!!.isTracking) {
                Timber.d("NZN_MOBILE_TRACKING: stopLocationUpdates()")
                stopLocationUpdates()
            } else {
                Timber.d("NZN_MOBILE_TRACKING: startLocationUpdates()")
                if (allPermissionsSatisfied()) {
                    if (!requestedGoogleMap) {
                        initGoogleMap()
                    }
                    startLocationUpdates()
                } else {
                    requestLocationPermissions()
                }
            }

        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        // The result tells the view whether the touch was consumed, which decides whether the
        // click listener on the same button still fires.
        return Animations.onTouchEvent(view, event, "alpha")
    }


}
