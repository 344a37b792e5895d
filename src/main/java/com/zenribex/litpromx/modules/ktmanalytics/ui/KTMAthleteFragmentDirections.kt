/*
 * Builds the argument-free navigation action from the athlete screen to the leaderboard screen;
 * the private constructor leaves only the companion factory.
 */
package com.zenribex.litpromx.modules.ktmanalytics.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenribex.litpromx.modules.ktmanalytics.R

class KTMAthleteFragmentDirections private constructor() {
  companion object {
    fun actionAthleteFragmentToLeaderboardFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.actionAthleteFragmentToLeaderboardFragment)
  }
}
