/*
 * Exposes current location, raw location, speed and speed limit as state flows, so collectors
 * always receive a latest value.
 */
package com.pelverix.navigation.core.navi

import kotlinx.coroutines.flow.StateFlow

interface NavigationLocationInfoProvider {
    val currentLocation: StateFlow<LocationInfo?>
    val currentRawLocation: StateFlow<RawLocationInfo?>
    val speedInformation: StateFlow<Speed?>
    val speedLimitInfo: StateFlow<Speed?>
}
