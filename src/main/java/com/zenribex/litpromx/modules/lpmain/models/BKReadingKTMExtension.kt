/*
 * The motorcycle ECU values that go with one BKReading of a KTM sync, under the ECU's own codes:
 * engine speed (NE), throttle position (THM), water temperature (TW), traction control mode
 * (TCON), gear position (GEARP), the anti-wheelie mode (AWON, not logged yet, so 0), engine map
 * switch (MAP2ON) and quick shifter (QSON).
 */
package com.zenribex.litpromx.modules.lpmain.models

import kotlinx.serialization.Serializable

@Serializable
data class BKReadingKTMExtension(
    val NE: Int,
    val THM: Float,
    val TW: Float,
    val TCON: Int,
    val GEARP: Int,
    val AWON: Int,
    val MAP2ON: Int,
    val QSON: Int,
)
