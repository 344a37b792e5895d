/*
 * The detail session screen of the analytics graph (detailSessionFragment): reached from the
 * sessions list with the session's metadata file key, it loads the session through
 * DetailSessionViewModel and shows its track, date and laps; a tapped lap opens the lap detail
 * (actionLapDetailFragment). Hide requests go to the view model, which sends the list back. The
 * tab strip switches between the laps list, the session's summary (riding time, laps,
 * distance and average speed), its segments (each segment's lap times) and the rider's notes on
 * the session, which the notes tab saves to the server.
 */
package com.zenribex.litpromx.modules.ktmanalytics.ui

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenribex.litpromx.modules.ktmanalytics.R
import com.zenribex.litpromx.modules.ktmanalytics.databinding.FragmentKtmDetailSessionBinding
import com.zenribex.litpromx.modules.lpmain.models.DetailSessionBundle
import com.zenribex.litpromx.modules.lpmain.models.Lap
import com.zenribex.litpromx.modules.lpmain.models.LatLonCoord
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.ui.BaseFragment
import com.zenribex.litpromx.modules.lpmain.util.DateUtils
import com.zenribex.litpromx.modules.lpmain.util.ImperialMetricConversions
import com.zenribex.litpromx.modules.lpmain.util.Rounding
import com.zenribex.litpromx.modules.lpmain.util.safeNavigateWithBundle
import com.zenribex.litpromx.modules.lpmain.viewmodels.DetailSessionViewModel
import com.zenribex.litpromx.modules.lpmain.views.TabType
import com.zenribex.litpromx.modules.sharedanalytics.adapters.KTMDetailSessionLapsListAdapter
import com.zenribex.litpromx.modules.sharedanalytics.adapters.KTMDetailSessionSegmentsListAdapter
import com.zenribex.litpromx.modules.sharedanalytics.adapters.KTMDetailSessionSummaryListAdapter
import com.zenribex.litpromx.modules.lpmain.models.SegmentBundle
import com.zenribex.litpromx.modules.lpmain.models.SegmentLapDataMetrics
import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
import com.zenribex.litpromx.modules.sharedanalytics.model.SegmentData
import com.zenribex.litpromx.modules.sharedanalytics.model.SessionDetailInteraction
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Implements SessionDetailInteraction so that the laps and segments adapters, which receive this
 * fragment in their constructors, can hand lap taps, hide requests and scroll requests back to it.
 */
class KTMDetailSessionFragment : BaseFragment<FragmentKtmDetailSessionBinding>(), SessionDetailInteraction {

    /**
     * Koin shares this view model with the activity scope. The loaded session, the selected tab
     * and the saved notes therefore outlive this view and are still there when the screen is
     * rebuilt.
     */
    private val viewModel: DetailSessionViewModel by sharedViewModel()

    /**
     * This field and segmentsAdapter are assigned in onSafeViewCreated before any observer is
     * registered, so no observer can reach them uninitialised.
     */
    private lateinit var lapsAdapter: KTMDetailSessionLapsListAdapter

    private lateinit var segmentsAdapter: KTMDetailSessionSegmentsListAdapter

    /**
     * Built with the fragment rather than with its view. showSegments sets its metricsForAdapter
     * before handing it a non-empty list.
     */
    private val summaryAdapter = KTMDetailSessionSummaryListAdapter()

    override fun bind() = FragmentKtmDetailSessionBinding.inflate(layoutInflater)

    /**
     * Copies the navigation arguments into the view model, wires the four tabs and three lists,
     * registers the observers and only then asks the view model to load. The observers fill the
     * screen as data arrives.
     */
    override fun onSafeViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onSafeViewCreated(view, savedInstanceState)

        // The sessions list passes these keys (KTMSessionsFragment.onItemSelected).
        val args = requireArguments()
        // Read before the arguments below overwrite sessionMetadataFileKey. It holds the key of a
        // session the shared view model already has loaded, or null when no session is loaded yet,
        // and it is what refreshData receives at the end.
        val originalMetadataKey = viewModel.detailSession.value?.let { viewModel.sessionMetadataFileKey }
        // Each argument replaces the view model's value only when it is present. A missing key
        // leaves what the shared view model already held.
        args.getString("metadataKey")?.let { viewModel.sessionMetadataFileKey = it }
        args.getString("selectedDeviceUDID")?.let { viewModel.selectedDeviceUDID = it }
        args.getString("viewingAccountEmail")?.let { viewModel.viewingAccountEmail = it }
        args.getString("driftCorrection")?.split(",")?.let { (lat, lon) ->
            viewModel.driftCorrection = LatLonCoord(lat.toDouble(), lon.toDouble())
        }
        // LEFT, MIDDLE, MIDDLE and RIGHT give the four buttons their places in the strip, from
        // laps to notes.
        binding.tabLayout.lapsTabButton.apply {
            tabType = TabType.LEFT
            tabText = getString(R.string.detail_session_laps_tab)
            setOnClickListener { selectTab(DetailSessionViewModel.Tabs.LAPS) }
        }
        binding.tabLayout.summaryTabButton.apply {
            tabType = TabType.MIDDLE
            tabText = getString(R.string.detail_session_summary_tab)
            setOnClickListener { selectTab(DetailSessionViewModel.Tabs.SUMMARY) }
        }
        binding.tabLayout.segmentsTabButton.apply {
            tabType = TabType.MIDDLE
            tabText = getString(R.string.detail_session_segments_tab)
            setOnClickListener { selectTab(DetailSessionViewModel.Tabs.SEGMENTS) }
        }
        binding.tabLayout.notesTabButton.apply {
            tabType = TabType.RIGHT
            tabText = getString(R.string.detail_session_notes_tab)
            setOnClickListener { selectTab(DetailSessionViewModel.Tabs.NOTES) }
        }
        // Restores the tab kept in the shared view model, or laps on a first visit. selectTab
        // touches only the binding and the view model, so it can run before the adapters exist.
        selectTab(viewModel.tabSelected ?: DetailSessionViewModel.Tabs.LAPS)

