/*
 * An immutable value holding distance, road name and lane data, each nullable.
 */
package com.pelverix.navdesign

import com.pelverix.navigation.core.navi.LaneData

data class GuidanceData(val distance: String?, val roadName: String?, val laneData: LaneData?)
