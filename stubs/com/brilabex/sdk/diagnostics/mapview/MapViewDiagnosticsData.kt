/* Stand-in for the map engine's per-layer-category loading stopwatch (outside code). */
package com.brilabex.sdk.diagnostics.mapview

import com.brilabex.sdk.diagnostics.StopWatchDiagnosticsData

class MapViewDiagnosticsData(val mapLayerCategory: Int) : StopWatchDiagnosticsData()
