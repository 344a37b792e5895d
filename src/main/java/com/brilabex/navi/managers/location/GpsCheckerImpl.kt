/*
 * Answers isGpsEnabled by asking the platform location service, through the application context,
 * whether its GPS provider is on.
 */
package com.brilabex.navi.managers.location

import android.content.Context
import com.brilabex.navi.di.utils.ForApplication
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GpsCheckerImpl @Inject constructor(@ForApplication private val context: Context) : GpsChecker {

    override fun isGpsEnabled(): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? android.location.LocationManager
        // A missing service makes this expression null, so the check reads false.
        return locationManager?.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER) == true
    }
}
