/*
 * Supplies map tiles to a Google Maps tile overlay by building each URL from the server name and
 * map key in trackMap, and returns no tile outside zoom levels 14 to 28.
 */
package com.zenribex.sharedsync.views

import com.google.android.gms.maps.model.UrlTileProvider
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import timber.log.Timber
import java.net.MalformedURLException
import java.net.URL
import kotlin.math.pow

class TrackTileProvider(size: Int, private val trackMap: JsonObject) : UrlTileProvider(size, size) {

    override fun getTileUrl(x: Int, y: Int, zoom: Int): URL? {
        val tileServerName = trackMap["tileServerName"]!!.jsonPrimitive.content
        // The row is flipped from top-origin to bottom-origin numbering: at zoom 14, y = 0 becomes
        // 2^14 - 0 - 1 = 16383. Both JSON keys must be present, or !! throws.
        val tileURL = "https://${tileServerName}/${x}/${trackMap.jsonObject["tileMapKey"]!!.jsonPrimitive.content}/${zoom}/${x}/" +
                "${((2.0.pow(zoom.toDouble()) - y - 1).toInt())}" +
                ".png"

        Timber.d("APP_DEBUG TileURL: $tileURL")

        // Returning null means no tile is drawn at that position.
        return if (!checkTileExists(x, y, zoom)) {
            null
        } else {
            try {
                URL(tileURL)
            } catch (e: MalformedURLException) {
                throw AssertionError(e)
            }
        }
    }

    private fun checkTileExists(x: Int, y: Int, zoom: Int): Boolean {
        return zoom in 14..28
    }
}
