/*
 * A segment of a track configuration: its name, kind, ordering flag and gate coordinates, plus
 * the lap point indexes where a lap enters and leaves it.
 */
package com.zenribex.litpromx.modules.lpmain.models

import kotlinx.serialization.Serializable

@Serializable
data class TCSegment(
    val name: String,
    val type: String,
    val tunnel: Int = 0,
    val coords: List<TCGateCoord>,
    var lapOffsetStart: Int? = null,
    var lapOffsetEnd: Int? = null,
)
