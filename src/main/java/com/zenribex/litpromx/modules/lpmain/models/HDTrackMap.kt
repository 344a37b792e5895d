/*
 * A high-definition tile map of a track: its track name, the tile server and the map's key on it.
 */
package com.zenribex.litpromx.modules.lpmain.models

import kotlinx.serialization.Serializable

@Serializable
data class HDTrackMap(
    val trackName: String? = null,
    val tileServerName: String? = null,
    val tileMapKey: String? = null,
)
