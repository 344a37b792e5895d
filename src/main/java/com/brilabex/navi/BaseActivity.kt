/*
 * Supplies the activity-side hooks that the permission and location managers call into: requesting
 * runtime permissions, asking the user to turn on location, and forwarding the system's answers
 * back to those managers. When Play services is present, enabling GPS goes through its settings
 * client. Otherwise a dialog opens the system location settings. Both paths return through
 * onActivityResult, which hands the request and result codes to the location manager. Finishing
 * the activity also applies a fade transition.
 */
package com.brilabex.navi

import android.app.AlertDialog
import android.content.Intent
import android.content.IntentSender
import android.provider.Settings
import androidx.core.app.ActivityCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.brilabex.navi.interaction.UserInteractionController
import com.brilabex.navi.managers.location.LocationManager
import com.brilabex.navi.managers.network.ConnectivityManager
import com.brilabex.navi.managers.permissions.PermissionsManager
import dagger.Lazy
import javax.inject.Inject

abstract class BaseActivity : BrilabexCommonActivity(), PermissionsManager.PermissionsRequester,
    LocationManager.LocationRequester {

    /**
     * Lazy defers creating the location manager until a request or a result first needs it, and
     * each get() returns the same instance.
     */
    @Inject
    lateinit var locationManager: Lazy<LocationManager>

    @Inject
    lateinit var userInteractionController: UserInteractionController

    @Inject
    lateinit var permissionsManager: Lazy<PermissionsManager>

    @Inject
    lateinit var connectivityManager: ConnectivityManager

    private val googleApiAvailability: GoogleApiAvailability = GoogleApiAvailability.getInstance()

    private fun createGoogleApiLocationRequest() {
        val locationRequest = LocationRequest.create()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY

        val builder = LocationSettingsRequest.Builder().setAlwaysShow(true).addLocationRequest(locationRequest)

        val result = LocationServices.getSettingsClient(this).checkLocationSettings(builder.build())

        // A successful task means the current settings already satisfy a high-accuracy request, so
        // nothing happens. Only RESOLUTION_REQUIRED failures show the system dialog, and every
        // other status code is ignored.
        result.addOnCompleteListener(this) { task ->
            try {
                task.getResult(ApiException::class.java)
            } catch (apiException: ApiException) {
                when (apiException.statusCode) {
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                        // The user's answer arrives in onActivityResult with request code 4321,
                        // which is forwarded unchanged to the location manager.
                        try {
                            (apiException as ResolvableApiException).startResolutionForResult(
                                this,
                                4321)
                        } catch (e: IntentSender.SendIntentException) {
                            logger.e(TAG, "GoogleApiLocationRequest ${e.localizedMessage}")
                        } catch (e: ClassCastException) {
                            logger.e(TAG, "GoogleApiLocationRequest ${e.localizedMessage}")
                        }
                    }
                }
            }
        }
    }

    private fun isGooglePlayServicesAvailable(): Boolean {
        // Any status other than SUCCESS, including one where Play services only needs an update,
        // counts as unavailable and leads to the fallback dialog.
        return googleApiAvailability.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
    }

    /**
     * This is the fallback used without Play services. The settings screen is started with request
     * code 5432, so its return also reaches onActivityResult and the location manager. Cancel only
     * dismisses the dialog.
     */
    private fun showNoGoogleApiDialog() {
        AlertDialog.Builder(this).setTitle(R.string.enable_gps_dialog_title)
            .setMessage(R.string.enable_gps_dialog_text)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.settings) { _, _ ->
                startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                    5432)
            }.show()
    }

    override fun finish() {
        super.finish()
        // This runs after super.finish so that the fade pair replaces the default exit animation.
        overridePendingTransition(R.anim.sy_fade_in, R.anim.sy_fade_out)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        locationManager.get().onActivityResult(requestCode, resultCode)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The request code is not passed on, so the manager sees only permission names and grant
        // results. Every request made here uses code 777.
        permissionsManager.get().onRequestPermissionsResult(permissions, grantResults)
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        userInteractionController.onUserInteraction()
    }

    override fun requestPermissions(permissions: Array<out String>) {
        ActivityCompat.requestPermissions(this, permissions, 777)
    }

    /**
     * Chooses between the Play services settings check and the plain settings dialog each time it
     * is called, depending on current Play services status.
     */
    override fun requestToEnableGps() {
        if (isGooglePlayServicesAvailable()) {
            createGoogleApiLocationRequest()
        } else {
            showNoGoogleApiDialog()
        }
    }


    companion object {
        private const val TAG = "BaseActivity"
    }
}
