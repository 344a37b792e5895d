/*
 * Whether the phone's location services are on (Bluetooth scans for the bike need them).
 */
package com.veldanix.bikeapp.util

import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat

object LocationStateChecker {
    fun isEnabled(context: Context): Boolean =
        (context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager)
            ?.let { LocationManagerCompat.isLocationEnabled(it) } ?: false
}
