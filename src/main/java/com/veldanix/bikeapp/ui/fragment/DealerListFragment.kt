/*
 * The dealer list (settings graph: from the customer service form when the rider has no preferred
 * dealer; profile graph: the profile's preferred dealer row). Hosts DealerSelection over the app's
 * dealer list, which LoadDealersIfNotDoneAction loads, and loads again near the phone's position once
 * DealerSelection has read it; the dealer the rider selects becomes the rider's preferred dealer
 * (StorePreferredDealerAction) and the screen goes back to its caller.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.veldanix.bikeapp.AppComponent
import com.veldanix.bikeapp.actions.DealerSearchAction
import com.veldanix.bikeapp.actions.LoadDealersIfNotDoneAction
import com.veldanix.bikeapp.actions.StorePreferredDealerAction
import com.veldanix.bikeapp.ui.compose.dealer.DealerSelection
import com.veldanix.bikeapp.ui.compose.global.AppTheme
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class DealerListFragment : Fragment() {
    private val loadDealersAction: LoadDealersIfNotDoneAction by inject()
    private val storePreferredDealerAction: StorePreferredDealerAction by inject()
    private var dealersLoad: Job? = null

    /** The phone's position, once read: after the load before it, the list is loaded again near it. */
    private val searchAction = DealerSearchAction { location ->
        if (location != null) lifecycleScope.launch {
            dealersLoad?.join()
            AppComponent.instance.dealers.loadState.reset()
            dealersLoad = loadDealersAction.loadDealersIfNotDone(location)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dealersLoad = loadDealersAction.loadDealersIfNotDone(searchAction.location)
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    Surface(color = MaterialTheme.colors.background) {
                        DealerSelection(
                            selectable = true,
                            dealers = AppComponent.instance.dealers,
                            onDealerSelected = { dealer ->
                                storePreferredDealerAction.store(dealer)
                                findNavController().navigateUp()
                            },
                            onDismiss = { findNavController().navigateUp() },
                            dealer = AppComponent.instance.preferredDealer,
                            unit = AppComponent.instance.settings.distanceUnit,
                            searchAction = searchAction
                        )
                    }
                }
            }
        }
    }
}
