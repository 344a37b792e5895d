/*
 * Wraps the success screen's two outgoing navigation actions as argument-free NavDirections for
 * the add data and mobile tracking destinations.
 */
package com.zenribex.litpromx.modules.sync.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenribex.litpromx.modules.sync.R

public class PairSuccessFragmentDirections private constructor() {
  public companion object {
    public fun actionPairSuccessFragmentToAddDataFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_pairSuccessFragment_to_addDataFragment)

    /**
     * No arguments are attached here; PairSuccessFragment passes its device bundle with the raw
     * action id instead.
     */
    public fun actionPairSuccessFragmentToMobileTrackingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_pairSuccessFragment_to_mobileTrackingFragment)
  }
}
