/*
 * The corners ([lat, lon]) of the area a track's laps fit in.
 */
package com.zenribex.litpromx.modules.lpmain.models

import kotlinx.serialization.Serializable

@Serializable
data class LapBoundingRect(val upper: List<Double>, val lower: List<Double>)
