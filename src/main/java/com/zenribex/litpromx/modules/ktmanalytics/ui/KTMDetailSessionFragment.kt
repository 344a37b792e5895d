/*
 * The detail session screen of the analytics graph (detailSessionFragment): reached from the
 * sessions list with the session's metadata file key, it loads the session through
 * DetailSessionViewModel and shows its track, date and laps; a tapped lap opens the lap detail
 * (actionLapDetailFragment). Hide requests go to the view model, which sends the list back.
 */
package com.zenribex.litpromx.modules.ktmanalytics.ui

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenribex.litpromx.modules.ktmanalytics.databinding.FragmentKtmDetailSessionBinding
import com.zenribex.litpromx.modules.lpmain.models.Lap
import com.zenribex.litpromx.modules.lpmain.models.LatLonCoord
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.ui.BaseFragment
import com.zenribex.litpromx.modules.lpmain.util.DateUtils
import com.zenribex.litpromx.modules.lpmain.util.safeNavigateWithBundle
import com.zenribex.litpromx.modules.lpmain.viewmodels.DetailSessionViewModel
import com.zenribex.litpromx.modules.sharedanalytics.adapters.KTMDetailSessionLapsListAdapter
import com.zenribex.litpromx.modules.sharedanalytics.model.SessionDetailInteraction
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class KTMDetailSessionFragment : BaseFragment<FragmentKtmDetailSessionBinding>(), SessionDetailInteraction {

    private val viewModel: DetailSessionViewModel by sharedViewModel()

    private lateinit var lapsAdapter: KTMDetailSessionLapsListAdapter

    override fun bind() = FragmentKtmDetailSessionBinding.inflate(layoutInflater)

    override fun onSafeViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onSafeViewCreated(view, savedInstanceState)

        // The sessions list passes these keys (KTMSessionsFragment.onItemSelected).
        val args = requireArguments()
        val originalMetadataKey = viewModel.detailSession.value?.let { viewModel.sessionMetadataFileKey }
        args.getString("metadataKey")?.let { viewModel.sessionMetadataFileKey = it }
        args.getString("selectedDeviceUDID")?.let { viewModel.selectedDeviceUDID = it }
        args.getString("viewingAccountEmail")?.let { viewModel.viewingAccountEmail = it }
        args.getString("driftCorrection")?.split(",")?.let { (lat, lon) ->
            viewModel.driftCorrection = LatLonCoord(lat.toDouble(), lon.toDouble())
        }
        viewModel.tabSelected = DetailSessionViewModel.Tabs.LAPS

        lapsAdapter = KTMDetailSessionLapsListAdapter(this, requireContext())
        binding.lapsTab.lapsRecycler.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = lapsAdapter
        }

        viewModel.detailSession.observe(viewLifecycleOwner) { session ->
            session ?: return@observe
            binding.trackName.text = session.trackName
            binding.date.text = DateUtils.timestampToLongDateFormat(session.startTime)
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
        }

        viewModel.message.observe(viewLifecycleOwner) { response ->
            response?.let { onResponseReceived(it) { viewModel.refreshData(null) } }
        }

        viewModel.refreshData(originalMetadataKey)
    }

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
            )
        )
    }

    override fun hideOrUnhideLap(lap: Lap, hideTheLap: Boolean) {
        viewModel.hideOrUnhideLap(lap, hideTheLap)
    }

    override fun scrollToLap(position: Int) {
        binding.lapsTab.lapsRecycler.scrollToPosition(position)
    }
}
