/*
 * Hosts the Compose bike list in a fragment. onCreateView returns a ComposeView whose content
 * wraps BikeListMain in AppTheme and feeds it four action objects from the fragment's Koin scope.
 * There are two ways out. Adding a bike first runs leaveComposeView on this fragment and the view,
 * then pops the back stack. The back callback only navigates up.
 */
package com.veldanix.bikeapp.ui.fragment.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.veldanix.bikeapp.actions.AddBikeActions
import com.veldanix.bikeapp.actions.BikeListActions
import com.veldanix.bikeapp.actions.BikeSearchActions
import com.veldanix.bikeapp.actions.FilterPanelActions
import com.veldanix.bikeapp.ui.compose.global.AppTheme
import com.veldanix.bikeapp.ui.compose.garage.BikeListMain
import helpers.leaveComposeView
import org.koin.android.ext.android.getKoinScope

class NewBikeListFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    BikeListMain(
                        filterPanelActions = getKoinScope().get<FilterPanelActions>(),
                        bikeSearchActions = getKoinScope().get<BikeSearchActions>(),
                        bikeListActions = getKoinScope().get<BikeListActions>(),
                        addBikeActions = getKoinScope().get<AddBikeActions>(),
                        backToGarage = { setupComposeAndNavigateBack(findNavController(), this) },
                        onBack = { findNavController().navigateUp() },
                    )
                }
            }
        }
    }

    private fun setupComposeAndNavigateBack(navController: NavController, composeView: ComposeView) {
        // Runs before the pop, while this fragment is still the current destination.
        leaveComposeView(this, composeView)
        navController.popBackStack()
    }
}
