/*
 * Implements LocationManager as a ViewModel that holds the host activity weakly, and bind must run
 * before any other call because that reference is lateinit. A single listener receives fixes from
 * the platform location service. GPS fixes are published at once and stamp lastGpsChange. Network
 * fixes are published only when no GPS fix has arrived in the last ten seconds. The enable-GPS
 * flow keeps one pending callback, lets the activity prompt if it is a LocationRequester, and
 * settles the callback in onActivityResult.
 */
package com.brilabex.navi.managers.location

import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager as AndroidLocationManager
import android.os.Bundle

import androidx.lifecycle.ViewModel

import com.brilabex.navi.managers.location.LocationManager.Companion.GOOGLE_API_CLIENT_REQUEST_CODE
import com.brilabex.navi.managers.location.LocationManager.Companion.SETTING_ACTIVITY_REQUEST_CODE
import com.brilabex.navi.managers.location.LocationManager.EnableGpsCallback
import com.brilabex.navi.managers.location.LocationManager.EnableGpsResult
import com.brilabex.navi.managers.location.LocationManager.LocationRequester
import com.brilabex.navi.utils.rx.SignalingObservable
import com.brilabex.sdk.position.GeoCoordinates

import io.reactivex.Observable

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LocationManagerImpl(private val gpsChecker: GpsChecker) : ViewModel(), LocationManager {

    /**
     * The reference is weak so this ViewModel does not keep the activity alive, and the activity
     * getter returns null once the activity has been collected.
     */
    private lateinit var activityWeakReference: WeakReference<Activity>
    /**
     * Only one callback can be pending, so a new request replaces an unresolved earlier one.
     */
    private var enableGpsCallback: EnableGpsCallback? = null
    /**
     * Holds the wall-clock milliseconds of the last GPS fix. It is 0 until the first fix arrives,
     * so network fixes pass the gate from the start.
     */
    private var lastGpsChange = 0L
    /**
     * After the first prompt, requests that are not forced are answered DENIED at once, without
     * prompting again.
     */
    private var wasNoGPSDialogAlreadyShown = false
    /**
     * The system location service that holds the listener, kept so updates can be removed without
     * the activity.
     */
    private var systemLocationManager: AndroidLocationManager? = null

    private val activity: Activity?
        get() = activityWeakReference.get()

    fun bind(activity: Activity) {
        activityWeakReference = WeakReference(activity)
    }

    override fun isGpsEnabled(): Boolean = gpsChecker.isGpsEnabled()

    override fun onActivityResult(requestCode: Int, resultCode: Int) {
        enableGpsCallback?.let {
            when (requestCode) {
                GOOGLE_API_CLIENT_REQUEST_CODE -> it.onResult(if (resultCode == Activity.RESULT_OK) EnableGpsResult.ENABLED else EnableGpsResult.DENIED)
                // This branch ignores the result code and checks the device setting again, because
                // the user may or may not have switched location on.
                SETTING_ACTIVITY_REQUEST_CODE -> it.onResult(if (isGpsEnabled()) EnableGpsResult.ENABLED else EnableGpsResult.DENIED)
            }

            // The callback is cleared after any result, even one whose request code matches
            // neither constant.
            enableGpsCallback = null
        }
    }

    override fun requestToEnableGps(forceDialog: Boolean, enableGpsCallback: EnableGpsCallback) {
        this.enableGpsCallback = enableGpsCallback

        // If the activity is gone or is not a LocationRequester, the callback stays stored but is
        // not called here.
        activity?.let {
            if (it is LocationRequester) {
                if (!wasNoGPSDialogAlreadyShown || forceDialog) {
                    it.requestToEnableGps()
                    wasNoGPSDialogAlreadyShown = true
                } else {
                    enableGpsCallback.onResult(EnableGpsResult.DENIED)
                }
            }
        }
    }

    override fun startLocationUpdate() {
        // Registration runs on the main dispatcher. A 100 ms minimum interval and 0 m minimum
        // distance deliver nearly every fix. If the activity has been collected, activity!! throws
        // inside the coroutine.
        GlobalScope.launch(Main) {
            val locationManager = activity!!.applicationContext.getSystemService(Context.LOCATION_SERVICE) as? AndroidLocationManager
            systemLocationManager = locationManager
            val allAvailableProviders: List<String>? = locationManager?.allProviders

            if (allAvailableProviders != null) {
                if (allAvailableProviders.contains(AndroidLocationManager.GPS_PROVIDER))
                    locationManager?.requestLocationUpdates(AndroidLocationManager.GPS_PROVIDER, 100L, 0.0f, locationListener)
                if (allAvailableProviders.contains(AndroidLocationManager.NETWORK_PROVIDER))
                    locationManager?.requestLocationUpdates(AndroidLocationManager.NETWORK_PROVIDER, 100L, 0.0f, locationListener)
            }
        }
    }

    override fun stopLocationUpdate() {
        GlobalScope.launch(Main) {
            systemLocationManager?.removeUpdates(locationListener)
        }
    }

    override fun onCleared() {
        systemLocationManager?.removeUpdates(locationListener)
        super.onCleared()
    }

    /**
     * This property is declared before locationUpdates, so it is initialized first and
     * locationUpdates never reads null.
     */
    private val locationUpdatesSignal = SignalingObservable<GeoCoordinates>()

    override val locationUpdates: Observable<GeoCoordinates> = locationUpdatesSignal

    private val locationListener = object : LocationListener {

        override fun onLocationChanged(location: Location) {
            when (location.provider) {
                AndroidLocationManager.NETWORK_PROVIDER -> {
                    // Providing network location only after 10 seconds since the last gps update.
                    // Network location is not accurate enough and handling it during driving can cause bugs
                    if (System.currentTimeMillis() - lastGpsChange > 10 * 1000) {
                        val coordinates = GeoCoordinates(location.latitude, location.longitude)
                        locationUpdatesSignal.onNext(coordinates)
                    }
                }

                AndroidLocationManager.GPS_PROVIDER -> {
                    lastGpsChange = System.currentTimeMillis()
                    val coordinates = GeoCoordinates(location.latitude, location.longitude)
                    locationUpdatesSignal.onNext(coordinates)
                }

                else -> {}
            }
        }

        /** Unused callbacks */
        override fun onProviderDisabled(provider: String) {}
        // These are required overrides; provider and status changes have no effect on what gets
        // published.
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
        override fun onProviderEnabled(provider: String) {}

    }

}
