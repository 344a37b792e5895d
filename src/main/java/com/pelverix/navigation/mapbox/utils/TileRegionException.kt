/*
 * Exception that carries the Mapbox tile region error type with its message.
 */
package com.pelverix.navigation.mapbox.utils

import com.mapbox.common.TileRegionErrorType

class TileRegionException(message: String, val type: TileRegionErrorType) : Exception(message)
