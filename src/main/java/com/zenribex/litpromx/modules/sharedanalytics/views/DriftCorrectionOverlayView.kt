/*
 * Lets the user nudge a satellite image in whole dp steps to correct lap-track drift, and previews
 * the resulting longitude and latitude offsets before they are reviewed or saved. Each arrow tap
 * goes through requestMovement, which adds to the running dp offset, converts it to pixels, shifts
 * satelliteView and then rebuilds the labels and review button from the view model's saved and
 * current drift. setListener supplies the view model and listener and must run before any tap or
 * refresh, because lapDetailViewModel is lateinit. Review and reset both clear the local offset,
 * while the drift control and metrics panel can be dragged freely by touch.
 */
package com.zenribex.litpromx.modules.sharedanalytics.views

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenribex.litpromx.modules.lpmain.models.LatLonCoord
import com.zenribex.litpromx.modules.lpmain.util.dpToPixels
import com.zenribex.litpromx.modules.lpmain.viewmodels.LapDetailViewModel
import com.zenribex.litpromx.modules.lpmain.views.showLoadingScreen
import com.zenribex.litpromx.modules.sharedanalytics.R
import com.zenribex.litpromx.modules.sharedanalytics.databinding.ViewDriftCorrectionOverlayBinding
import com.zenribex.litpromx.modules.sharedanalytics.util.translatePosition
import com.zenribex.litpromx.modules.sharedanalytics.util.translatePositionAbsolute

/**
 * onTouch handles drags without calling performClick, which is what this lint suppression covers.
 */
@SuppressLint("ClickableViewAccessibility")
class DriftCorrectionOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnTouchListener {

    /**
     * Assigned once in init; inflating with attachToRoot true makes the layout's views children of
     * this ConstraintLayout.
     */
    private var binding: ViewDriftCorrectionOverlayBinding
    /**
     * Set only by setListener; reading it earlier throws.
     */
    private lateinit var lapDetailViewModel: LapDetailViewModel
    private var listener: DriftCorrectionListener? = null

    /**
     * Raw screen coordinates of the last ACTION_DOWN, shared by both draggable views, so only one
     * drag can be tracked at a time.
     */
    private var downEventX: Float = 0f
    private var downEventY: Float = 0f

    /**
     * Position of the dragged view at touch-down; each move adds the finger's travel to it.
     */
    private var viewXonDown: Float = 0f
    private var viewYonDown: Float = 0f

    /**
     * Each arrow tap changes the running offset by this many dp.
     */
    private val dpIncrement = 1.0
    /**
     * Signed dp totals since the last reset; the pixel fields are always derived from these in
     * requestMovement.
     */
    private var cumulativeDpX = 0.0
    private var cumulativeDpY = 0.0
    private var cumulativePixelsX: Float = 0f
    private var cumulativePixelsY: Float = 0f


    val trackConfig: SimpleTrackConfig get() = binding.trackConfig

    init {
        // Casts the context to Activity, so creating this view with any other context throws
        // ClassCastException.
        val inflater = (getContext() as Activity).layoutInflater
        binding = ViewDriftCorrectionOverlayBinding.inflate(inflater, this, true)
        initMovementListeners()
        binding.apply {
            // enable drag listeners
            initDraggables()

            // bind confirm drift button
            reviewButton.setOnClickListener {
                // The offsets are passed before reset, which zeroes them.
                listener?.onReviewOrAccept(cumulativeDpX, cumulativeDpY)
                // Passing true skips listener.reset, so the listener is not asked to rerender;
                // only the local offset is cleared.
                reset(true)
            }

            // bind reset drift button
            resetButton.setOnClickListener { reset(resetExistingDrift = true) }
        }
    }

    /**
     * Only the KTM case changes colours; otherwise the layout's own colours stay.
     */
    private fun doUITheming() {
        if (lapDetailViewModel.isKTM) {
            binding.viewContainer.setBackgroundColor(Color.BLACK)
            binding.imageBackShade.setBackgroundColor(Color.RED)
        }
    }

    private fun initDraggables() {
        binding.driftControl.setOnTouchListener(this)
        binding.metricsPanel.setOnTouchListener(this)
    }

    private fun initMovementListeners() {
        binding.apply {
            // up
            driftCorrectUp.setOnClickListener {
                // Up adds +1 dp to Y, down −1; left adds +1 dp to X and right −1, so three right
                // taps leave cumulativeDpX at −3.0.
                requestMovement(0.0, dpIncrement)
            }
            // down
            driftCorrectDown.setOnClickListener {
                requestMovement(0.0, -1 * dpIncrement)
            }
            // left
            driftCorrectLeft.setOnClickListener {
                requestMovement(dpIncrement, 0.0)
            }
            // right
            driftCorrectRight.setOnClickListener {
                requestMovement(-1 * dpIncrement, 0.0)
            }
        }
    }

