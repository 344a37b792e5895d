/*
 * Holds start, finish and segment gates as pixel point pairs built by getTrackGates.
 */
package com.zenribex.litpromx.modules.lpmain.models

data class TrackGates(
    var startGate: PairXYCoord?,
    var finishGate: PairXYCoord?,
    var segGates: List<PairXYCoord>
)
