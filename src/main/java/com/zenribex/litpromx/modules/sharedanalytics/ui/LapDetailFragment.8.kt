/*
 * Builds the comparison-lap overlays of a lap detail screen and fills the speed panel's difference
 * readouts. setupCompareLapViews rebuilds one LapCompareView per compare bundle and tags each as a
 * normal, hot or private hot lap from its "goldLapInfo" metadata. It writes the parsed lap into
 * viewModel and hotLapViewModel, which the views and panels read. The difference helpers turn
 * distances and sync point offsets into localized labels on primarySpeedPanel. setupGlide must run
 * before a private hot lap panel is configured, and bottomSheetBehavior must be assigned before
 * showSubscriptionPanel is called.
 */
package com.zenribex.litpromx.modules.sharedanalytics.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.zenribex.litpromx.modules.lpmain.di.LPKoinComponent
import com.zenribex.litpromx.modules.lpmain.models.CompareLapBundle
import com.zenribex.litpromx.modules.lpmain.models.HotLapInfo
import com.zenribex.litpromx.modules.lpmain.models.MapSnapshot
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.ui.BaseFragment
import com.zenribex.litpromx.modules.lpmain.util.ImperialMetricConversions
import com.zenribex.litpromx.modules.lpmain.util.Rounding
import com.zenribex.litpromx.modules.lpmain.views.HotLapPanelInteraction
import com.zenribex.litpromx.modules.lpmain.views.LapCompareView
import com.zenribex.litpromx.modules.lpmain.views.SubscriptionPanelView
import com.zenribex.litpromx.modules.sharedanalytics.R
import com.zenribex.litpromx.modules.sharedanalytics.databinding.FragmentLapDetailBinding
import com.zenribex.litpromx.modules.sharedanalytics.views.RiderListener
import kotlin.math.abs
import timber.log.Timber

/**
 * Passes itself as the interaction callback to every LapCompareView and to the private hot lap
 * panel, so both report back through this fragment.
 */
