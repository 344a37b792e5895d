/*
 * Runs a lap detail screen's drift correction overlay, playback slider and subscription bottom
 * sheet, keeping their state in viewModel. initRequiredData copies arguments, or restored state,
 * into the view model, and initSlider reads the lap or segment duration stored there, so the data
 * has to be loaded first. Showing drift correction saves the current correction and snapshots the
 * satellite view as the overlay background. After that, the overlay's listener either previews an
 * accumulated correction (nonzero offsets) or saves it (zero offsets). The subscription panel is a
 * bottom sheet collapsed to zero height, and any subscription level update hides it.
 */
package com.zenribex.litpromx.modules.sharedanalytics.ui

import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenribex.litpromx.modules.lpmain.di.LPKoinComponent
import com.zenribex.litpromx.modules.lpmain.models.Lap
import com.zenribex.litpromx.modules.lpmain.models.LatLonCoord
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.ui.BaseFragment
import com.zenribex.litpromx.modules.lpmain.util.BillingHelper
import com.zenribex.litpromx.modules.lpmain.util.dpToPixels
import com.zenribex.litpromx.modules.lpmain.viewmodels.LapDetailViewModel
import com.zenribex.litpromx.modules.lpmain.views.HotLapPanelInteraction
import com.zenribex.litpromx.modules.lpmain.views.LapCompareView
import com.zenribex.litpromx.modules.lpmain.views.SubscriptionPanelView
import com.zenribex.litpromx.modules.sharedanalytics.databinding.FragmentLapDetailBinding
import com.zenribex.litpromx.modules.sharedanalytics.views.DriftCorrectionOverlayView
import com.zenribex.litpromx.modules.sharedanalytics.views.RiderListener
import timber.log.Timber
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Abstract base that pulls together touch, rider, lap compare and hot lap panel interaction
 * callbacks over a FragmentLapDetailBinding.
 */
