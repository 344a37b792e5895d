package com.brilabex.sdk.rx.map

import com.brilabex.sdk.map.MapInstaller

/**
 * Exception carrying the [MapInstaller.LoadResult] of a failed operation.
 *
 * @param operation Type of operation that was executed
 * @param loadResult Code of the failed operation.
 */
data class RxMapLoaderException (
    val operation: String,
    val loadResult: MapInstaller.LoadResult
) : Exception("$operation failed with loadResult: $loadResult")
