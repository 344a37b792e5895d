/*
 * builds PNG tile URLs for a track map overlay from the track's server name and map key. The maps
 * tile overlay asks for one URL per tile, and only zoom decides whether a tile is offered
 */
package com.zenribex.sharedsync.views

import com.google.android.gms.maps.model.UrlTileProvider
import com.zenribex.litpromx.modules.lpmain.models.HDTrackMap
import java.net.MalformedURLException
import java.net.URL
import kotlin.math.pow

/**
 * @Description tile provider for HDTrack tiles
 */
class HDTrackTileProvider(size: Int, private val trackMap: HDTrackMap) :
	UrlTileProvider(size, size) {
	
	// tiles are only served for zoom levels 14 to 28
	private fun checkTileExists(x: Int, y: Int, zoom: Int): Boolean =
		(14 <= zoom && zoom <= 28)
	
	override fun getTileUrl(x: Int, y: Int, zoom: Int): URL? {
		// tile rows are counted from the bottom
		val yURL = (2.0.pow(zoom) - (y + 1)).toInt()
		// for example, at zoom 14 with y 0, yURL is 16383. x is placed twice in the path, once
		// before the map key and once before yURL
		val urlVal = """https://${trackMap.tileServerName}/${x}/${trackMap.tileMapKey}/${zoom}/${x}/${yURL}.png"""
		// x and y are never checked here. Returning null tells the tile provider there is no tile
		// at this position
		return if (!checkTileExists(x, y, zoom)) {
			null
		} else {
			try {
				URL(urlVal)
			} catch (e: MalformedURLException) {
				// a bad URL is rethrown as an AssertionError rather than being treated as a
				// missing tile
				throw AssertionError(e)
			}
		}
	}
}
