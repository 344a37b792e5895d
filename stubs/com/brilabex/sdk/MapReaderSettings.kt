/* Stand-in for the map engine's JSON configuration model (outside code): the map reader section. */
package com.brilabex.sdk

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MapReaderSettings(
    @Json(name = "max_open_files") val maxOpenFiles: Int? = null
) {
    @BrilabexJsonConfigDsl
    class Builder {
        private var maxOpenFiles: Int? = null
        constructor()
        constructor(value: MapReaderSettings) : this() {
            maxOpenFiles = value.maxOpenFiles
        }
        fun maxOpenFiles(maxOpenFiles: Int) = apply { this.maxOpenFiles = maxOpenFiles }

        fun build() = MapReaderSettings(maxOpenFiles)
    }

}
