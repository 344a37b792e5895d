/*
 * Holds the Mapbox access token, a style URI for each map style, and the map download settings
 * passed to the Mapbox services.
 */
package com.pelverix.navigation.mapbox

import com.pelverix.navigation.core.map.MapStyle

public class PmagMapboxNavigationConfig(
    /**
     * Your Mapbox access token.
     */
    public val mapboxAccessToken: String,
    public val mapStyleUris: Map<MapStyle, String>,
    public val mapStyleUriForDownload: String,
    public val mapStyleLightUriForDownload: String? = null,
    public val allowMobileDataForMapDownload: Boolean = false,
)
