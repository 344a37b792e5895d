/*
 * Serializable coordinate record; every field has a default, so input that lacks any field still
 * decodes.
 */
package com.zenribex.litpromx.modules.lpmain.models

import kotlinx.serialization.Serializable

/**
 * Latitude and longitude default to 0.0, and the other fields default to null.
 */
@Serializable
data class TCGateCoord(
    val latitude : Double = 0.0,
    val longitude: Double = 0.0,
    val pinPoint : LatLonCoord? = null,
    val tunnel: Int? = null,
    val crossings : Array<Int>?=null,
    val vector : Float?=null
)
