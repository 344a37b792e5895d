package com.zenribex.litpromx.modules.sharedanalytics.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.material.slider.Slider

/**
 * The lap detail screen's toolbar: the playback slider with its play/pause button and the icons
 * for zoom, options, custom segment and the three compare panels. Each theme inflates its own
 * layout and hands out its views here.
 */
abstract class LapDetailToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    abstract val slider: Slider
    abstract val playPauseButton: ImageView
    abstract val zoomIcon: ImageView
    abstract val settingsIcon: ImageView
    abstract val customSegmentIcon: ImageView
    abstract val distanceMeasurementPanelIcon: ImageView
    abstract val primaryExtensionPanelIcon: ImageView
    abstract val compareExtensionPanelIcon: ImageView
}
