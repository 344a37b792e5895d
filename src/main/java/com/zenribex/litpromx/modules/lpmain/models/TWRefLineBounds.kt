/*
 * Bundles upper, lower and centroid map points with a float startDate.
 */
package com.zenribex.litpromx.modules.lpmain.models

import com.google.android.gms.maps.model.LatLng

data class TWRefLineBounds(val upper: LatLng, val lower: LatLng, val centroid: LatLng, val startDate: Float)
