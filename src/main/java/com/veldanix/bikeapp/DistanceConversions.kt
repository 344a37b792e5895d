/*
 * Converts a mileage typed as text between kilometres and miles, rounded to whole units, as the
 * service booklet shows a record in the rider's distance unit. Text that is not a number is
 * returned unchanged.
 */
package com.veldanix.bikeapp

import kotlin.math.roundToLong

private const val KM_PER_MILE = 1.609344

fun milesToKm(miles: String): String =
    miles.trim().replace(',', '.').toDoubleOrNull()?.let { (it * KM_PER_MILE).roundToLong().toString() } ?: miles

fun kmToMiles(km: String): String =
    km.trim().replace(',', '.').toDoubleOrNull()?.let { (it / KM_PER_MILE).roundToLong().toString() } ?: km
