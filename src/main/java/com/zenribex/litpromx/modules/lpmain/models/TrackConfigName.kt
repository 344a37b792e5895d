/*
 * Holds a track configuration's park and track names, version number and parentLastUsed value.
 */
package com.zenribex.litpromx.modules.lpmain.models

data class TrackConfigName(
    val parkName: String?,
    val trackName: String,
    val version: Int,
    val parentLastUsed: Long
)