abstract class LapDetailFragment : BaseFragment<FragmentLapDetailBinding>(), View.OnTouchListener,
    LPKoinComponent, RiderListener, LapCompareView.CompareLapInteraction, HotLapPanelInteraction {

    /**
     * Assigned only in initSubPanel. hideSubscriptionPanel and the panelBG click handler read it,
     * so neither may run before initSubPanel has assigned it.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<SubscriptionPanelView>

    /**
     * Set true whenever initRequiredData applies a non-null arguments bundle.
     */
    private var refreshAthletePicker = false

    // region drift correction

    internal fun hideOrShowDriftCorrectionUI(showDriftCorrectionUI: Boolean) {
        // Leaving the overlay after a preview restores the correction that was in effect when the
        // overlay opened, so an unsaved preview is discarded from the track.
        if (viewModel.didRenderTrackWithCorrection && !showDriftCorrectionUI) {
            viewModel.driftCorrection = viewModel.savedDriftCorrection
            redrawTrackConfigForDriftOverlay(viewModel.savedDriftCorrection)
        }
        // The flag is set before the early return, so it stays correct on both the show and the
        // hide path.
        viewModel.isShowingDriftCorrectionUI = showDriftCorrectionUI
        binding.driftCorrectionOverlayView.visibility =
            if (showDriftCorrectionUI) View.VISIBLE else View.GONE
        if (!showDriftCorrectionUI) {
            // About to hide the UI, so no need to anything but return
            return
        }
        // Reset the deltas to 0 for new rendering
        viewModel.savedDriftCorrection = viewModel.driftCorrection ?: LatLonCoord(0.0, 0.0)
        // The lat/long deltas collect only the changes made in this overlay session. They are
        // added to the view model's correction when previewing or saving.
        viewModel.driftLatCorrection = 0.0
        viewModel.driftLongCorrection = 0.0

        // Take a snapshot of the satellite view to use as a background for drift correction
        // overlay.
        binding.satelliteView.let {
            // First snapshot of the satellite view. If capture returns null, the overlay keeps
            // whatever bitmap it had.
            getCapturedBitmap(it)?.let { bitmap ->
                binding.driftCorrectionOverlayView.setSatelliteBitmap(bitmap)
            }
        }
        binding.driftCorrectionOverlayView.trackConfig.initTrack(
            routePoints = viewModel.routePoints
        )
        // Reacts to track image updates only while waitingForDriftTrackImageUpdate is set, and
        // clears the flag so one request causes one recapture.
        viewModel.trackImageReadyLD.observe(viewLifecycleOwner) {
            if (!viewModel.waitingForDriftTrackImageUpdate) return@observe
            viewModel.waitingForDriftTrackImageUpdate = false
            binding.satelliteView.let {
                // A view that is not yet laid out, or has a layout pending, cannot give a current
                // snapshot. In that case capture is deferred to the next layout pass.
                if (it.isLaidOut && !it.isLayoutRequested) {
                    getCapturedBitmap(it)?.let { bitmap ->
                        binding.driftCorrectionOverlayView.setSatelliteBitmap(bitmap)
                    }
                } else {
                    it.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            view: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // Removed at once so the capture happens only once per deferred
                            // request.
                            view.removeOnLayoutChangeListener(this)
                            getCapturedBitmap(view)?.let { bitmap ->
                                binding.driftCorrectionOverlayView.setSatelliteBitmap(bitmap)
                            }
                        }
                    })
                }
                // Re-initialises the overlay's track from routePoints after each accepted image
                // update.
                binding.driftCorrectionOverlayView.trackConfig.initTrack(
                    routePoints = viewModel.routePoints
                )
            }
        }
        // The listener receives the view model plus callbacks for preview/accept and for reset.
        binding.driftCorrectionOverlayView.setListener(
            viewModel,
            object : DriftCorrectionOverlayView.DriftCorrectionListener {
                override fun onReviewOrAccept(xDpOffset: Double, yDpOffset: Double) {
                    // Any nonzero dp offset means the user moved the track and wants a preview.
                    // Zero in both axes means accept.
                    val isTrackChanged = xDpOffset != 0.0 || yDpOffset != 0.0
                    // The dp offsets become pixels, and the view model converts those pixels to
                    // longitude (x) and latitude (y). The results are added to the running deltas,
                    // so repeated previews accumulate.
                    val deltaXPx = dpToPixels(requireContext(), xDpOffset.toFloat())
                    val deltaYPx = dpToPixels(requireContext(), yDpOffset.toFloat())
                    viewModel.driftLongCorrection += viewModel.toOffsetLongFromPixels(deltaXPx)
                    viewModel.driftLatCorrection += viewModel.toOffsetLatFromPixels(deltaYPx)
                    if (isTrackChanged) {
                        // In review of drift correction mode
                        viewModel.didRenderTrackWithCorrection = true
                        // The preview is drawn with only this session's accumulated deltas, passed
                        // as lat then lon.
                        redrawTrackConfigForDriftOverlay(
                            LatLonCoord(
                                viewModel.driftLatCorrection,
                                viewModel.driftLongCorrection
                            )
                        )
                    } else {
                        // Accept the new drift correction.
                        if ((viewModel.driftLongCorrection == 0.0 &&
                            viewModel.driftLatCorrection == 0.0) &&
                            viewModel.driftCorrection == viewModel.savedDriftCorrection
                        ) {
                            // Should not be here
                            Timber.e("Should not be here. No change in drift correction when " +
                                "saving.")
                            hideOrShowDriftCorrectionUI(false)
                            return
                        }
                        binding.driftCorrectionOverlayView.setLoading(true)
                        // bindingNullable is used in the completion callback because the view may
                        // be destroyed before the save finishes.
                        viewModel.saveDriftCorrection {
                            bindingNullable()?.driftCorrectionOverlayView?.setLoading(false)
                        }
                    }
                }

                // Clears this session's deltas. A redraw with null is needed only if a preview was
                // drawn, or if resetExistingDrift clears a nonzero saved correction.
                override fun reset(resetExistingDrift: Boolean) {
                    viewModel.driftLongCorrection = 0.0
                    viewModel.driftLatCorrection = 0.0
                    var needTrackRedraw = viewModel.didRenderTrackWithCorrection
                    if (resetExistingDrift) {
                        viewModel.driftCorrection = LatLonCoord(0.0, 0.0)
                        needTrackRedraw = needTrackRedraw ||
                            viewModel.savedDriftCorrection.lat != 0.0 ||
                            viewModel.savedDriftCorrection.lon != 0.0
                    }
                    if (needTrackRedraw) {
                        redrawTrackConfigForDriftOverlay(null)
                    }
                }
            }
        )
        // A different hints dialog is shown depending on viewModel.isKTM, each time the overlay
        // opens.
        if (viewModel.isKTM) {
            DriftHintsKTMDialog(requireContext()).show()
        } else {
            DriftHintsDialog(requireContext()).show()
        }
    }

    // endregion

    private fun hideSubscriptionPanel() {
        // The sheet becomes hideable and collapses with zero peek height, and its dimming
        // background is removed.
        bottomSheetBehavior.setHideable(true)
        binding.panelBG.visibility = View.GONE
        bottomSheetBehavior.peekHeight = 0
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    private fun incrementAbsoluteRiderIndex() {
        absoluteRiderIndex++
    }

    /**
     * On recreation the saved state bundle replaces arguments, so the same keys are read either
     * way.
     */
    private fun initRequiredData(savedInstanceState: Bundle?) {
        // if fragment is created with saved instance state
        // we assign passed bundle as fragment's arguments
        if (savedInstanceState != null) {
            arguments = savedInstanceState
        }

        // if there are arguments passed, retrieve all of them together
        // and assign them to viewModel
        arguments?.let {
            // Whether this is a KTM view.
            viewModel.isKTM = it.getBoolean("isKTM")

            // The selected Lap, if one was passed.
            it.getParcelable<Lap>("selectedLap")?.let { l ->
                viewModel.selectedLap = l
            }

            // metadata string of the session
            it.getString("metadataFile")?.let { m ->
                viewModel.sessionMetadata = m
            }

            // start time of the session
            viewModel.sessionStartTime = it.getLong("sessionStartTime")

            // Absent keys leave the existing view model value. Missing primitives fall back to
            // Bundle defaults (false, 0).
            it.getParcelable<LatLonCoord>("driftCorrection")?.let { latLonCoord ->
                viewModel.driftCorrection = latLonCoord
            }

            // ID of navigation
            viewModel.optionsNavID = it.getInt("optionsNavID")

            it.getString("detailSessionDeviceUDID")?.let { id ->
                viewModel.detailSessionDeviceUDID = id
            }
            it.getString("viewingAccountEmail")?.let { email ->
                viewModel.viewingAccountEmail = email
            }

            it.getString("selectedDeviceUDID")?.let { selectedDeviceUDID ->
                viewModel.selectedDeviceUDID = selectedDeviceUDID
            }

            // Runs even when the selectedDeviceUDID key is absent, and then passes the view
            // model's previous value.
            LPSessionManager.setSelectedDeviceUDID(viewModel.selectedDeviceUDID)

            // Use the provided value, else the default
            if (it.containsKey("selectedSegmentIndex"))
                viewModel.selectedSegmentIndex = it.getInt("selectedSegmentIndex")
            else
                viewModel.selectedSegmentIndex = -1

            // Use the provided value, else the default
            if (it.containsKey("selectedSegmentDuration"))
                viewModel.selectedSegmentDuration = it.getFloat("selectedSegmentDuration")
            else
                viewModel.selectedSegmentDuration = 0f

            // Use the provided value, else the default
            if (it.containsKey("selectedSegmentStartOffset"))
                viewModel.selectedSegmentStartOffset = it.getInt("selectedSegmentStartOffset")
            else
                viewModel.selectedSegmentStartOffset = 0

            // Use the provided value, else the default
            if (it.containsKey("selectedSegmentEndOffset"))
                viewModel.selectedSegmentEndOffset = it.getInt("selectedSegmentEndOffset")
            else
                viewModel.selectedSegmentEndOffset = 0

            // Use the provided value, else the default
            if (it.containsKey("selectedSegmentRangeType"))
                // A present selectedSegmentRangeType key holding null throws here, because of the
                // !! operator.
                viewModel.selectedSegmentRangeType =
                    it.getParcelable("selectedSegmentRangeType")!!
            else
                viewModel.selectedSegmentRangeType = LapDetailViewModel.SegmentRangeType()

            refreshAthletePicker = true

            // Only reset arguments to null when arguments exist
            arguments = null
        }
        // Runs even when there were no arguments, so the options view model always mirrors the
        // current email.
        lapDetailOptionsViewModel.viewingAccountEmail = viewModel.viewingAccountEmail
    }

    private fun initSlider() {
        val slider = toolbar.slider
        // Only user drags move the riders, because programmatic value changes are ignored.
        slider.addOnChangeListener { _, v, fromUser ->
            if (fromUser) {
                // The slider value is scaled by 20 and rounded, then capped at the larger of the
                // two riders' lastRouteIndex, and finally offset by the primary rider's
                // firstRouteIndex. Example: v=3.26 gives 65. With lastRouteIndex values 500 and
                // 480 the cap is 500, so the offset stays 65, and firstRouteIndex 100 yields 165.
                val newIndex = binding.lapRiderLayers.primaryRider.firstRouteIndex +
                    min(
                        max(
                            binding.lapRiderLayers.primaryRider.lastRouteIndex,
                            binding.lapRiderLayers.compareRider.lastRouteIndex
                        ),
                        (v * 20).roundToInt()
                    )
                // The shared index is stored before the compare rider is synced from it. Then the
                // distance track is updated, the layers are invalidated, and subclasses are
                // notified.
                absoluteRiderIndex = newIndex
                binding.lapRiderLayers.primaryRider.setCurrentIndex(newIndex, true)
                updateCompareRiderIndex(false)
                updateDistanceTrack()
                invalidateLapRiderLayers("slider onChange()")
                onSliderChanged(index = newIndex)
            }
        }
        slider.valueFrom = 0F
        // The slider's range runs from 0 to the selected segment's duration in segment view, and
        // to the lap's duration otherwise.
        slider.valueTo = if (viewModel.isSegmentView) {
            viewModel.selectedSegmentDuration
        } else {
            viewModel.selectedLap.getDuration()
        }
        slider.value = 0f
    }

    private fun initSubPanel() {
        // Check if root panel is laidout before adding observeable
        binding.subscriptionPanelView.let {
            // The subscription observer is attached only after the panel is laid out. If it is
            // not, the observer is attached on the first layout change and the listener removes
            // itself.
            if (it.isLaidOut && !it.isLayoutRequested) {
                BillingHelper.subLevelLD.observe(viewLifecycleOwner) { hideSubscriptionPanel() }
            } else {
                it.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        view.removeOnLayoutChangeListener(this)
                        // Every emission of subLevelLD hides the panel, whatever its value.
                        BillingHelper.subLevelLD.observe(viewLifecycleOwner) {
                            hideSubscriptionPanel()
                        }
                    }
                })
            }
        }
        binding.panelBG.setOnClickListener {
            // Tapping the background toggles between collapsed and expanded. Any state other than
            // collapsed counts as expanded and collapses.
            bottomSheetBehavior.state = if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED)
                BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
        }
        bottomSheetBehavior = BottomSheetBehavior.from(binding.subscriptionPanelView)
        // Not hideable with zero peek height, so the collapsed sheet is out of sight until
        // expanded.
        bottomSheetBehavior.isDraggable = true
        bottomSheetBehavior.isHideable = false
        bottomSheetBehavior.peekHeight = 0
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) { }
            // The background alpha follows the slide offset, which runs from 0 when collapsed to 1
            // when expanded. bindingNullable guards callbacks that arrive after the view is
            // destroyed.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                bindingNullable()?.panelBG?.alpha = slideOffset
            }
        })

        // Each plan button passes this fragment and the clicked view to its own handler.
        binding.subscriptionPanelView.limitedButton.setOnClickListener {
            onLimitedButtonClick(this, it)
        }
        binding.subscriptionPanelView.unlimitedButton.setOnClickListener {
            onUnlimitedButtonClick(this, it)
        }
        binding.subscriptionPanelView.bypassButton.setOnClickListener {
            onBypassButtonClick(this, it)
        }
    }

}
