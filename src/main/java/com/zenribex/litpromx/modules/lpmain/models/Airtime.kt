/*
 * The jumps of a lap: one airtime sample per lap point, the longest jump's distance and where
 * it and the biggest air start.
 */
package com.zenribex.litpromx.modules.lpmain.models

import kotlinx.serialization.Serializable

@Serializable
data class Airtime(
    val data: List<AirtimeData> = emptyList(),
    val max_jump_distance: Float = 0f,
    val max_jump_distance_offset: Int? = null,
    val biggest_air_offset: Int? = null,
)
