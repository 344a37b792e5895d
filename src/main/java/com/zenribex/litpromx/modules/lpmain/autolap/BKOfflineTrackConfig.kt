/*
 * Serializable offline track setup carrying only a finish-line coordinate.
 */
package com.zenribex.litpromx.modules.lpmain.autolap

import com.zenribex.litpromx.modules.lpmain.models.LatLonCoord
import kotlinx.serialization.Serializable

/**
 * Input missing finishLine deserializes using the default coordinate.
 */
@Serializable
data class BKOfflineTrackConfig (
    val finishLine: LatLonCoord = LatLonCoord(0.0,0.0)
)
