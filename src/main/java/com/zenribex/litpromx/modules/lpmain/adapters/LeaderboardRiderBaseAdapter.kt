/*
 * Common base of the KTM and LP leaderboard rider lists: a data-binding list of riders, the
 * first entry of which each subclass shows as the board's header.
 */
package com.zenribex.litpromx.modules.lpmain.adapters

import androidx.recyclerview.widget.DiffUtil
import com.zenribex.litpromx.modules.lpmain.viewmodels.LeaderboardViewModel

abstract class LeaderboardRiderBaseAdapter(diffCallback: DiffUtil.ItemCallback<LeaderboardViewModel.Rider>) :
    DataBindingAdapter<LeaderboardViewModel.Rider>(diffCallback)
