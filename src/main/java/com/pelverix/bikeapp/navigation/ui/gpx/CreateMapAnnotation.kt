/*
 * Puts the marker of one GPX import item on the map: a view annotation placed on the item's points,
 * tinted with the item's colour, kept on the item state (its selection mark is switched from
 * there) and calling onClick when tapped.
 */
package com.pelverix.bikeapp.navigation.ui.gpx

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.pelverix.bikeapp.navi.R
import com.pelverix.bikeapp.navigation.state.GpxImportItemState
import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.core.map.MapProvider

internal fun createMapAnnotation(
    id: String,
    color: String,
    context: Context,
    state: GpxImportItemState,
    mapProvider: MapProvider?,
    pointsProvider: (GpxImportItemState) -> List<GeoPoint>,
    onClick: () -> Unit,
): View? {
    val provider = mapProvider ?: return null
    val points = pointsProvider(state)
    if (points.isEmpty()) return null

    state.annotation?.let { provider.removeViewAnnotation(it) }

    val view = LayoutInflater.from(context).inflate(R.layout.item_dva_eta, null, false)
    view.tag = id
    view.findViewById<ImageView>(R.id.ivGpxTrackSel)?.imageTintList =
        ColorStateList.valueOf(android.graphics.Color.parseColor(color))
    view.findViewById<View>(R.id.tvDistInfo)?.visibility = View.GONE
    view.findViewById<View>(R.id.tvDuration)?.visibility = View.GONE
    view.setOnClickListener { onClick() }

    provider.addRouteAnnotation(view, points)
    state.annotation = view
    return view
}
