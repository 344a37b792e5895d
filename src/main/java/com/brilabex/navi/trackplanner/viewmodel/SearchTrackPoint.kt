/*
 * Pairs the coordinates of a search with an optional POI detail button config, which may be null.
 */
package com.brilabex.navi.trackplanner.viewmodel

import com.brilabex.navi.map.poidetailbutton.CustomPoiDetailButtonConfig
import com.brilabex.sdk.position.GeoCoordinates

data class SearchTrackPoint(val searchCoordinates: GeoCoordinates, val config: CustomPoiDetailButtonConfig?)
