/*
 * Declares the location contract: a coordinate stream, start and stop of device location updates,
 * and a flow for getting GPS turned on. That flow takes two steps: requestToEnableGps stores a
 * callback and asks the host to prompt, then the host passes its activity result to
 * onActivityResult, which reports an EnableGpsResult. The host activity implements
 * LocationRequester so that it can show the prompt itself.
 */
package com.brilabex.navi.managers.location

import com.brilabex.sdk.position.GeoCoordinates

import io.reactivex.Observable

interface LocationManager {

    /**
     * Emits plain coordinates that carry no provider or accuracy information.
     */
    val locationUpdates: Observable<GeoCoordinates>

    /**
     * Returns whether your device location setting is on
     */
    fun isGpsEnabled(): Boolean

    /**
     * Handles the result of the dialog for turning on GPS.
     * Call onActivityResult from owning activity when dialog result comes.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int)

    /**
     * Either shows native dialog to allow the user to enable GPS for devices with Google Play Services,
     * or navigates to settings screen, where user have to enable device location manually.
     *
     * @param[forceDialog] parameter to force the dialog to be shown, even though the user denied it in previous call
     * @param[enableGpsCallback] callback when result of enabling GPS is known
     */
    fun requestToEnableGps(forceDialog: Boolean = true, enableGpsCallback: EnableGpsCallback)

    /**
     * Start listening for location events from device GPS and network
     */
    fun startLocationUpdate()

    /**
     * Stop listening for location events from device GPS and network
     */
    fun stopLocationUpdate()

    interface EnableGpsCallback {
        /**
         * Called when user's response when showing dialog for enabling device GPS is known.
         *
         * @param[result] result when enabling device GPS
         */
        fun onResult(result: EnableGpsResult)
    }

    interface LocationRequester {
        /**
         * Requests the user to enable GPS.
         */
        fun requestToEnableGps()
    }

    enum class EnableGpsResult {
        ENABLED, DENIED
    }

    companion object {
        /**
         * These are the only request codes that onActivityResult reacts to. The two values must
         * stay distinct, because each code selects a different way of deciding the result.
         */
        const val GOOGLE_API_CLIENT_REQUEST_CODE = 4321
        const val SETTING_ACTIVITY_REQUEST_CODE = 5432
    }
}
