/*
 * Builds the argument-free navigation action to lap detail; the private constructor leaves only
 * the companion factory.
 */
package com.zenribex.litpromx.modules.ktmanalytics.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenribex.litpromx.modules.ktmanalytics.R

class KTMDetailSessionFragmentDirections private constructor() {
  companion object {
    fun actionLapDetailFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.actionLapDetailFragment)
  }
}
