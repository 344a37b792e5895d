/*
 * Tells the map engine that the location permission is there, so it starts reading positions.
 */
package com.brilabex.navi.gps

interface OpenGpsConnectionHelper {
    fun openGpsConnection()
}
