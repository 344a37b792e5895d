/*
 * Provides the navigation actions that leave the add-data screen. Each factory returns directions
 * that carry only an action ID and no arguments. A caller passes the result to a NavController,
 * and the ID must exist in the module's navigation graph from the current destination, or
 * navigation fails at run time.
 */
package com.zenribex.litpromx.modules.sync.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenribex.litpromx.modules.sync.R

class AddDataFragmentDirections private constructor() {
  companion object {
    public fun actionAddDataFragmentToPairDeviceFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_addDataFragment_to_pairDeviceFragment)

    public fun actionAddDataFragmentToPairSuccessFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_addDataFragment_to_pairSuccessFragment)

    public fun actionAddDataFragmentToBKDiagnosticsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_addDataFragment_to_BKDiagnosticsFragment)

    public fun actionAddDataFragmentToMobileTrackingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_addDataFragment_to_mobileTrackingFragment)

    public fun actionAddDataFragmentToPastSyncsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_addDataFragment_to_pastSyncsFragment)
  }
}
