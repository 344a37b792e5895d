/* Stand-in for the map engine's JSON configuration model (outside code): the online services section. */
package com.brilabex.sdk

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Online(
    @Json(name = "General") val general: Online.General? = null,
    @Json(name = "SSOSession") val sSOSession: Online.SSOSession? = null,
    @Json(name = "ProductServer") val productServer: Online.ProductServer? = null,
    @Json(name = "Routing") val routing: Online.Routing? = null,
    @Json(name = "Search") val search: Online.Search? = null,
    @Json(name = "Places") val places: Online.Places? = null,
    @Json(name = "SpeedCameras") val speedCameras: Online.SpeedCameras? = null,
    @Json(name = "Incidents") val incidents: Online.Incidents? = null,
    @Json(name = "Traffic") val traffic: Online.Traffic? = null,
    @Json(name = "OfflineMapsApi") val offlineMapsApi: Online.OfflineMapsApi? = null,
    @Json(name = "Voices") val voices: Online.Voices? = null
) {
    @BrilabexJsonConfigDsl
    class Builder {
        private var general: Online.General? = null
        private var sSOSession: Online.SSOSession? = null
        private var productServer: Online.ProductServer? = null
        private var routing: Online.Routing? = null
        private var search: Online.Search? = null
        private var places: Online.Places? = null
        private var speedCameras: Online.SpeedCameras? = null
        private var incidents: Online.Incidents? = null
        private var traffic: Online.Traffic? = null
        private var offlineMapsApi: Online.OfflineMapsApi? = null
        private var voices: Online.Voices? = null
        constructor()
        constructor(value: Online) : this() {
            general = value.general
            sSOSession = value.sSOSession
            productServer = value.productServer
            routing = value.routing
            search = value.search
            places = value.places
            speedCameras = value.speedCameras
            incidents = value.incidents
            traffic = value.traffic
            offlineMapsApi = value.offlineMapsApi
            voices = value.voices
        }
        fun general(general: Online.General) = apply { this.general = general }
        fun sSOSession(sSOSession: Online.SSOSession) = apply { this.sSOSession = sSOSession }
        fun productServer(productServer: Online.ProductServer) = apply { this.productServer = productServer }
        fun routing(routing: Online.Routing) = apply { this.routing = routing }
        fun search(search: Online.Search) = apply { this.search = search }
        fun places(places: Online.Places) = apply { this.places = places }
        fun speedCameras(speedCameras: Online.SpeedCameras) = apply { this.speedCameras = speedCameras }
        fun incidents(incidents: Online.Incidents) = apply { this.incidents = incidents }
        fun traffic(traffic: Online.Traffic) = apply { this.traffic = traffic }
        fun offlineMapsApi(offlineMapsApi: Online.OfflineMapsApi) = apply { this.offlineMapsApi = offlineMapsApi }
        fun voices(voices: Online.Voices) = apply { this.voices = voices }

        fun build() = Online(general, sSOSession, productServer, routing, search, places, speedCameras, incidents, traffic, offlineMapsApi, voices)
    }
    @JsonClass(generateAdapter = true)
    data class General(
        @Json(name = "network_access_enabled") val networkAccessEnabled: Boolean? = null
    ) {
        @BrilabexJsonConfigDsl
        class Builder {
            private var networkAccessEnabled: Boolean? = null
            constructor()
            constructor(value: General) : this() {
                networkAccessEnabled = value.networkAccessEnabled
            }
            fun networkAccessEnabled(networkAccessEnabled: Boolean) = apply { this.networkAccessEnabled = networkAccessEnabled }

            fun build() = General(networkAccessEnabled)
        }

    }
    @JsonClass(generateAdapter = true)
    data class SSOSession(
        @Json(name = "server_url") val serverUrl: String? = null
    ) {
        @BrilabexJsonConfigDsl
        class Builder {
            private var serverUrl: String? = null
            constructor()
            constructor(value: SSOSession) : this() {
                serverUrl = value.serverUrl
            }
            fun serverUrl(serverUrl: String) = apply { this.serverUrl = serverUrl }

            fun build() = SSOSession(serverUrl)
        }

    }
    @JsonClass(generateAdapter = true)
    data class ProductServer(
        @Json(name = "online_maps_link_url") val onlineMapsLinkUrl: String? = null,
        @Json(name = "connect_url") val connectUrl: String? = null,
        @Json(name = "ids") val ids: Online.ProductServer.Ids? = null
    ) {
        @BrilabexJsonConfigDsl
        class Builder {
            private var onlineMapsLinkUrl: String? = null
            private var connectUrl: String? = null
            private var ids: Online.ProductServer.Ids? = null
            constructor()
            constructor(value: ProductServer) : this() {
                onlineMapsLinkUrl = value.onlineMapsLinkUrl
                connectUrl = value.connectUrl
                ids = value.ids
            }
            fun onlineMapsLinkUrl(onlineMapsLinkUrl: String) = apply { this.onlineMapsLinkUrl = onlineMapsLinkUrl }
            fun connectUrl(connectUrl: String) = apply { this.connectUrl = connectUrl }
            fun ids(ids: Online.ProductServer.Ids) = apply { this.ids = ids }

            fun build() = ProductServer(onlineMapsLinkUrl, connectUrl, ids)
        }
        @JsonClass(generateAdapter = true)
        data class Ids(
            @Json(name = "AllMaps") val allMaps: String? = null,
            @Json(name = "AllVoices") val allVoices: String? = null,
            @Json(name = "MapContinents") val mapContinents: String? = null
        ) {
            @BrilabexJsonConfigDsl
            class Builder {
                private var allMaps: String? = null
                private var allVoices: String? = null
                private var mapContinents: String? = null
                constructor()
                constructor(value: Ids) : this() {
                    allMaps = value.allMaps
                    allVoices = value.allVoices
                    mapContinents = value.mapContinents
                }
                fun allMaps(allMaps: String) = apply { this.allMaps = allMaps }
                fun allVoices(allVoices: String) = apply { this.allVoices = allVoices }
                fun mapContinents(mapContinents: String) = apply { this.mapContinents = mapContinents }

                fun build() = Ids(allMaps, allVoices, mapContinents)
            }

        }
    }
    @JsonClass(generateAdapter = true)
    data class Routing(
        @Json(name = "url") val url: String? = null
    ) {
        @BrilabexJsonConfigDsl
        class Builder {
            private var url: String? = null
            constructor()
            constructor(value: Routing) : this() {
                url = value.url
            }
            fun url(url: String) = apply { this.url = url }

            fun build() = Routing(url)
        }

    }
    @JsonClass(generateAdapter = true)
    data class Search(
        @Json(name = "url") val url: String? = null,
        @Json(name = "places_url") val placesUrl: String? = null
    ) {
        @BrilabexJsonConfigDsl
        class Builder {
            private var url: String? = null
            private var placesUrl: String? = null
            constructor()
            constructor(value: Search) : this() {
                url = value.url
                placesUrl = value.placesUrl
            }
            fun url(url: String) = apply { this.url = url }
            fun placesUrl(placesUrl: String) = apply { this.placesUrl = placesUrl }

            fun build() = Search(url, placesUrl)
        }

    }
    @JsonClass(generateAdapter = true)
    data class Places(
        @Json(name = "url") val url: String? = null
    ) {
        @BrilabexJsonConfigDsl
        class Builder {
            private var url: String? = null
            constructor()
            constructor(value: Places) : this() {
                url = value.url
            }
            fun url(url: String) = apply { this.url = url }

            fun build() = Places(url)
        }

    }
    @JsonClass(generateAdapter = true)
    data class SpeedCameras(
        @Json(name = "url") val url: String? = null,
        @Json(name = "check_interval") val checkInterval: Int? = null
    ) {
        @BrilabexJsonConfigDsl
        class Builder {
            private var url: String? = null
            private var checkInterval: Int? = null
            constructor()
            constructor(value: SpeedCameras) : this() {
                url = value.url
                checkInterval = value.checkInterval
            }
            fun url(url: String) = apply { this.url = url }
            fun checkInterval(checkInterval: Int) = apply { this.checkInterval = checkInterval }

            fun build() = SpeedCameras(url, checkInterval)
        }

    }
    @JsonClass(generateAdapter = true)
    data class Incidents(
        @Json(name = "url") val url: String? = null,
        @Json(name = "update_interval") val updateInterval: Int? = null
    ) {
        @BrilabexJsonConfigDsl
        class Builder {
            private var url: String? = null
            private var updateInterval: Int? = null
            constructor()
            constructor(value: Incidents) : this() {
                url = value.url
                updateInterval = value.updateInterval
            }
            fun url(url: String) = apply { this.url = url }
            fun updateInterval(updateInterval: Int) = apply { this.updateInterval = updateInterval }

            fun build() = Incidents(url, updateInterval)
        }

    }
    @JsonClass(generateAdapter = true)
    data class Traffic(
        @Json(name = "url") val url: String? = null
    ) {
        @BrilabexJsonConfigDsl
        class Builder {
            private var url: String? = null
            constructor()
            constructor(value: Traffic) : this() {
                url = value.url
            }
            fun url(url: String) = apply { this.url = url }

            fun build() = Traffic(url)
        }

    }
    @JsonClass(generateAdapter = true)
    data class OfflineMapsApi(
        @Json(name = "url") val url: String? = null
    ) {
        @BrilabexJsonConfigDsl
        class Builder {
            private var url: String? = null
            constructor()
            constructor(value: OfflineMapsApi) : this() {
                url = value.url
            }
            fun url(url: String) = apply { this.url = url }

            fun build() = OfflineMapsApi(url)
        }

    }
    @JsonClass(generateAdapter = true)
    data class Voices(
        @Json(name = "url") val url: String? = null
    ) {
        @BrilabexJsonConfigDsl
        class Builder {
            private var url: String? = null
            constructor()
            constructor(value: Voices) : this() {
                url = value.url
            }
            fun url(url: String) = apply { this.url = url }

            fun build() = Voices(url)
        }

    }
}
