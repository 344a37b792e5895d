/*
 * Contract for switching map rendering on or off for a map view holder.
 */
package com.brilabex.navi.managers.rendering

import com.brilabex.navi.map.MapViewHolder

interface RenderingManager {

    fun setMapViewHolder(mapViewHolder: MapViewHolder)

    fun handleRenderingState(enableRendering: Boolean)
}