    /**
     * Three cases set the button: a local offset shows Review; no local offset but a saved
     * lat/long drift shows Save; neither shows Save only when driftCorrection differs from
     * savedDriftCorrection, and otherwise hides the button.
     */
    private fun refreshButtonAndTextState() {
        // reset button visibility, if the user has already moved and not yet saved, there must be a non-zero value
        if (cumulativeDpX == 0.0 && cumulativeDpY == 0.0) {
            /* Explanation: lapDetailVM#driftLongCorrection represents earlier
            saved drift values. Even if the user has not yet applied any drift
            corrections, they might be displaying earlier saved drift correction data. Hence
            saved values are represented by driftLongCorrection and driftLatCorrection in the VM.

            If there is no existing saved drift correction, both will be 0.
            If there is, then there will be one.
            * */
            if (lapDetailViewModel.driftLongCorrection == 0.0 && lapDetailViewModel.driftLatCorrection == 0.0) {
                // this means saved drift correction is 0.0 as well.
                if (lapDetailViewModel.driftCorrection == lapDetailViewModel.savedDriftCorrection) {
                    binding.reviewButton.visibility = View.GONE
                } else {
                    binding.reviewButton.visibility = View.VISIBLE
                    binding.reviewButtonText.text = context.getString(R.string.save)
                }
            } else {
                // this means there is a saved drift correction, so it follows that we have to show the review button
                // this also means there is a currently active drift correction
                binding.reviewButton.visibility = View.VISIBLE
                binding.reviewButtonText.text = context.getString(R.string.save)
            }
        } else {
            binding.reviewButton.visibility = View.VISIBLE
            binding.reviewButtonText.text = context.getString(R.string.review)
        }

        // calculate offset values, add to existing drift correction, put existingDrift
        // values as fall back if no new offset has been added
        val previewLongOffset =
            lapDetailViewModel.driftLongCorrection +
                    lapDetailViewModel.toOffsetLongFromPixels(cumulativePixelsX.toDouble())
        // The preview is the saved correction plus the view model's conversion of the total pixel
        // shift, so it always reflects every tap since the last reset.
        val previewLatOffset =
            lapDetailViewModel.driftLatCorrection +
                    lapDetailViewModel.toOffsetLatFromPixels(cumulativePixelsY.toDouble())

        binding.apply {
            // String.format uses the default locale, so the decimal separator may be a comma on
            // some devices.
            offsetLongValue.text = String.format("%.8f", previewLongOffset)
            offsetLatValue.text = String.format("%.8f", previewLatOffset)

            // label that shows total drift correction
            val offsetValue =
                lapDetailViewModel.driftCorrection ?: LatLonCoord(0.0, 0.0)
            // A null driftCorrection is shown as 0.00000000 for both values.
            startingLatOffsetLabel.text = context.getString(
                R.string.starting_lat_offset,
                String.format("%.8f", offsetValue.lat)
            )
            startingLongOffsetLabel.text = context.getString(
                R.string.starting_long_offset,
                String.format("%.8f", offsetValue.lon)
            )
        }
    }

    /**
     * Called with (0.0, 0.0) by reset to move the image back to the cleared offset and refresh the
     * text.
     */
    private fun requestMovement(dpX: Double, dpY: Double) {
        cumulativeDpX += dpX
        cumulativeDpY += dpY
        // Pixels are recomputed from the total dp on every call rather than added step by step.
        cumulativePixelsX = context.dpToPixels(cumulativeDpX.toFloat())
        cumulativePixelsY = context.dpToPixels(cumulativeDpY.toFloat())
        // Receives the total pixel offset, not the single step.
        binding.satelliteView.translatePosition(cumulativePixelsX, cumulativePixelsY)
        refreshButtonAndTextState()
    }

    override fun onTouch(viewIn: View?, eventIn: MotionEvent?): Boolean {

        // Returning false lets other handlers take the event.
        if (eventIn == null || viewIn == null) return false

        when (eventIn.action) {
            MotionEvent.ACTION_DOWN -> {
                // Raw coordinates are used because event x/y are relative to the view, which
                // itself moves during the drag.
                downEventX = eventIn.rawX
                downEventY = eventIn.rawY
                viewXonDown = viewIn.x
                viewYonDown = viewIn.y
            }
            MotionEvent.ACTION_MOVE -> {
                val newX = eventIn.rawX - downEventX
                val newY = eventIn.rawY - downEventY
                // Example: view at x=100 on down, finger moves from rawX 300 to 340, so the view
                // is placed at x=140.
                viewIn.translatePositionAbsolute(viewXonDown + newX, viewYonDown + newY)
            }
            else -> return false
        }
        // Returning true for ACTION_DOWN is needed to receive the following ACTION_MOVE events;
        // other actions return false above.
        return true
    }

    fun reset(withoutRerender: Boolean = false, resetExistingDrift: Boolean = false) {
        if (!withoutRerender) {
            // The listener is told to rerender only when withoutRerender is false;
            // resetExistingDrift is passed on unchanged.
            listener?.reset(resetExistingDrift)
        }
        cumulativeDpX = 0.0
        cumulativeDpY = 0.0
        cumulativePixelsX = 0f
        cumulativePixelsY = 0f
        requestMovement(0.0, 0.0)
        refreshButtonAndTextState()
    }

    /**
     * The view model must be stored before reset(true), because reset reads it while refreshing
     * the labels.
     */
    fun setListener(lapDetailViewModel: LapDetailViewModel, listener: DriftCorrectionListener) {
        this.lapDetailViewModel = lapDetailViewModel
        this.listener = listener
        reset(true)
        doUITheming()
    }

    fun setLoading(isLoading: Boolean) {
        binding.loading.showLoadingScreen(isLoading)
    }

    fun setSatelliteBitmap(bitmap: Bitmap) {
        binding.satelliteView.setImageBitmap(bitmap)
    }

    /**
     * onReviewOrAccept receives the dp totals, not pixels.
     */
    interface DriftCorrectionListener {
        fun onReviewOrAccept(xDpOffset: Double, yDpOffset: Double)
        fun reset(resetExistingDrift: Boolean = false)
    }


}
