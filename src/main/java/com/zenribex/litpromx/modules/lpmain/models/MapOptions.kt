/*
 * A track's line as it is drawn on a map, with the box the camera fits to.
 */
package com.zenribex.litpromx.modules.lpmain.models

import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolylineOptions

data class MapOptions(val line: PolylineOptions, val boundingRect: LatLngBounds)
