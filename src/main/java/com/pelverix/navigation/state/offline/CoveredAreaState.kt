/*
 * Compose state for the covered area. Replacing polygons makes derivedStateOf recompute
 * invertedPolygons the next time it is read, so readers of the inverse follow every change to the
 * list.
 */
package com.pelverix.navigation.state.offline

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.pelverix.navigation.common.geo.GeoPolygon
import com.pelverix.navigation.core.geo.inverted

class CoveredAreaState {
    var polygons by mutableStateOf(listOf<GeoPolygon>())
    val invertedPolygons by derivedStateOf { polygons.inverted() }
}
