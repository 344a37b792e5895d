/*
 * Holds a track's length as an integer, defaulting to zero.
 */
package com.brilabex.navi.trackplanner.data

data class TrackInfoData(
        val length: Int = 0
)
