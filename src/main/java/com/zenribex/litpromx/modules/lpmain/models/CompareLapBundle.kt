/*
 * A lap opened for comparison: its metadata from the compare-laps list and its loaded analysis.
 */
package com.zenribex.litpromx.modules.lpmain.models

import kotlinx.serialization.json.JsonObject

data class CompareLapBundle(
    val lapMetaData: JsonObject,
    val lapAnalysis: LapAnalysis,
)
