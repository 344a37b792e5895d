/*
 * A geographic position in degrees.
 */
package com.zenribex.litpromx.modules.lpmain.models

import kotlinx.serialization.Serializable

@Serializable
data class LatLonCoord(var lat: Double, var lon: Double)
