/*
 * Stand-in for the Mapbox Maps SDK interaction features (com.mapbox.maps.interactions,
 * vendor-only).
 */
package com.mapbox.maps.interactions

import com.mapbox.geojson.Geometry
import org.json.JSONObject

open class FeatureState

class FeaturesetFeature<T : FeatureState>(val id: String?, val geometry: Geometry, val properties: JSONObject, val state: T)
