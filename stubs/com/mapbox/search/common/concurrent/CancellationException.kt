/*
 * Stand-in for the Mapbox Search cancellation error (com.mapbox.search.common.concurrent,
 * vendor-only): what a search callback receives when its task was cancelled.
 */
package com.mapbox.search.common.concurrent

class CancellationException(message: String) : Exception(message)
