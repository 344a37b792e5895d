/*
 * Records a GPS track as a foreground Android service and hands it to the offline ingester when
 * the session ends. Tracking starts in onCreate: it shows the notification, resets state, builds
 * the location callback and then requests updates. Each fix goes through addBKReading, which
 * densifies the track into a LiveData list, and also adds to a running distance. Bound clients
 * reach the instance through LocalBinder and call endAndSaveSession. That call, or hitting the
 * reading cap, removes updates, ingests the readings on an IO coroutine and stops the service on
 * the main thread.
 */
package com.zenribex.litpromx.modules.sync.services

import android.Manifest
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.location.Location
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.zenribex.litpromx.modules.lpmain.R
import com.zenribex.litpromx.modules.lpmain.autolap.BKBinUtils
import com.zenribex.litpromx.modules.lpmain.autolap.BKOfflineIngester
import com.zenribex.litpromx.modules.lpmain.models.BKReading
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.util.LPConstants
import com.zenribex.litpromx.modules.lpmain.util.LiveDataHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class PersistentLocationService : Service(), LiveDataHelper {

    private val mBinder = LocalBinder()

    // Session is force-ended once this many readings have been collected
    private val MAX_POINTS_TO_RECORD = 108_000

    /**
     * The list is changed in place by addAll, and the LiveData value is then assigned to itself.
     * Observers always get this same mutable instance, not a copy.
     */
    private val _bkReadings = MutableLiveData(mutableListOf<BKReading>())
    val bkReadingsLiveData: LiveData<MutableList<BKReading>>
        get() = _bkReadings

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the rest of the scope.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + job)

    /**
     * Hands same-process bound clients the live service instance, so they can observe readings and
     * end the session.
     */
    inner class LocalBinder : Binder() {
        val service: PersistentLocationService
            get() = this@PersistentLocationService
    }

    override fun onBind(intent: Intent): IBinder {
        return mBinder
    }

    private var fusedLocationClient: FusedLocationProviderClient? = null
    private lateinit var locationCallback: LocationCallback
    /**
     * Anchor for interpolation in addBKReading, while previousLocation anchors the distance sum.
     * initData clears both, so the first fix of a session has no predecessor.
     */
    private var prevReading: BKReading? = null
    var previousLocation: Location? = null
    var isTracking = false
    private val forceEndSession: LiveData<Boolean> = MutableLiveData()
    private val distanceLD: MutableLiveData<Float> = MutableLiveData()

    /**
     * Wall-clock time, in milliseconds, at which the current session was reset.
     */
    var zeroTime = 0L
    override fun onCreate() {
        super.onCreate()
        Timber.d("NZN_MOBILE: onCreate()")
        // Tracking starts on creation and not in onStartCommand, so creating the service by a bind
        // alone begins recording.
        startLocationTracking()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        endLocationUpdates()
        job.cancel()
        super.onDestroy()
    }

    fun startLocationTracking() {
        startForegroundWithNotification()
        initData()
        initLocationCallback()
        requestLocationUpdates()
    }

    /**
     * Timestamps are in seconds, from Location.time divided by 1000. For example, with the
     * previous reading at 10.0 s and this one at 10.5 s, numPoints is 10. The loop then adds 9
     * points at factors 0.1 to 0.9, and the fix itself makes 10, which is 20 per second. Latitude,
     * longitude and speed are blended linearly, but elevation always takes the current fix's
     * value. A gap under 0.05 s gives numPoints 0, so only the fix is added.
     */
    private fun addBKReading(currLocation: Location) {
        val reading = BKReading(
            currLocation.time / 1000.0, currLocation.latitude, currLocation.longitude,
            currLocation.altitude, currLocation.speed
        )
        var newReadings = mutableListOf<BKReading>()
        if (prevReading != null) {
            // Interpolate readings between the previous and current fix at 20 per second
            val numPoints = ((reading.ts - prevReading!!.ts) / 1.0 * 20.0).toInt()
            for (i in 1..<numPoints) {
                val renderFactor = i.toFloat() / numPoints
                newReadings.add(
                    BKReading(
                        prevReading!!.ts + (renderFactor * (reading.ts - prevReading!!.ts)),
                        prevReading!!.lat * (1.0 - renderFactor) + reading.lat * renderFactor,
                        prevReading!!.lon * (1.0 - renderFactor) + reading.lon * renderFactor,
                        reading.ele,
                        prevReading!!.speed * (1 - renderFactor) + reading.speed * renderFactor
                    )
                )
            }
        }
        newReadings.add(reading) // Add final reading
        _bkReadings.value?.addAll(newReadings)
        _bkReadings.value = _bkReadings.value
        prevReading = reading

        // At 20 readings per second, the cap of 108,000 is about 5,400 s, or 90 minutes of
        // continuous fixes.
        if ((_bkReadings.value?.size ?: 0) >= MAX_POINTS_TO_RECORD) {
            forceEndSession.set(true)
            // Ends with no callbacks, so no loading or sync UI is driven from this path.
            endAndSaveSession()
        }
    }

    private fun endLocationUpdates() {
        // The client stays null if updates were never requested, and then the removal is skipped.
        fusedLocationClient?.removeLocationUpdates(locationCallback)
        isTracking = false
    }

    /**
     * Must run before initLocationCallback and requestLocationUpdates, so the distance starts at 0
     * before any fix arrives.
     */
    private fun initData() {
        isTracking = true
        _bkReadings.set(mutableListOf())
        zeroTime = System.currentTimeMillis()
        prevReading = null
        previousLocation = null
        setDistanceLD(0f)
    }

    fun setDistanceLD(value: Float) {
        distanceLD.set(value)
    }

    fun getDistanceLD(): LiveData<Float> {
        return distanceLD
    }

    private fun initLocationCallback() {
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                for (location in locationResult.locations) {
                    Timber.d("NZN_MOBILE: onLocationResult")
                    addBKReading(location)
                    // Adds the straight-line metres between consecutive raw fixes, not between
                    // interpolated readings; the first fix adds 0. The !! depends on initData
                    // having set the distance to 0.
                    setDistanceLD(distanceLD.value!! + (previousLocation?.distanceTo(location) ?: 0f))
                    previousLocation = location
                }
            }
        }
    }

    private fun requestLocationUpdates() {
        // Asks for about one high-accuracy fix per second, and addBKReading expands each fix to
        // about 20 readings.
        val locationRequest = LocationRequest.create().apply {
            interval = 1000 // Update interval in milliseconds
            fastestInterval = 1000
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        // Without fine location permission no updates are requested and the service stops itself
        // at once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        ) {
            fusedLocationClient!!.requestLocationUpdates(locationRequest, locationCallback, null)
        } else { // Location permission not granted
            stopService()
        }
    }

    private fun startForegroundWithNotification() {
        // Clicking on the notification opens the mobile tracking deep link for the selected device
        val launchIntent = Intent(
            Intent.ACTION_MAIN, Uri.parse("litpro.mx://mobileTracking/" + LPSessionManager.selectedDeviceUDID)
        )
        val pendingIntent = PendingIntent.getActivity(
            this, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE
        )

        val notification = NotificationCompat
            .Builder(this, LPConstants.NotificationChannels.MOBILE_TRACKING.id)
            .setContentTitle(getString(R.string.recording_ride))
            .setContentText(getString(R.string.loc_services_active))
            .setSmallIcon(R.drawable.logo_litpro_white_small)
            .setContentIntent(pendingIntent)
            .setTicker(getString(R.string.recording_ride))
            .setSound(null)
            .build()

        // From Android Q, the location foreground-service type is passed along with the fixed
        // notification id 25.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(25, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
        } else {
            startForeground(25, notification);
        }
    }

    internal fun stopService() {
        stopForeground(true)
        stopSelf()
    }

    /**
     * Location updates are removed first, so no reading is appended while the list is being
     * ingested. With no readings, hideLoadingScreen is invoked and the service stops and unbinds
     * at once. A session that has already ended is not ingested again.
     */
    fun endAndSaveSession(hideLoadingScreen: (() -> Unit)? = null, showQuickSyncFragment: (() -> Unit)? = null, unbindService: (() -> Unit)? = null) {
        if (!isTracking) {
            hideLoadingScreen?.invoke()
            unbindService?.invoke()
            return
        }
        endLocationUpdates()
        if (_bkReadings.value.isNullOrEmpty()) {
            hideLoadingScreen?.invoke()
            stopService()
            unbindService?.invoke()
        } else {
            val syncStatus = BKBinUtils.BKSyncFinished().apply {
                // Marks the synced data as a finished sync.
                this.finished = 1u
            }

            // Ingestion runs on the IO scope, and its result callback switches to Main before
            // touching UI callbacks. The service is stopped only after addSyncData returns.
            scope.launch {
                BKOfflineIngester.addSyncData(
                    LPSessionManager.selectedDeviceUDID, _bkReadings.value!!, syncStatus
                ) { session ->
                    withContext(Dispatchers.Main) {
                        hideLoadingScreen?.invoke()
                        showQuickSyncFragment?.invoke()
                        // The lap count only chooses which log line is written; the session
                        // callbacks have already run above.
                        if (session.laps.size > 0) {
                            Timber.d("\tNZN_MOBILE_TRACKING: BKOfflineSession Analyzed laps: " + session.laps.size + " and fastestLap of:" + session.fastestLap().lapTimeString + " and rideTime of " + session.rideTimeString + ".  Peak BPM was " + session.peakBPM)
                        } else {
                            Timber.d("\tNZN_MOBILE_TRACKING: no laps found so not sending to server")
                        }
                    }
                }
                withContext(Dispatchers.Main) {
                    stopService()
                    unbindService?.invoke()
                }
            }
        }
    }
}
