/*
 * Defines a fallback location and the online search timeout in milliseconds.
 */
package com.pelverix.navigation.mapbox.search

import com.pelverix.navigation.common.geo.GeoPoint

internal val defaultLocation = GeoPoint(14.293073, 48.299519)

private const val ONLINE_SEARCH_TIMEOUT_MS = 5_000L
