/* Stand-in for the map engine's JSON configuration model (outside code): the whole configuration,
 * one optional section each, and its builder over the sections' builders. */
package com.brilabex.sdk

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrilabexJsonConfig(
    @Json(name = "Authentication") val authentication: Authentication? = null,
    @Json(name = "License") val license: License? = null,
    @Json(name = "StorageFolders") val storageFolders: StorageFolders? = null,
    @Json(name = "MapReaderSettings") val mapReaderSettings: MapReaderSettings? = null,
    @Json(name = "Online") val online: Online? = null,
    @Json(name = "Routing") val routing: Routing? = null,
    @Json(name = "Navigation") val navigation: Navigation? = null,
    @Json(name = "Audio") val audio: Audio? = null,
    @Json(name = "Logging") val logging: LoggingSettings? = null,
    @Json(name = "MapSettings") val mapSettings: MapSettings? = null,
    @Json(name = "PositionSettings") val positionSettings: PositionSettings? = null,
    @Json(name = "is_on_server") val isOnServer: Boolean? = null
) {
    @BrilabexJsonConfigDsl
    class Builder {
        var authentication: Authentication.Builder? = null
            private set
        var license: License.Builder? = null
            private set
        var storageFolders: StorageFolders.Builder? = null
            private set
        var mapReaderSettings: MapReaderSettings.Builder? = null
            private set
        var online: Online.Builder? = null
            private set
        var routing: Routing.Builder? = null
            private set
        var navigation: Navigation.Builder? = null
            private set
        var audio: Audio.Builder? = null
            private set
        var logging: LoggingSettings.Builder? = null
            private set
        var mapSettings: MapSettings.Builder? = null
            private set
        var positionSettings: PositionSettings.Builder? = null
            private set
        private var isOnServer: Boolean? = null

        constructor()

        constructor(config: BrilabexJsonConfig) : this() {
            authentication = config.authentication?.let { Authentication.Builder(it) }
            license = config.license?.let { License.Builder(it) }
            storageFolders = config.storageFolders?.let { StorageFolders.Builder(it) }
            mapReaderSettings = config.mapReaderSettings?.let { MapReaderSettings.Builder(it) }
            online = config.online?.let { Online.Builder(it) }
            routing = config.routing?.let { Routing.Builder(it) }
            navigation = config.navigation?.let { Navigation.Builder(it) }
            audio = config.audio?.let { Audio.Builder(it) }
            logging = config.logging?.let { LoggingSettings.Builder(it) }
            mapSettings = config.mapSettings?.let { MapSettings.Builder(it) }
            positionSettings = config.positionSettings?.let { PositionSettings.Builder(it) }
            isOnServer = config.isOnServer
        }

        fun authentication(builder: Authentication.Builder?) = apply { authentication = builder }
        fun license(builder: License.Builder) = apply { license = builder }
        fun storageFolders(builder: StorageFolders.Builder) = apply { storageFolders = builder }
        fun mapReaderSettings(builder: MapReaderSettings.Builder) = apply { mapReaderSettings = builder }
        fun online(builder: Online.Builder) = apply { online = builder }
        fun routing(builder: Routing.Builder) = apply { routing = builder }
        fun navigation(builder: Navigation.Builder) = apply { navigation = builder }
        fun audio(builder: Audio.Builder) = apply { audio = builder }
        fun logging(builder: LoggingSettings.Builder) = apply { logging = builder }
        fun mapSettings(builder: MapSettings.Builder) = apply { mapSettings = builder }
        fun positionSettings(builder: PositionSettings.Builder) = apply { positionSettings = builder }
        fun isOnServer(isOnServer: Boolean) = apply { this.isOnServer = isOnServer }

        fun build() = BrilabexJsonConfig(
            authentication?.build(), license?.build(), storageFolders?.build(), mapReaderSettings?.build(),
            online?.build(), routing?.build(), navigation?.build(), audio?.build(), logging?.build(),
            mapSettings?.build(), positionSettings?.build(), isOnServer
        )
    }
}
