package com.pelverix.navigation.core.geojson

import com.pelverix.navigation.common.geo.GeoPolygon

/**
 * GeoJson utils for polygon conversion
 */
interface GeoJsonUtils {

    /**
     * Convert GeoJSON to GeoPolygon list. Format of geoJson is like below :
     *
     * {
     *   "type": "FeatureCollection",
     *   "features": [
     *     {
     *       "type": "Feature",
     *       "geometry": {
     *         "type": "MultiPolygon",
     *         "coordinates": [
     *           [
     *                [ [100.0, 0.0], [101.0, 0.0], [101.0, 1.0], [100.0, 1.0], [100.0, 0.0] ],
     *                [ [100.2, 0.2], [100.8, 0.2], [100.8, 0.8], [100.2, 0.8], [100.2, 0.2] ]
     *           ],
     *           [
     *                [ [100.0, 0.0], [101.0, 0.0], [101.0, 1.0], [100.0, 1.0], [100.0, 0.0] ],
     *                [ [100.2, 0.2], [100.8, 0.2], [100.8, 0.8], [100.2, 0.8], [100.2, 0.2] ]
     *           ]
     *         ]
     *       }
     *     }
     *   ]
     * }
     *
     * GeoJSON parsing dependency - Gson
     *
     * @param geoJson GeoJSON string
     * @return geoPolygons GeoPolygon list
     */
    fun polygonsFromGeoJson(geoJson: String): List<GeoPolygon>

    /**
     * Convert GeoJSON Geometry to GeoPolygon list. Format of geoJson is like below :
     *
     * {
     *   "type": "MultiPolygon",
     *   "coordinates": [
     *     [
     *          [ [100.0, 0.0], [101.0, 0.0], [101.0, 1.0], [100.0, 1.0], [100.0, 0.0] ],
     *          [ [100.2, 0.2], [100.8, 0.2], [100.8, 0.8], [100.2, 0.8], [100.2, 0.2] ]
     *     ],
     *     [
     *          [ [100.0, 0.0], [101.0, 0.0], [101.0, 1.0], [100.0, 1.0], [100.0, 0.0] ],
     *          [ [100.2, 0.2], [100.8, 0.2], [100.8, 0.8], [100.2, 0.8], [100.2, 0.2] ]
     *     ]
     *   ]
     * }
     *
     * GeoJSON geometry parsing dependency - Gson
     *
     * @param geoJson GeoJSON string
     * @return geoPolygons GeoPolygon list
     */
    fun polygonsFromGeometryGeoJson(geoJson: String): List<GeoPolygon>
}
