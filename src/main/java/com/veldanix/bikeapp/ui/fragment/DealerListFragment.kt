/*
 * The dealer list (settings graph: from the customer service form when the rider has no preferred
 * dealer; profile graph: the profile's preferred dealer row). Hosts DealerSelection over the app's
 * dealer list, which LoadDealersIfNotDoneAction loads once; the dealer the rider selects becomes
 * the rider's preferred dealer (StorePreferredDealerAction) and the screen goes back to its caller.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.veldanix.bikeapp.AppComponent
import com.veldanix.bikeapp.actions.DealerSearchAction
import com.veldanix.bikeapp.actions.LoadDealersIfNotDoneAction
import com.veldanix.bikeapp.actions.StorePreferredDealerAction
import com.veldanix.bikeapp.ui.compose.dealer.DealerSelection
import com.veldanix.bikeapp.ui.compose.global.AppTheme
import org.koin.android.ext.android.inject

class DealerListFragment : Fragment() {
    private val loadDealersAction: LoadDealersIfNotDoneAction by inject()
    private val storePreferredDealerAction: StorePreferredDealerAction by inject()
    private val searchAction = DealerSearchAction()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        loadDealersAction.loadDealersIfNotDone(searchAction.location)
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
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
