/*
 * Keeps which engine map was last uploaded to the bike (its id and hash), as the load and upload
 * actions report it; the engine map screens read it from here.
 */
package com.veldanix.bikeapp.actions.engine

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.state.LastUploadedMap

class EngineStateStore(private val logger: AppLogger? = null) {
    var lastUploadedMap: LastUploadedMap by mutableStateOf(LastUploadedMap())
        private set

    fun store(lastUploaded: LastUploadedMap) {
        logger?.debug("[EngineStateStore] last uploaded map ${lastUploaded.mapId}")
        lastUploadedMap = lastUploaded
    }
}
