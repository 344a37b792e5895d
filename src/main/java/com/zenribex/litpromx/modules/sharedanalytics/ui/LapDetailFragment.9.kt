/*
 * Connects the lap detail screen's view models to its UI by observing their LiveData and sending
 * each emission to a UI handler. Every observer is bound to viewLifecycleOwner, so
 * subscribeObservers can only run once the fragment's view exists, and the observers stop with
 * that view. Some one-shot flags live in the view models, such as the drift correction and pending
 * hot lap panel flags. Each is read here and cleared before the action it gates, so it fires once.
 */
package com.zenribex.litpromx.modules.sharedanalytics.ui

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.zenribex.litpromx.modules.lpmain.di.LPKoinComponent
import com.zenribex.litpromx.modules.lpmain.ui.BaseFragment
import com.zenribex.litpromx.modules.lpmain.views.HotLapPanelInteraction
import com.zenribex.litpromx.modules.lpmain.views.LapCompareView
import com.zenribex.litpromx.modules.sharedanalytics.R
import com.zenribex.litpromx.modules.sharedanalytics.databinding.FragmentLapDetailBinding
import com.zenribex.litpromx.modules.sharedanalytics.views.RiderListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

abstract class LapDetailFragment : BaseFragment<FragmentLapDetailBinding>(), View.OnTouchListener,
    LPKoinComponent, RiderListener, LapCompareView.CompareLapInteraction,
    HotLapPanelInteraction {

    /**
     * Registers every observer in one pass, so calling it again for the same view would add
     * duplicate observers.
     */
    private fun subscribeObservers() {
        viewModel.compareLapOpenedLD.observe(viewLifecycleOwner) { index ->
            Timber.d("NZN_COMPARE_LAP: compareLapOpenedLD observed $index")
            handleCompareLapOpened(index)
        }
        lapDetailOptionsViewModel.onLapDetailOptionsDismissed.observe(viewLifecycleOwner) {
            Timber.d("NZN_DEBUG: onLapDetailOptionsDismissed observed")
            lifecycleScope.launch {
                viewModel.applyLapDetailOptions()
            }
            // This call is not made to wait for the launched applyLapDetailOptions to finish.
            updateForOptions()
            //handle case where we're exiting for drift correction
            if (lapDetailOptionsViewModel.isDismissingForDriftCorrection) {
                // The flag is cleared before the request so that a later, ordinary dismissal does
                // not start drift correction again.
                lapDetailOptionsViewModel.isDismissingForDriftCorrection = false
                viewModel.requestDriftCorrection()
            }
        }
        hotLapViewModel.likeClickedLD.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), "TODO: toggle like status for user", Toast.LENGTH_SHORT)
                .show()
        }
        // Each new primary lap sets up the slider, listeners and draggable positions again before
        // drawing. The compare container size stored on viewModel is passed into the drawing.
        viewModel.lapAnalysisLD.observe(viewLifecycleOwner) { lap ->

            initSlider()
            configureListeners()
            positionDraggables()

            beginDrawingTrackConfig(
                lap,
                viewModel.selectedLap.startTime,
                viewModel.compareLapContainerWidth,
                viewModel.compareLapContainerHeight
            )

            updateDashboardData("primary lap data observed")
            lapDetailOptionsViewModel.setHasIMUDataForAirtime(lap.hasImu)
        }

        viewModel.compareLapsLD.observe(viewLifecycleOwner) { lapList ->
            Timber.d("NZN_COMPARE_LAP NZN_HOTLAP: compareLapsLD observed, ct: ${lapList.size}")
            // Compare laps and the map snapshot arrive on separate streams. Each observer rebuilds
            // the views with the other stream's current value, which may still be null, so
            // whichever arrives last gives the full picture.
            setupCompareLapViews(lapList, viewModel.mapSnapshotLD.value)
            // An empty list leaves the flag set, so the panel waits for the first non-empty
            // emission. The flag is cleared before the launch so it opens only once.
            if (hotLapViewModel.isWaitingToShowNewHotlapPanel && lapList.isNotEmpty()) {
                Timber.d("NZN_HOTLAP: isWaitingToShowNewRider is true, forcing open hot lap panel")
                hotLapViewModel.isWaitingToShowNewHotlapPanel = false
                // The panel is opened on Dispatchers.Default, off the main thread.
                lifecycleScope.launch(Dispatchers.Default) {
                    hotLapViewModel.openHotLapPanel()
                }
            }
        }
        sessionsViewModel.teamSettingsUpdatedLD.observe(viewLifecycleOwner) {
            // A team settings change forces a refresh of the compare lap set.
            openNewCompareLapSet(forceRefresh = true)
        }
        viewModel.mapSnapshotLD.observe(viewLifecycleOwner) {
            Timber.d("NZN_MAP_SNAPSHOT: mapSnapshotLD observed")
            setupCompareLapViews(viewModel.compareLapsLD.value, it)
        }
        viewModel.customSegmentRequestedLD.observe(viewLifecycleOwner) {
            setupCustomSegmentUI()
        }
        viewModel.driftCorrectionRequestedLD.observe(viewLifecycleOwner) {
            setupDriftCorrectionUI()
        }
        // All three panel toggles go to the same handler.
        viewModel.distanceMeasurementPanelEnabledLD.observe(viewLifecycleOwner) {
            handleExtensionPanelLogic()
        }
        viewModel.primaryExtensionPanelEnabledLD.observe(viewLifecycleOwner) {
            handleExtensionPanelLogic()
        }
        viewModel.compareExtensionPanelEnabledLD.observe(viewLifecycleOwner) {
            handleExtensionPanelLogic()
        }
        // The message's content is ignored: any emission shows the same error and leaves the
        // screen.
        viewModel.message.observe(viewLifecycleOwner) {
            Toast.makeText(
                requireContext(),
                getString(R.string.error_loading_analysis_data_spec),
                Toast.LENGTH_LONG
            ).show()
            findNavController().popBackStack()
        }
        sessionsViewModel.message.observe(viewLifecycleOwner) {
            // Null messages are skipped. The lambda is a retry action that repeats the last
            // sessions request.
            it?.let { onResponseReceived(it) { sessionsViewModel.retryLastRequest() } }
        }
        viewModel.customSegmentIndicesChangedLD.observe(viewLifecycleOwner) {
            customSegmentUIOverlay.indicesChanged()
        }
    }
}
