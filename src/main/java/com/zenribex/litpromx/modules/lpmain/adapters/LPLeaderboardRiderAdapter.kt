/*
 * Feeds leaderboard riders into a RecyclerView in which position 0 is always a header row and
 * every later position is a rider row. The constructor stores the hash of the viewer's email in
 * LPRiderHelper so that row styling can single out the viewer. getItemViewType picks the header,
 * sentinel lap99 or normal rider layout, and onBindViewHolder casts the holder's binding to the
 * matching type, so both methods must follow the same position and name rules. Taps on rider rows
 * go to the listener, and the header's filter button asks the view model for a filter change.
 */
package com.zenribex.litpromx.modules.lpmain.adapters

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.DiffUtil

import com.bumptech.glide.RequestManager
import com.zenribex.litpromx.modules.lpmain.R
import com.zenribex.litpromx.modules.lpmain.databinding.IncludeLpLeaderboardHeaderBinding
import com.zenribex.litpromx.modules.lpmain.databinding.IncludeLpLeaderboardRiderBinding
import com.zenribex.litpromx.modules.lpmain.databinding.IncludeLpLeaderboardRiderLap99Binding
import com.zenribex.litpromx.modules.lpmain.models.AthleteActivityMetrics
import com.zenribex.litpromx.modules.lpmain.repository.LPCache
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.util.animateViewClick
import com.zenribex.litpromx.modules.lpmain.util.ShaOne
import com.zenribex.litpromx.modules.lpmain.viewmodels.LeaderboardViewModel

import org.koin.core.component.KoinComponent

class LPLeaderboardRiderAdapter (private val viewModel: LeaderboardViewModel, private val requestManager: RequestManager?, myEmail: String?, private val interactionListener: LeaderboardRiderAdapterListener) : LeaderboardRiderBaseAdapter(DiffCallback()), KoinComponent {

    /**
     * When true, every rider picture is replaced by the demo profile image; rows read this only
     * while being bound, so set it before binding.
     */
    public var isDemoAccountMode: Boolean = false

    init {
        // Runs once per adapter and overwrites the shared reference hash; a null email stores an
        // empty string.
        LPRiderHelper.transientLeaderboardReferenceUhash = if (myEmail != null) ShaOne.hash(myEmail) else ""
    }

    class DiffCallback() : DiffUtil.ItemCallback<LeaderboardViewModel.Rider>() {

        override fun areItemsTheSame(oldItem: LeaderboardViewModel.Rider, newItem: LeaderboardViewModel.Rider): Boolean {
            // Riders are identified by emailHash, so two entries with the same hash count as the
            // same item when moves and changes are detected.
            return oldItem.emailHash == newItem.emailHash
        }

        override fun areContentsTheSame(oldItem: LeaderboardViewModel.Rider, newItem: LeaderboardViewModel.Rider): Boolean {
            // Always false, so DiffUtil treats every matched rider as changed and rebinds it on
            // each submitted list.
            return false
        }
    }

    /**
     * The returned view type is the layout resource id itself; rows named lap99Entry or
     * superLap99Entry are sentinel markers rather than real riders.
     */
    override fun getItemViewType(position: Int) : Int {
        return if (position == 0) {
            R.layout.include_lp_leaderboard_header
        } else {
            val rider = getItem(position)
            if (rider.name == "lap99Entry" || rider.name == "superLap99Entry") {
                R.layout.include_lp_leaderboard_rider_lap99
            } else {
                R.layout.include_lp_leaderboard_rider
            }
        }
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder<LeaderboardViewModel.Rider>, position: Int) {
        super.onBindViewHolder(holder, position)
        if (position == 0) {
            val headerItems = (holder.binding as IncludeLpLeaderboardHeaderBinding)
            // The current LiveData values are read once per bind, so the header only changes when
            // this row is bound again.
            headerItems.leaderboardTitle.text = viewModel.leaderboardTitleLD.value
            headerItems.filterButton.text = viewModel.filterByLD.value
            headerItems.filterButton.setOnClickListener {
                viewModel.requestFilterChange()
            }
        } else {
            val rider = getItem(position)
            // The listener is set on every bind and captures the rider at this position, replacing
            // whatever listener a recycled view held.
            holder.binding.root.setOnClickListener {
                it.animateViewClick()
                interactionListener.onRiderSelected(rider)
            }

            if (rider.name == "lap99Entry" || rider.name == "superLap99Entry") {
                val lap99Binding = holder.binding as IncludeLpLeaderboardRiderLap99Binding

                if (rider.name == "lap99Entry") {
                    lap99Binding.lap99Display.setImageDrawable(AppCompatResources.getDrawable(
                            LPSessionManager.appContext, R.drawable.lap_99))
                } else {
                    lap99Binding.lap99Display.setImageDrawable(AppCompatResources.getDrawable(
                            LPSessionManager.appContext, R.drawable.lap_99_super))
                }

                // Picture precedence: the blank icon, then the profile URL when present, then the
                // demo image in demo mode.
                var pic: Any = R.drawable.blank_profile_icon
                if (rider.profilePicUrl != null) {
                    pic = rider.profilePicUrl
                }

                if (isDemoAccountMode) {
                    pic = R.drawable.profile_demo_data
                }

                // Nothing is loaded when requestManager is null.
                requestManager?.load(pic)?.into(lap99Binding.leaderboardRiderProfileImage)

                // Linear scan of the cached athletes; the pro ring and thumbs-up flags come from
                // the athlete's activity metrics and are cleared when either is not found.
                val athlete = LPCache.athletes.firstOrNull {
                    it.pk == rider.emailHash
                }

                val matchingAthleteMetrics: AthleteActivityMetrics? = athlete?.let { LPCache.athleteActivityMap.get(it.pk) }
                lap99Binding.leaderboardRiderProfileImage.setHasProRing(matchingAthleteMetrics?.hasProStatusRing ?: false)
                lap99Binding.leaderboardRiderProfileImage.setHasThumbsUp(matchingAthleteMetrics?.hasProStatusThumb ?: false)

            } else {
                val regularRiderBinding = holder.binding as IncludeLpLeaderboardRiderBinding

                var pic: Any = R.drawable.blank_profile_icon
                if (rider.profilePicUrl != null) {
                    pic = rider.profilePicUrl
                }

                if (isDemoAccountMode) {
                    pic = R.drawable.profile_demo_data
                }

                requestManager?.load(pic)?.into(regularRiderBinding.leaderboardRiderProfileImage)

                val athlete = LPCache.athletes.firstOrNull {
                    it.pk == rider.emailHash
                }

                val matchingAthleteMetrics: AthleteActivityMetrics? = athlete?.let { LPCache.athleteActivityMap.get(it.pk) }
                regularRiderBinding.leaderboardRiderProfileImage.setHasProRing(matchingAthleteMetrics?.hasProStatusRing ?: false)
                regularRiderBinding.leaderboardRiderProfileImage.setHasThumbsUp(matchingAthleteMetrics?.hasProStatusThumb ?: false)
            }
        }
    }


    interface LeaderboardRiderAdapterListener {
        fun onRiderSelected(rider: LeaderboardViewModel.Rider)
    }
}
