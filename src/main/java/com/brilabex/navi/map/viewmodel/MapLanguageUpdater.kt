/*
 * Sets the language of the map's labels on each map view it is given.
 */
package com.brilabex.navi.map.viewmodel

import com.brilabex.sdk.map.MapView
import io.reactivex.functions.Consumer
import java.util.Locale

class MapLanguageUpdater(private val locale: Locale) : Consumer<MapView> {
    override fun accept(mapView: MapView) {
        mapView.setMapLanguage(locale)
    }
}
