/*
 * A session as the filtered-sessions endpoint sends it (read with kotlinx serialization);
 * toSession turns it into the app's Session.
 */
package com.zenribex.litpromx.modules.lpmain.models

import kotlinx.serialization.Serializable

/**
 * Fields missing from the JSON take the defaults shown, so decoding yields empty text, zero or
 * false instead of failing; fastestLapRank arrives as a whole number or null, unlike Session's
 * Float.
 */
@Serializable
data class SessionResponseKS(
    val deviceUDID: String = "",
    val startTime: Long = 0L,
    val endTime: Long = 0L,
    val trackName: String = "",
    val movingTime: Float = 0f,
    val numLaps: Int = 0,
    val metadataFile: String = "",
    val autoTrackConfigType: Boolean = false,
    val fastestLapRank: Int? = null,
    val driftCorrection: LatLonCoord? = null,
    val isHidden: Boolean = false,
    val syncID: String? = null,
) {
    /**
     * Copies each field across one for one; a null rank becomes 0f, and rank 3 becomes 3.0f.
     * Session's isDemoData and reportingSession are not set here, so they keep null and false.
     */
    fun toSession(): Session = Session(
        deviceUDID = deviceUDID,
        startTime = startTime,
        endTime = endTime,
        trackName = trackName,
        movingTime = movingTime,
        numLaps = numLaps,
        metadataFile = metadataFile,
        autoTrackConfigType = autoTrackConfigType,
        fastestLapRank = fastestLapRank?.toFloat() ?: 0f,
        driftCorrection = driftCorrection,
        isHidden = isHidden,
        syncID = syncID,
    )
}
