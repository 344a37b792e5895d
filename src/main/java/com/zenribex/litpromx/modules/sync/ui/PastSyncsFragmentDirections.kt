/*
 * Supplies the navigation actions from the past-syncs screen to the two track-review screens, each
 * action carrying only its id with no arguments.
 */
package com.zenribex.litpromx.modules.sync.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenribex.litpromx.modules.sync.R

/**
 * The private constructor leaves the companion's factory functions as the only way to use this
 * class.
 */
class PastSyncsFragmentDirections private constructor() {
  companion object {
    fun actionPastSyncsFragmentToKTMTrackConfigSetupReviewFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.actionPastSyncsFragmentToKTMTrackConfigSetupReviewFragment)

    fun actionPastSyncsFragmentToLPTrackConfigSetupReviewFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.actionPastSyncsFragmentToLPTrackConfigSetupReviewFragment)
  }
}
