/*
 * Builds the argument-free navigation directions from bike-kit pairing to the pair-success screen;
 * the private constructor leaves only the companion factory.
 */
package com.zenribex.litpromx.modules.sync.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenribex.litpromx.modules.sync.R

class BKPairingFragmentDirections private constructor() {
  companion object {
    fun actionBKPairingFragmentToPairSuccessFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_BKPairingFragment_to_pairSuccessFragment)
  }
}
