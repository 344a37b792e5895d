/*
 * Draws the track reference line and fits the camera once the watched view has its size. It adds
 * the line from `mapOptions.line` and stores it on the view model as `autoRefLine`, placed at
 * zIndex 99. The listener runs only on the first layout because it removes itself straight away.
 */
package com.zenribex.sharedsync.views

import android.view.View
import com.google.android.gms.maps.CameraUpdateFactory
import com.zenribex.litpromx.modules.lpmain.models.MapOptions

internal class TrackConfigLayoutListener(private val fragment: AbstractQuickSyncFragment, private val mapOptions: MapOptions) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        v.removeOnLayoutChangeListener(this)
        val ref = fragment.map.addPolyline(mapOptions.line)
        fragment.viewModel.autoRefLine = ref

        fragment.viewModel.autoRefLine?.zIndex = 99f
        // The right padding holds the view's width plus 28 pixels, so the camera fits the track
        // into the map area beside it. For example, a 300-pixel-wide view gives right padding 328
        // and 14 on the other sides.
        fragment.map.setPadding(14, 14, v.width + 28, 14)
        fragment.map.moveCamera(
            CameraUpdateFactory.newLatLngBounds(
                mapOptions.boundingRect, 0
            )
        )
    }
}
