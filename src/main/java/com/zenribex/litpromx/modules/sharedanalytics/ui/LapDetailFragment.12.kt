/*
 * Abstract base fragment for lap detail screens that lets subclasses drag views around, keeps the
 * toolbar slider in step with rider positions and shows or hides the hot lap panel. On
 * ACTION_DOWN, onTouch stores the pointer's raw position and the view's position, and on
 * ACTION_MOVE it moves the view by the pointer's delta. Draggable speed panels instead go to
 * onDraggableViewTouch, and they ignore touches while isAnimating() is true. Subclasses must
 * assign the lateinit views, toolbar first of all, before any touch or rider callback arrives.
 */
package com.zenribex.litpromx.modules.sharedanalytics.ui

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.zenribex.litpromx.modules.lpmain.di.LPKoinComponent
import com.zenribex.litpromx.modules.lpmain.models.XYCoord
import com.zenribex.litpromx.modules.lpmain.ui.BaseFragment
import com.zenribex.litpromx.modules.lpmain.views.AbstractDraggableSpeedView
import com.zenribex.litpromx.modules.lpmain.views.HotLapPanelInteraction
import com.zenribex.litpromx.modules.lpmain.views.LapCompareView.CompareLapInteraction
import com.zenribex.litpromx.modules.sharedanalytics.databinding.FragmentLapDetailBinding
import com.zenribex.litpromx.modules.sharedanalytics.util.setPosition
import com.zenribex.litpromx.modules.sharedanalytics.views.CustomSegmentUIOverlay
import com.zenribex.litpromx.modules.sharedanalytics.views.DraggableSpeedCompareView
import com.zenribex.litpromx.modules.sharedanalytics.views.DraggableSpeedView
import com.zenribex.litpromx.modules.sharedanalytics.views.LapDetailToolbar
import com.zenribex.litpromx.modules.sharedanalytics.views.RiderListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min

abstract class LapDetailFragment :
    BaseFragment<FragmentLapDetailBinding>(FragmentLapDetailBinding::inflate),
    View.OnTouchListener,
    LPKoinComponent,
    RiderListener,
    CompareLapInteraction,
    HotLapPanelInteraction {

    // for draggable items
    private var downEventX = 0f
    private var downEventY = 0f
    /**
     * The view's position at ACTION_DOWN, paired with the raw pointer position above, so every
     * move is measured from the same starting point and the view follows the finger without drift.
     */
    private var viewXonDown = 0f
    private var viewYonDown = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // The event is consumed so the panel cannot be dragged mid-animation.
        if (v is AbstractDraggableSpeedView && isAnimating()) {
            return true
        }
        // A null event or view is reported as not handled.
        event ?: return false
        v ?: return false

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Raw coordinates are relative to the screen, so they don't shift as the dragged
                // view moves under the finger.
                downEventX = event.rawX
                downEventY = event.rawY
                viewXonDown = v.x
                viewYonDown = v.y
            }

            MotionEvent.ACTION_MOVE -> {
                // Draggable speed panels skip the generic drag below and take their own handler.
                if (v is AbstractDraggableSpeedView) {
                    onDraggableViewTouch(v, event)
                    return true
                }
                val deltaX = event.rawX - downEventX
                val deltaY = event.rawY - downEventY

                v.setPosition(
                    viewXonDown + deltaX,
                    viewYonDown + deltaY
                )
            }

            else -> return false
        }
        return true
    }

    /**
     * Represents a compare lap rider index updated
     */
    override fun riderIndexUpdated(isPrimary: Boolean, index: Int, triggeredBySlider: Boolean) {
        // Runs on the main dispatcher because it changes the toolbar's views.
        lifecycleScope.launch(Dispatchers.Main) {
            with(toolbar) {
                // The play/pause button is deselected once animation is running and
                // areBothRidersComplete(false) holds.
                if (isAnimating() && areBothRidersComplete(false)) {
                    playPauseButton.isSelected = false
                }
                // Only the rider that sets the slider's range moves the slider.
                if (sliderRangeDeterminedByPrimary == isPrimary) {
                    // slider is in seconds and each index represents single element
                    val mappedIndex =
                        index - viewModel.selectedSegmentStartOffset
                    // For example, index 250 with a segment start offset of 50 gives 200 / 20 =
                    // 10.0, which is then clamped into valueFrom to valueTo.
                    slider.value =
                        max(slider.valueFrom, min(slider.valueTo, mappedIndex.toFloat() / 20))
                }
                // A change that came from the slider is not passed back to onSliderChanged.
                if (triggeredBySlider.not()) {
                    this@LapDetailFragment.onSliderChanged(isPrimary, index)
                }
            }
        }
    }

    /**
     * Set zoom icon on zoom toggle button
     */
    abstract fun setZoomIcon(isZoomed: Boolean)

    /**
     * Custom UI view for segment
     */
    lateinit var customSegmentUIOverlay: CustomSegmentUIOverlay

    /**
     * Draggable Speed view for primary lap
     */
    lateinit var primarySpeedPanel: DraggableSpeedView

    /**
     * Draggable Speed view for comparison lap
     */
    lateinit var compareSpeedPanel: DraggableSpeedCompareView

    /**
     * Toolbar controls UI
     */
    lateinit var toolbar: LapDetailToolbar

    /**
     * To determine which rider (compare/control) for metric slider range
     */
    private var sliderRangeDeterminedByPrimary = true

    /**
     * Show hot lap panel.
     */
    override fun showHotLap(isVisible: Boolean, xPosition: Float?) {
        with(hotLapPanelView) {
            // A private hot lap keeps the panel hidden even when isVisible is true.
            this.isVisible = isVisible && hotLapViewModel.isPrivateHotLap.not()
            // A null xPosition leaves the panel's current x unchanged.
            xPosition?.let { this.x = it }
        }
    }

    /**
     * Holds a coordinate together with its X and Y offsets.
     */
    data class ZoomViewResult(
        val coord: XYCoord,
        val offsetX: Float,
        val offsetY: Float
    )

    companion object

}
