/*
 * Holds two constants that are private to this file.
 */
package com.pelverix.navigation.mapbox.offline

private const val CONCURRENT_TILE_STORE_API_REQUESTS = 20L
private const val PERCENT = 100.0f