        // The laps list gets this fragment as its SessionDetailInteraction listener, plus a
        // context.
        lapsAdapter = KTMDetailSessionLapsListAdapter(this, requireContext())
        binding.lapsTab.lapsRecycler.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = lapsAdapter
        }

        // The segments list gets the same listener but no context.
        segmentsAdapter = KTMDetailSessionSegmentsListAdapter(this)
        binding.segmentsTab.segmentsRecycler.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = segmentsAdapter
        }
        binding.summaryTab.summaryRecycler.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = summaryAdapter
        }
        // SegmentData.fromBundle needs the session's laps, so segments that arrive before the
        // session are skipped. The detailSession observer then calls showSegments with
        // segmentData.value, so the order in which the two arrive does not matter.
        viewModel.segmentData.observe(viewLifecycleOwner) { segments ->
            val session = viewModel.detailSession.value ?: return@observe
            showSegments(session, segments)
        }

        // Each new session refills the header, the laps list, the summary and the segments, then
        // asks for that session's notes.
        viewModel.detailSession.observe(viewLifecycleOwner) { session ->
            session ?: return@observe
            binding.trackName.text = session.trackName
            binding.date.text = DateUtils.timestampToLongDateFormat(session.startTime)
            // Reads whatever segment data is present at this moment. When there is none, the laps
            // list gets an empty map and an empty key list.
            val segments = viewModel.segmentData.value
            lapsAdapter.submitList(
                lapList = session.laps,
                sessionSegmentsByLap = segments?.sessionSegmentsByLap ?: emptyMap(),
                fastestSegKeys = segments?.fastestSegKeys ?: emptyList(),
                tcSegs = session.trackConfiguration?.segments ?: emptyList(),
                ccuDataMapByLapPosition = emptyMap(),
                hrZoneIntervals = session.hrZoneIntervalsArray,
                unitTypeIsImperial = LPSessionManager.unitTypeIsImperial,
            )
            // showSummary fills the summary tab's fixed fields, and showSegments fills the
            // per-segment rows below them.
            showSummary(session)
            showSegments(session, segments)
            // The reply arrives through the notes observer, which puts it into the edit text.
            viewModel.getSessionNotes(session)
        }

        // Keeps savedNotes equal to the server's text and replaces anything typed but not yet
        // saved.
        viewModel.notes.observe(viewLifecycleOwner) { notes ->
            viewModel.savedNotes = notes
            binding.notesTab.notesEditText.setText(notes)
        }
        // Records the typed text as savedNotes before posting it.
        binding.notesTab.saveNotesButton.setOnClickListener {
            val notes = binding.notesTab.notesEditText.text.toString()
            viewModel.savedNotes = notes
            viewModel.postSessionNotes(notes)
        }

        // The lambda handed to onResponseReceived reloads with a null key, not the original one.
        viewModel.message.observe(viewLifecycleOwner) { response ->
            response?.let { onResponseReceived(it) { viewModel.refreshData(null) } }
        }

        // Runs after every observer is registered, so the results of this load have listeners
        // waiting for them.
        viewModel.refreshData(originalMetadataKey)
    }

    /**
     * Exactly one button is selected and one content pane is visible. For example, NOTES selects
     * only notesTabButton and leaves only notesTab visible. The choice is stored in the view model
     * so it survives a rebuild of the view.
     */
    private fun selectTab(tab: DetailSessionViewModel.Tabs) {
        viewModel.tabSelected = tab
        binding.tabLayout.lapsTabButton.isSelected = tab == DetailSessionViewModel.Tabs.LAPS
        binding.tabLayout.summaryTabButton.isSelected = tab == DetailSessionViewModel.Tabs.SUMMARY
        binding.lapsTab.root.visibility = if (tab == DetailSessionViewModel.Tabs.LAPS) View.VISIBLE else View.GONE
        binding.summaryTab.root.visibility = if (tab == DetailSessionViewModel.Tabs.SUMMARY) View.VISIBLE else View.GONE
        binding.tabLayout.segmentsTabButton.isSelected = tab == DetailSessionViewModel.Tabs.SEGMENTS
        binding.tabLayout.notesTabButton.isSelected = tab == DetailSessionViewModel.Tabs.NOTES
        binding.segmentsTab.root.visibility = if (tab == DetailSessionViewModel.Tabs.SEGMENTS) View.VISIBLE else View.GONE
        binding.notesTab.root.visibility = if (tab == DetailSessionViewModel.Tabs.NOTES) View.VISIBLE else View.GONE
    }

    /**
     * The segments tab lists each segment's lap times; the summary lists each segment's fastest,
     * average and slowest time on one scale, the segment with the most to gain marked best.
     */
    private fun showSegments(session: DetailSessionBundle, segments: SegmentBundle?) {
        // A null bundle gives an empty list, which clears both lists.
        val segmentList = segments?.let { SegmentData.fromBundle(it, session.laps) } ?: emptyList()
        segmentsAdapter.submitList(segmentList)
        // maxOf and minOf throw on an empty collection, hence this check. With an empty list the
        // summary adapter keeps its previous metrics. Example: improvement opportunities 0.4 s and
        // 1.2 s give a best of 1.2; minimum durations 20.1 s and 31.5 s give a fastest of 20.1;
        // maximum durations 24.0 s and 36.2 s give a slowest of 36.2.
        if (segmentList.isNotEmpty()) {
            summaryAdapter.metricsForAdapter = SegmentLapDataMetrics(
                bestImprovementOpportunitySeconds = segmentList.maxOf { it.improvementOpportunitySeconds },
                fastestLapDurationSeconds = segmentList.minOf { it.minDuration },
                slowestLapDurationSeconds = segmentList.maxOf { it.maxDuration },
                hiliteColor = KTMThemeHelper.greenSegmentHiliteColor,
                bodyColor = KTMThemeHelper.bodyTextColor,
            )
        }
        // Submitted after metricsForAdapter is set, so the rows are handed over with the metrics
        // of the same segment list.
        summaryAdapter.submitList(segmentList)
    }

    /** Speeds come in mph and distances in feet, shown in the rider's units as the laps list does. */
    private fun showSummary(session: DetailSessionBundle) = binding.summaryTab.apply {
        // movingTime is passed in seconds and becomes the session length text.
        duration.text = DateUtils.convertSecondsToSessionLengthString(session.movingTime)
        laps.text = session.sessionNumLaps.toString()
        if (LPSessionManager.unitTypeIsImperial) {
            distance.text = getString(R.string.ft_spec, Rounding.roundToOneDecimalReturnString(session.sessionDistance, true))
            avgSpeed.text = getString(R.string.mph_spec, Rounding.roundToOneDecimalReturnString(session.sessionAvgSpeed, true))
        } else {
            // For metric units, 5280 ft becomes 1609.3 m and 60 mph becomes 96.6 kph, each rounded
            // to one decimal.
            distance.text = getString(R.string.m_spec, ImperialMetricConversions.feetToMeterOneDecimal(session.sessionDistance, true))
            avgSpeed.text = getString(R.string.kph_spec, ImperialMetricConversions.mphToKphOneDecimal(session.sessionAvgSpeed, true))
        }
    }

    /**
     * Does nothing until a session is loaded. The bundle carries the tapped lap together with the
     * session's file key, start time and device, and the account and device being viewed.
     * optionsNavID names the options destination the lap detail opens.
     */
    override fun onItemSelected(position: Int, item: Lap) {
        val session = viewModel.detailSession.value ?: return
        findNavController().safeNavigateWithBundle(
            KTMDetailSessionFragmentDirections.actionLapDetailFragment(),
            bundleOf(
                "isKTM" to LPSessionManager.isKTMUser(),
                "selectedLap" to item,
                "metadataFile" to viewModel.sessionMetadataFileKey,
                "sessionStartTime" to session.startTime,
                "detailSessionDeviceUDID" to session.deviceUDID,
                "viewingAccountEmail" to viewModel.viewingAccountEmail,
                "selectedDeviceUDID" to viewModel.selectedDeviceUDID,
                "optionsNavID" to R.id.lapDetailOptionsFragment,
            )
        )
    }

    /**
     * Only forwards the request. The fragment changes nothing itself.
     */
    override fun hideOrUnhideLap(lap: Lap, hideTheLap: Boolean) {
        viewModel.hideOrUnhideLap(lap, hideTheLap)
    }

    /**
     * Scrolls the laps list directly, whichever tab is showing.
     */
    override fun scrollToLap(position: Int) {
        binding.lapsTab.lapsRecycler.scrollToPosition(position)
    }
}
