/* Stand-in for the map engine's JSON configuration model (outside code): the storage folders section. */
package com.brilabex.sdk

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StorageFolders(
    @Json(name = "root_path") val rootPath: String? = null,
    @Json(name = "maps_path") val mapsPath: String? = null,
    @Json(name = "resources_path") val resourcesPath: String? = null
) {
    @BrilabexJsonConfigDsl
    class Builder {
        private var rootPath: String? = null
        private var mapsPath: String? = null
        private var resourcesPath: String? = null
        constructor()
        constructor(value: StorageFolders) : this() {
            rootPath = value.rootPath
            mapsPath = value.mapsPath
            resourcesPath = value.resourcesPath
        }
        fun rootPath(rootPath: String) = apply { this.rootPath = rootPath }
        fun mapsPath(mapsPath: String) = apply { this.mapsPath = mapsPath }
        fun resourcesPath(resourcesPath: String) = apply { this.resourcesPath = resourcesPath }

        fun build() = StorageFolders(rootPath, mapsPath, resourcesPath)
    }

}
