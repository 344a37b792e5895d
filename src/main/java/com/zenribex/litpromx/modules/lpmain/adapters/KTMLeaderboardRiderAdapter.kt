/*
 * Binds the KTM leaderboard list. Position 0 is always a header showing the view model's title and
 * filter text. Every later position is a rider row that uses the lap-99 layout or the plain
 * layout, chosen by the rider's name. Pictures load through Glide, and the row whose emailHash
 * matches the hash stored at construction shows the signed-in user's bitmap.
 */
package com.zenribex.litpromx.modules.lpmain.adapters

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.RequestManager
import com.zenribex.litpromx.modules.lpmain.R
import com.zenribex.litpromx.modules.lpmain.databinding.IncludeKtmLeaderboardHeaderBinding
import com.zenribex.litpromx.modules.lpmain.databinding.IncludeKtmLeaderboardRiderBinding
import com.zenribex.litpromx.modules.lpmain.databinding.IncludeKtmLeaderboardRiderLap99Binding
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
import com.zenribex.litpromx.modules.lpmain.util.ShaOne
import com.zenribex.litpromx.modules.lpmain.util.animateViewClick
import com.zenribex.litpromx.modules.lpmain.viewmodels.LeaderboardViewModel
import com.zenribex.litpromx.modules.lpmain.viewmodels.LeaderboardViewModel.Rider

class KTMLeaderboardRiderAdapter(private val viewModel: LeaderboardViewModel, private val requestManager: RequestManager?, myEmail: String?, private val interactionListener: LeaderboardRiderAdapterListener) : LeaderboardRiderBaseAdapter(DiffCallback()) {
    /**
     * When true, every row shows the demo profile image. Setting it does not rebind rows already
     * on screen.
     */
    private var demoAccountMode = false

    interface LeaderboardRiderAdapterListener {
        fun onRiderSelected(rider: Rider)
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder<Rider>, position: Int) {
            super.onBindViewHolder(holder, position)


            // The header reads the LiveData values at bind time, and the list's first element is
            // never drawn as a rider.
            if (position == 0) {
                (holder.binding as IncludeKtmLeaderboardHeaderBinding).leaderboardTitle.text = viewModel.leaderboardTitleLD.getValue()
                (holder.binding as IncludeKtmLeaderboardHeaderBinding).filterButton.text = viewModel.filterByLD.getValue()
                (holder.binding as IncludeKtmLeaderboardHeaderBinding).filterButton.setOnClickListener { viewModel.requestFilterChange() }
                return
            }

            val rider = getItem(position)
            holder.binding.root.setOnClickListener {
                it.animateViewClick()
                interactionListener.onRiderSelected(rider)
            }

            var profileImageData: Any?

            if (rider.name == "lap99Entry" || rider.name == "superLap99Entry") {
                // This statement-level cast smart-casts holder.binding for the lines below. It
                // holds because getItemViewType picks this layout by the same name test.
                holder.binding as IncludeKtmLeaderboardRiderLap99Binding
                if (rider.name == "lap99Entry") {
                    holder.binding.lap99Display.setImageDrawable(AppCompatResources.getDrawable(LPSessionManager.appContext, R.drawable.lap_99))
                } else {
                    holder.binding.lap99Display.setImageDrawable(AppCompatResources.getDrawable(LPSessionManager.appContext, R.drawable.lap_99_super))
                }
                profileImageData = if (rider.emailHash.equals(KTMRiderHelper.transientLeaderboardReferenceUhash)) {
                    LPSessionManager.ktmAuthUserProfileBitmap
                } else {
                    rider.profilePicUrl
                }

                // Order matters: the blank icon fills in a missing picture, and demo mode then
                // replaces whatever was chosen.
                if (profileImageData == null) profileImageData = R.drawable.blank_profile_icon

                if (demoAccountMode) profileImageData = KTMThemeHelper.profileDemoData

                // While the image loads, the blank icon is shown.
                requestManager?.let { profileImageData?.let { imageData ->
                    it.load(imageData)
                        ?.placeholder(R.drawable.blank_profile_icon)
                        ?.into(holder.binding.leaderboardRiderProfileImage)
                } }

            } else {

                holder.binding as IncludeKtmLeaderboardRiderBinding
                profileImageData = if (rider.emailHash.equals(KTMRiderHelper.transientLeaderboardReferenceUhash)) {
                    LPSessionManager.ktmAuthUserProfileBitmap
                } else {
                    rider.profilePicUrl
                }

                if (profileImageData == null) profileImageData = R.drawable.blank_profile_icon

                if (demoAccountMode) profileImageData = KTMThemeHelper.profileDemoData

                    requestManager?.let { profileImageData?.let { imageData ->
                        it.load(imageData)
                            ?.placeholder(R.drawable.blank_profile_icon)
                            ?.into(holder.binding.leaderboardRiderProfileImage)
                    } }

            }
        }

    override fun getItemViewType(position: Int): Int {
        // The returned layout ID is the view type that DataBindingAdapter inflates, so it must
        // match the binding cast in onBindViewHolder.
        if (position == 0) return R.layout.include_ktm_leaderboard_header

        val rider = getItem(position)
        return if (rider.name == "lap99Entry" || rider.name == "superLap99Entry") {
            R.layout.include_ktm_leaderboard_rider_lap99
        } else {
            R.layout.include_ktm_leaderboard_rider
        }
    }

    fun isDemoAccountMode(): Boolean = demoAccountMode

    fun setDemoAccountMode(enable: Boolean) {
        demoAccountMode = enable
    }

    class DiffCallback : DiffUtil.ItemCallback<Rider>() {
        override fun areItemsTheSame(oldItem: Rider, newItem: Rider): Boolean {
            return oldItem.emailHash.equals(newItem.emailHash)
        }

        override fun areContentsTheSame(oldItem: Rider, newItem: Rider): Boolean {
            // Always false, so each rider matched by emailHash is rebound whenever a new list is
            // submitted.
            return false
        }
    }

    init {
        // The hash is stored on KTMRiderHelper rather than on this adapter, so creating another
        // adapter replaces the value that every row compares against. A null email stores an empty
        // string.
        KTMRiderHelper.transientLeaderboardReferenceUhash = if (myEmail != null) { ShaOne.hash(myEmail) } else ""
    }
}
