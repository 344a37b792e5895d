/*
 * The service booklet screen of a garage bike (garage graph, ServiceBookletFragmentArgs.bikeId):
 * hosts ServiceBookletDetail with a new service record for that bike. Saving adds the entry to
 * the bike's booklet in the backend (AddServiceBookletEntryAction); on success the screen closes.
 * The form's dealer overlay lists the app's dealers, loaded here (LoadDealersIfNotDoneAction).
 */
package com.veldanix.bikeapp.ui.fragment.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.veldanix.bikeapp.AppComponent
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.ServiceRecord
import com.veldanix.bikeapp.actions.AddServiceBookletEntryAction
import com.veldanix.bikeapp.actions.AddServiceRecordActions
import com.veldanix.bikeapp.actions.LoadDealersIfNotDoneAction
import com.veldanix.bikeapp.state.EntryState
import com.veldanix.bikeapp.ui.compose.global.AppTheme
import com.veldanix.bikeapp.ui.compose.servicebooklet.ServiceBookletDetail
import org.koin.android.ext.android.inject

class ServiceBookletFragment : Fragment() {
    private val args: ServiceBookletFragmentArgs by navArgs()
    private val addEntryAction: AddServiceBookletEntryAction by inject()
    private val loadDealersAction: LoadDealersIfNotDoneAction by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The dealer overlay of the form lists the app's dealers; they are loaded once, as the dealer list does.
        loadDealersAction.loadDealersIfNotDone(null)
        val bike = AppComponent.instance.bikes.firstOrNull { it.id == args.bikeId } ?: Bike().apply { id = args.bikeId }
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    val state = remember { EntryState(ServiceRecord()) }
                    ServiceBookletDetail(
                        selectedBike = bike,
                        state = state,
                        dealersState = AppComponent.instance.dealers,
                        serviceActions = AddServiceRecordActions { bikeId, entryState, record ->
                            addEntryAction.addEntry(bikeId, bike.model.articleId, entryState, record)
                        },
                        isNew = true,
                        onClose = { this@ServiceBookletFragment.findNavController().navigateUp() }
                    )
                }
            }
        }
    }
}