abstract class LapDetailFragment : BaseFragment<FragmentLapDetailBinding>(),
    View.OnTouchListener, LPKoinComponent, RiderListener, LapCompareView.CompareLapInteraction,
    HotLapPanelInteraction {

    /**
     * Holds the views built by the last setupCompareLapViews call, in the same order as the
     * bundles.
     */
    private val comparisonLaps = mutableListOf<LapCompareView>()

    /**
     * Stays null until setupGlide runs, and is handed to the private hot lap panel exactly as it
     * is.
     */
    private var athleteRequestManager: RequestManager? = null

    /**
     * Is lateinit, so showSubscriptionPanel throws if it runs before this is assigned.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<SubscriptionPanelView>

    /**
     * clearCompareLaps runs before any check, so an empty list, a null list or a missing snapshot
     * still clears the old overlays.
     */
    private fun setupCompareLapViews(compareLaps: List<CompareLapBundle>?, mapSnapshot: MapSnapshot?) {
        clearCompareLaps()
        if (compareLaps == null) return
        // Can be empty
        if (compareLaps.isEmpty()) return

        if (mapSnapshot == null) return

        Timber.d("NZN_COMPARE_LAP: setupCompareLapViews() ct: ${compareLaps.size}")

        // Every view gets the same flag, which is true when the shown session differs from the
        // last one requested for the options.
        val isDifferentSession = viewModel.sessionMetadata != lapDetailOptionsViewModel.lastSessionMetadataRequested

        compareLaps.forEachIndexed { idx, compareLapBundle ->

            val lapCompareView = LapCompareView(requireContext())

            val metaData = compareLapBundle.lapMetaData

            lapCompareView.setCompareSession(isDifferentSession)

            // The entry is turned back into JSON text and parsed into HotLapInfo. If several
            // bundles carry one, the last one sets viewModel.goldLapInfo.
            val goldLapInfoJsonElement = metaData["goldLapInfo"]
            if (goldLapInfoJsonElement != null) {
                Timber.d("NZN_HOTLAP: setupCompareLapViews() found hot/gold lap")

                val gold = Gson().fromJson(goldLapInfoJsonElement.toString(), HotLapInfo::class.java)
                viewModel.goldLapInfo = gold

                // A "no permissions" status marks a private hot lap. Its panel is configured and
                // told its info is ready, while the shared hotLapPanelView is left alone.
                if (gold.status == "no permissions") {
                    //It's a private hotlap
                    lapCompareView.setHotLap(true)
                    hotLapViewModel.privateHotLap = true
                    lapCompareView.showPrivateHotLapOverlay(true)
                    lapCompareView.privateHotLapPanelView.configure(
                        viewLifecycleOwner,
                        athleteRequestManager,
                        viewModel,
                        sessionsViewModel,
                        hotLapViewModel,
                        this
                    )
                    lapCompareView.privateHotLapPanelView.infoIsAvailable()
                } else {
                    //There is a goldLap
                    lapCompareView.showPrivateHotLapOverlay(false)
                    // If any of these steps throws, the view falls back to a non-hot lap, but
                    // steps that already ran stay applied.
                    try {
                        hotLapViewModel.info = gold
                        lapCompareView.setHotLap(true)
                        hotLapViewModel.privateHotLap = false
                        hotLapPanelView.infoIsAvailable()
                    } catch (ex: Exception) {
                        Timber.e("NZN_PARSE: ${ex.message}")
                        lapCompareView.setHotLap(false)
                    }
                }
            } else {
                lapCompareView.setHotLap(false)
            }

            lapCompareView.updateForOpenState(false)
            lapCompareView.setViewModels(viewModel, lapDetailOptionsViewModel, hotLapViewModel)

            // Each overlay fills the whole container, so the views stack on top of one another.
            val layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
            lapCompareView.layoutParams = layoutParams
            lapCompareView.initLapCompareView(compareLapBundle.lapAnalysis, metaData, viewModel.driftCorrection, idx, this, mapSnapshot)
            comparisonLaps.add(lapCompareView)
        }

        // The views are attached only after all of them are built, so the container order matches
        // the bundle order. hotLap is raised afterwards so it sits above them.
        comparisonLaps.forEach { binding.compareLapContainer.addView(it) }
        hotLap?.bringToFront()
        doUIThemingForLapCompareViews()
    }

    /**
     * When zoomed, the custom segment UI is shown from the callback passed to
     * toggleZoomWithCallback and not right away.
     */
    private fun setupCustomSegmentUI() {
        if (viewModel.isZoomed)
            toggleZoomWithCallback({ hideOrShowCustomSegmentUI(true) })
        else hideOrShowCustomSegmentUI(true)
    }

    /**
     * Follows the same zoom rule as setupCustomSegmentUI, but for the drift correction UI.
     */
    private fun setupDriftCorrectionUI() {
        if (viewModel.isZoomed)
            toggleZoomWithCallback({ hideOrShowDriftCorrectionUI(true) })
        else hideOrShowDriftCorrectionUI(true)
    }

    /**
     * Crops avatars to a circle and shows the blank profile icon while loading, for a null source
     * and on failure.
     */
    private fun setupGlide() {
        val requestOptions = RequestOptions.circleCropTransform()
            .placeholder(R.drawable.blank_profile_icon)
            .fallback(R.drawable.blank_profile_icon)
            .error(R.drawable.blank_profile_icon)
        athleteRequestManager = Glide.with(this).applyDefaultRequestOptions(requestOptions)
    }

    private fun showDistanceDiffText() {
        val lap = viewModel.getLapDataAtIndex(absoluteRiderIndex)
        val comparePoint = viewModel.computedDataBundle.comparePoint
        // Without a compare point the method returns before writing, so the panel keeps its
        // previous text.
        comparePoint ?: return

        // A negative value means the current lap is shorter. For example, 1200 minus 1250 gives
        // -50, so it reads "shorter by" 50 ft, or about 15.2 m on metric, since the value is in
        // feet.
        val dist = lap.dist - comparePoint.dist

        val firstTitleStr: String
        if (dist < 0) {
            firstTitleStr = getString(if (lapDetailOptionsViewModel.isKTM) R.string.shorter_by else R.string.shorter_by_linebreak)
        } else {
            firstTitleStr = getString(if (lapDetailOptionsViewModel.isKTM) R.string.longer_by else R.string.longer_by_linebreak)
        }

        val distStr = when (LPSessionManager.getUnitTypeIsImperial()) {
            true -> getString(R.string.ft_spec, Rounding.roundToOneDecimalReturnString(abs(dist), true))
            false -> getString(R.string.m_spec, ImperialMetricConversions.feetToMeterOneDecimal(abs(dist), true))
        }

        primarySpeedPanel.extensionSecondTitle.text = firstTitleStr
        primarySpeedPanel.extensionSecondValue.text = distStr
    }

    /**
     * Null indices count as 0. Each point of offset is 0.05 s, so 130 minus 100 gives 30 points,
     * which is 1.5 s slower.
     */
    private fun showSpeedDiffText(_pointIndex: Int?, _positionSyncPointIndex: Int?){
        val pointIndex = _pointIndex ?: 0
        val positionSyncPointIndex = _positionSyncPointIndex ?: 0
        val raw = (pointIndex - positionSyncPointIndex)
        val scaledDiffVal = abs(raw * 0.05f)
        val ktmFlg = lapDetailOptionsViewModel.isKTM

        val scaledDiffString = "${Rounding.roundToOneDecimalReturnString(scaledDiffVal, true)}"

        var firstTitleStr = ""
        var secondTitleStr = ""
        var scaledDiffItemString = ""
        // A raw value of zero falls into the faster branch.
        if (raw > 0) {
            // Slower case (pointIndex - positionSyncPointIndex > 0)
            firstTitleStr = getString(if (ktmFlg) R.string.slower_by else R.string.slower_by_linebreak)
            // An offset of 600 or more points (30 s) shows a ">" prefix and the "than 30" text
            // instead of the formatted info string.
            if (scaledDiffVal > 29.99f) {
                secondTitleStr = getString(R.string.slower_than_30)
                scaledDiffItemString = ">$scaledDiffString"
            } else {
                val scaledDiffStartString = "${Rounding.roundToTwoDecimalReturnString(scaledDiffVal, true)}"
                secondTitleStr = getString(R.string.speed_compare_format_slower_info, scaledDiffStartString)
                scaledDiffItemString = scaledDiffString
            }
        } else {
            // Faster case (pointIndex - positionSyncPointIndex <= 0)
            firstTitleStr = getString(if (ktmFlg) R.string.faster_by else R.string.faster_by_linebreak)
            if (scaledDiffVal > 29.99f) {
                secondTitleStr = getString(R.string.faster_than_30)
                scaledDiffItemString = ">$scaledDiffString"
            } else {
                // implicit < 30
                val scaledDiffStartString = "${Rounding.roundToTwoDecimalReturnString(scaledDiffVal, true)}"
                secondTitleStr = getString(R.string.speed_compare_format_faster_info, scaledDiffStartString)
                scaledDiffItemString = scaledDiffString
            }
        }

        // Stores the longer description on the shared computed bundle, while the panel gets only
        // the short title and the value with an "s" suffix.
        viewModel.computedDataBundle.syncPointInfoStr = secondTitleStr
        primarySpeedPanel.extensionTitle.text = firstTitleStr
        primarySpeedPanel.extensionValue.text = scaledDiffItemString + "s"
    }

    internal fun showSubscriptionPanel() {
        // Expands the sheet and reveals the background panel, then sets the peek height from
        // subPanelPeekHeight.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        binding.panelBG.visibility = View.VISIBLE
        bottomSheetBehavior.apply {
            peekHeight = subPanelPeekHeight
        }
    }

}
