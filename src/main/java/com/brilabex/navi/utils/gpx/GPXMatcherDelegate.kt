/*
 * Callbacks reporting progress and, when finished, start and end coordinates.
 */
package com.brilabex.navi.utils.gpx

import com.brilabex.sdk.position.GeoCoordinates

interface GPXMatcherDelegate {

    fun showProgress(progress: Double)

    fun complete(from: GeoCoordinates, to: GeoCoordinates)
}
