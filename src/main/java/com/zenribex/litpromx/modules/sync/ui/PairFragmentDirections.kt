/*
 * Exposes the action to the pair success screen as an argument-free NavDirections, through a
 * companion since the class cannot be instantiated.
 */
package com.zenribex.litpromx.modules.sync.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenribex.litpromx.modules.sync.R

public class PairFragmentDirections private constructor() {
  public companion object {
    public fun actionPairDeviceFragmentToPairSuccessFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_pairDeviceFragment_to_pairSuccessFragment)
  }
}
