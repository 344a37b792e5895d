/*
 * Publishes whether it is currently night at the supplied location as a StateFlow. A polling flow
 * reads the location every nightCheckInterval and computes today's civil sunrise and sunset in the
 * default time zone. It reports night when the current time of day is before sunrise or after
 * sunset. Polling starts on first collection and keeps running in the given scope. Until a
 * non-null location arrives, the value stays false.
 */
package com.pelverix.navigation.core.suninfo

import com.luckycatlabs.sunrisesunset.SunriseSunsetCalculator
import com.luckycatlabs.sunrisesunset.dto.Location
import com.pelverix.navigation.common.geo.GeoPoint
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

class SunInfoService(
    getCurrentLocation: () -> GeoPoint?,
    coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
) {

    val isNight: StateFlow<Boolean> = flow<Boolean> {
        while (true) {
            val currentLocation = getCurrentLocation()
            if (currentLocation != null) {
                emit(isNight(currentLocation))
            }

            // The wait also runs when the location is null, so a missing location is retried one
            // interval later.
            delay(nightCheckInterval)
        }
    }.stateIn(coroutineScope, SharingStarted.Lazily, false)

    private fun isNight(location: GeoPoint): Boolean {
        val calculator = SunriseSunsetCalculator(
            Location(location.latitude, location.longitude),
            TimeZone.getDefault()
        )
        val now = Calendar.getInstance()
        val sourceSunrise = calculator.getCivilSunriseCalendarForDate(now)
        val sourceSunset = calculator.getCivilSunsetCalendarForDate(now)
        if (sourceSunrise == null || sourceSunset == null) return isNight.value
        return isNight(sourceSunrise, sourceSunset)
    }

    private fun isNight(
        sunrise: Calendar,
        sunset: Calendar
    ): Boolean {
        val sunriseSeconds = sunrise.getSecondsOfDay()
        val sunsetSeconds = sunset.getSecondsOfDay()

        val now = Calendar.getInstance()
        val nowSeconds = now.getSecondsOfDay()

        // Only the time of day is compared: with sunrise at 06:00 (21600 s) and sunset at 20:00
        // (72000 s), 05:59 and 20:01 count as night.
        return nowSeconds < sunriseSeconds || nowSeconds > sunsetSeconds
    }

    /**
     * Gives seconds since midnight in this calendar's zone, from 0 to 86399; for example, 06:30:15
     * gives 23415.
     */
    private fun Calendar.getSecondsOfDay(): Int {
        return get(Calendar.HOUR_OF_DAY) * 60 * 60 +
                get(Calendar.MINUTE) * 60 +
                get(Calendar.SECOND)
    }
}
