/*
 * The track leaderboard of the analytics graph (leaderboardFragment): reached from the sessions
 * list when its sessions share one track (actionLeaderboardFragment) and from the lap detail
 * (joinLeaderboards). It asks the server for the smart summary of the filtered sessions and lists
 * the track's public leaderboard under a header with the track's name; the signed-in rider's row
 * is the reference the other lap times are compared with.
 */
package com.zenribex.litpromx.modules.ktmanalytics.ui

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenribex.litpromx.modules.ktmanalytics.R
import com.bumptech.glide.Glide
import com.zenribex.litpromx.modules.ktmanalytics.databinding.FragmentKtmLeaderboardBinding
import com.zenribex.litpromx.modules.lpmain.adapters.KTMLeaderboardRiderAdapter
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.ui.BaseFragment
import com.zenribex.litpromx.modules.lpmain.util.ShaOne
import com.zenribex.litpromx.modules.lpmain.viewmodels.LeaderboardViewModel
import com.zenribex.litpromx.modules.lpmain.viewmodels.SessionsViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class KTMLeaderboardFragment : BaseFragment<FragmentKtmLeaderboardBinding>(),
    KTMLeaderboardRiderAdapter.LeaderboardRiderAdapterListener {

    private val sessionsViewModel: SessionsViewModel by sharedViewModel()
    private val viewModel: LeaderboardViewModel by viewModel()

    override fun bind() = FragmentKtmLeaderboardBinding.inflate(layoutInflater)

    override fun onSafeViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onSafeViewCreated(view, savedInstanceState)
        if (sessionsViewModel.safeViewingAccountEmail == null) {
            sessionsViewModel.viewingAccountEmail = LPSessionManager.authEmail
        }
        val chosenTrack = sessionsViewModel.trackNameForLeaderboard
        if (findNavController().previousBackStackEntry?.destination?.id == R.id.athleteFragment && chosenTrack != null) {
            // The athlete screen stored the tapped track: the summary request asks for that track.
            sessionsViewModel.setTrackFilterQuery(chosenTrack)
        } else {
            // The sessions list offers the leaderboard only when its filtered sessions share one track.
            sessionsViewModel.filteredSessions.value?.firstOrNull()?.let {
                sessionsViewModel.trackNameForLeaderboard = it.trackName
            }
        }

        val adapter = KTMLeaderboardRiderAdapter(viewModel, Glide.with(this), LPSessionManager.authEmail, this)
        binding.leaderboardRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.leaderboardRecycler.adapter = adapter

        // The summary stats are there once the request has counted the filtered sessions.
        sessionsViewModel.smartSessionStatsReadyLD.observe(viewLifecycleOwner) {
            viewModel.setFromSession(sessionsViewModel, resources)
        }
        sessionsViewModel.smartSummaryReadyLD.observe(viewLifecycleOwner) {
            val riders = viewModel.ridersFromLeaderboard(
                sessionsViewModel.summaryMetadata, ShaOne.hash(LPSessionManager.authEmail)
            )
            binding.emptyMessage.visibility = if (riders.isEmpty()) View.VISIBLE else View.GONE
            // The adapter shows its first entry as the header row.
            adapter.submitList(listOf(HEADER) + riders)
        }
        sessionsViewModel.message.observe(viewLifecycleOwner) { response ->
            response?.let { onResponseReceived(it, null) }
        }
        sessionsViewModel.postSmartSummaryRequest()
    }

    override fun onRiderSelected(rider: LeaderboardViewModel.Rider) {
        // The athlete screen is the signed-in rider's own summary; no page of another rider exists.
    }

    private companion object {
        val HEADER = LeaderboardViewModel.Rider(0, "", "", null, 0f, "0")
    }
}
