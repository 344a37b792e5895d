/*
 * Supplies LapDetailToolbar with the slider, play and pause button and panel icons of the KTM
 * toolbar layout. Each override is a getter that returns the matching view of the binding.
 * KTMLapDetailFragment tints these icons and swaps the zoom icon's image through them.
 */
package com.zenribex.litpromx.modules.ktmanalytics.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import com.google.android.material.slider.Slider
import com.zenribex.litpromx.modules.ktmanalytics.databinding.ViewLapDetailToolbarKtmBinding
import com.zenribex.litpromx.modules.sharedanalytics.views.LapDetailToolbar

/**
 * The KTM lap detail toolbar over view_lap_detail_toolbar_ktm.
 */
class KTMLapDetailToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LapDetailToolbar(context, attrs, defStyleAttr) {

    /**
     * Inflated into this view before the getters below are first read.
     */
    val binding: ViewLapDetailToolbarKtmBinding =
        ViewLapDetailToolbarKtmBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Getters rather than stored values: each call reads the binding.
     */
    override val slider: Slider get() = binding.slider
    override val playPauseButton: ImageView get() = binding.playPauseButton
    override val zoomIcon: ImageView get() = binding.zoomIcon
    override val settingsIcon: ImageView get() = binding.settingsIcon
    override val customSegmentIcon: ImageView get() = binding.customSegmentIcon
    /**
     * The name differs from its binding field, distanceMeasurementIcon.
     */
    override val distanceMeasurementPanelIcon: ImageView get() = binding.distanceMeasurementIcon
    override val primaryExtensionPanelIcon: ImageView get() = binding.primaryExtensionPanelIcon
    override val compareExtensionPanelIcon: ImageView get() = binding.compareExtensionPanelIcon
}
