/*
 * Shows the signed-in rider's riding summary: profile image and badges, stats shown through data
 * binding, and a list of track names that each open a leaderboard. onCreateView binds both view
 * models, and onSafeViewCreated then sets up Glide, fills the profile, subscribes observers and
 * only afterwards starts the requests whose results those observers receive. Stats arrive through
 * smartSessionStatsReadyLD and are copied into the fragment's own LeaderboardViewModel. Track
 * names arrive through showTrackNameOptions and are handed to the adapter. A tapped track name is
 * stored in the shared SessionsViewModel before navigating, so the leaderboard screen can read it.
 */
package com.zenribex.litpromx.modules.ktmanalytics.ui

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.zenribex.litpromx.modules.ktmanalytics.databinding.FragmentKtmLeaderboardAthleteBinding
import com.zenribex.litpromx.modules.lpmain.R
import com.zenribex.litpromx.modules.lpmain.adapters.CommonLeaderboardTrackAdapter
import com.zenribex.litpromx.modules.lpmain.adapters.LeaderboardTrackListener
import com.zenribex.litpromx.modules.lpmain.di.LPKoinComponent
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.ui.BaseFragment
import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
import com.zenribex.litpromx.modules.lpmain.util.addThemedItemDecoration
import com.zenribex.litpromx.modules.lpmain.viewmodels.LeaderboardViewModel
import com.zenribex.litpromx.modules.lpmain.viewmodels.SessionsViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class KTMAthleteFragment : BaseFragment<FragmentKtmLeaderboardAthleteBinding>(),
    LPKoinComponent,
    LeaderboardTrackListener {

    private val viewModel: LeaderboardViewModel by viewModel()
    /**
     * Shared with the host activity, so the same instance carries the chosen track name to the
     * next fragment.
     */
    private val sessionsViewModel: SessionsViewModel by sharedViewModel()
    /**
     * Set in setupGlide and cleared in onDestroyView; while it is null, the safe calls skip the
     * profile image load.
     */
    private var requestManager: RequestManager? = null

    override fun bind(): FragmentKtmLeaderboardAthleteBinding =
        FragmentKtmLeaderboardAthleteBinding.inflate(layoutInflater)

    /**
     * Created once per fragment instance, so it outlives each view and must be detached in
     * onDestroyView.
     */
    private val trackAdapter = CommonLeaderboardTrackAdapter(true, this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding.viewModel = viewModel
        binding.sessionsViewModel = sessionsViewModel
        // Using the view's lifecycle makes the LiveData bindings stop when the view is destroyed
        // rather than the fragment.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onDestroyView() {
        // The adapter field outlives the view, so detaching it keeps the adapter from holding on
        // to the destroyed RecyclerView.
        binding.allLeaderboardsRecycler.adapter = null

        super.onDestroyView()
        requestManager = null
    }

    override fun onSafeViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onSafeViewCreated(view, savedInstanceState)

        setToolbarTitle(getString(R.string.riding_summary).uppercase())

        // Must run before initProfileViews, because the profile image load goes through
        // requestManager.
        setupGlide()
        initProfileViews()
        subscribeObservers()

        // Observers are subscribed just above, so the stats-ready event from this request is not
        // missed.
        sessionsViewModel.postSmartSummaryRequest()

        binding.allLeaderboardsRecycler.apply {
            layoutManager = LinearLayoutManager(context)
            itemAnimator = null
            adapter = trackAdapter
            backgroundTintList = ColorStateList.valueOf(KTMThemeHelper.primaryThemeColor)
            addThemedItemDecoration(
                drawableId = R.drawable.list_divider_1dp,
                color = KTMThemeHelper.commonRuleTransparentColor
            )
        }

        // The filter is reset before the search starts; the resulting track names arrive through
        // showTrackNameOptions.
        sessionsViewModel.clearFilter()
        sessionsViewModel.searchTrackNames()
    }


    private fun initProfileViews() {
        binding.leaderboardProfileImage.apply {
            requestManager?.load(LPSessionManager.ktmAuthUserProfileBitmap)?.into(this)
            setHasProRing(sessionsViewModel.hasProRing == true)
            setHasThumbsUp(sessionsViewModel.hasProStatusThumb == true)
            // The display name is updated through the shared view model, and the layout binds it
            // from there.
            sessionsViewModel.updateDisplayName(false)
        }
    }

    private fun setupGlide() {
        val glide = RequestOptions.noTransformation()
            .placeholder(R.drawable.blank_profile_icon)
        requestManager = Glide.with(this).applyDefaultRequestOptions(glide)
    }

    private fun subscribeObservers() {
        sessionsViewModel.smartSessionStatsReadyLD.observe(viewLifecycleOwner) {
            viewModel.setFromSession(sessionsViewModel, resources)
            Timber.d(viewModel.toString())
        }

        sessionsViewModel.showTrackNameOptions.observe(viewLifecycleOwner) { e ->
            val trackNames = sessionsViewModel.trackNameListUnique
            val isEmpty = trackNames.isEmpty()
            // With no track names, both the header and the list are hidden.
            binding.allLeaderboardsHeader.visibility =
                if (!isEmpty) View.VISIBLE else View.GONE
            binding.allLeaderboardsRecycler.visibility =
                if (!isEmpty) View.VISIBLE else View.GONE

            trackAdapter.submitList(trackNames)
        }
    }

    override fun onTrackTapped(position: Int, trackName: String) {
        // The name is stored before navigating so that it is already set when the leaderboard
        // screen reads it.
        sessionsViewModel.trackNameForLeaderboard = trackName
        findNavController().navigate(com.zenribex.litpromx.modules.ktmanalytics.R.id.actionAthleteFragmentToLeaderboardFragment)
    }
}
