/*
 * A navigation request from the TBT display to a POI; the map screen routes to it from the current
 * position.
 */
package com.brilabex.navi.navigation.tbt

import com.brilabex.navi.poidetail.PoiData

class PoiNavigation(val poiData: PoiData) : TbtDataNavigation()
