/*
 * One riding session as listed by the server: which device recorded it, when, where, how long
 * the rider moved and how many laps were found, and where its detail (metadata file) lies.
 */
package com.zenribex.litpromx.modules.lpmain.models

data class Session(
    val deviceUDID: String = "",
    val startTime: Long = 0L,
    val endTime: Long = 0L,
    val trackName: String = "",
    val movingTime: Float = 0f,
    val numLaps: Int = 0,
    val metadataFile: String = "",
    val autoTrackConfigType: Boolean = false,
    val fastestLapRank: Float = 0f,
    val driftCorrection: LatLonCoord? = null,
    var isHidden: Boolean = false,
    val syncID: String? = null,
    val isDemoData: Boolean? = null,
    /** Set on the session a lap detail is showing, in the lap options sheet's session list. */
    var reportingSession: Boolean = false,
)
