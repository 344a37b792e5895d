/*
 * Actions of the mainFragment destination in the main graph.
 */
package com.veldanix.bikeapp.ui.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.veldanix.NavigationGraphMainDirections
import com.veldanix.R

/**
 * The private constructor allows no instances. Only the companion's functions build directions.
 */
class MainFragmentDirections private constructor() {
  companion object {
    public fun actionMainFragmentToStartDestinations(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_startDestinations)

    /**
     * Delegates to the main graph's global action, so it yields the same directions as
     * NavigationGraphMainDirections.
     */
    public fun actionGlobalNoInternetDialog(): NavDirections =
        NavigationGraphMainDirections.actionGlobalNoInternetDialog()
  }
}
