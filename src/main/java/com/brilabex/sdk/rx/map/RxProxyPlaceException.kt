package com.brilabex.sdk.rx.map

import com.brilabex.sdk.places.PlacesManager

/**
 * Exception carrying the [PlacesManager.ErrorCode] of a failed link load.
 *
 * @param error Code of the failed operation.
 */
data class RxProxyPlaceException (
    val error: PlacesManager.ErrorCode
) : Exception("Loading link failed with error: $error")
