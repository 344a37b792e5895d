/*
 * The start line, finish line and segments worked out for a new track configuration.
 */
package com.zenribex.litpromx.modules.lpmain.models

data class TCGates(
    val startingLine: List<TCGateCoord>,
    val finishLine: List<TCGateCoord>,
    val segments: List<TCSegment>,
)
