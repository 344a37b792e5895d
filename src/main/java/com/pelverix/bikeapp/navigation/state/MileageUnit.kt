/*
 * Metric or imperial distance unit, which toMapboxUnitType converts for navigation.
 */
package com.pelverix.bikeapp.navigation.state

enum class MileageUnit { METRIC, IMPERIAL }
