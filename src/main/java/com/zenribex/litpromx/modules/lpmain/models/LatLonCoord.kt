/*
 * A geographic position in degrees.
 */
package com.zenribex.litpromx.modules.lpmain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Parcelize lets a coordinate travel in Bundles; Serializable writes it as lat/lon JSON.
 */
@Parcelize
@Serializable
data class LatLonCoord(var lat: Double, var lon: Double) : Parcelable
