/*
 * The service booklet screen of a garage bike (garage graph, ServiceBookletFragmentArgs.bikeId):
 * the overview lists the bike's service history as the garage loaded it (BikeActions.serviceHistory,
 * newest first: date, work, mileage, dealer) under its "Add service" button, which opens
 * ServiceBookletDetail with a new service record for that bike. Saving adds the entry to the bike's
 * booklet in the backend (AddServiceBookletEntryAction), which reloads the history; on success the
 * form closes to the overview. The form's dealer overlay lists the app's dealers, loaded here
 * (LoadDealersIfNotDoneAction).
 */
package com.veldanix.bikeapp.ui.fragment.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.veldanix.R
import com.veldanix.bikeapp.AppComponent
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.ServiceRecord
import com.veldanix.bikeapp.actions.AddServiceBookletEntryAction
import com.veldanix.bikeapp.actions.AddServiceRecordActions
import com.veldanix.bikeapp.actions.BikeActions
import com.veldanix.bikeapp.actions.LoadDealersIfNotDoneAction
import com.veldanix.bikeapp.state.EntryState
import com.veldanix.bikeapp.ui.compose.global.ActionButton
import com.veldanix.bikeapp.ui.compose.global.AppTheme
import com.veldanix.bikeapp.ui.compose.global.ToolbarWindow
import com.veldanix.bikeapp.ui.compose.servicebooklet.ServiceBookletDetail
import com.veldanix.bikeapp.util.DateUtils2
import com.veldanix.bikeapp.util.formatDateDotted
import com.veldanix.mob.GetServiceHistoryForBikeQuery
import com.veldanix.mob.type.OperationDurationUnit
import org.koin.android.ext.android.inject

/**
 * Looks up the bike and the injected actions once per view creation and composes either the
 * add-service form or the history overview, switching between them with a single saved flag.
 */
class ServiceBookletFragment : Fragment() {
    private val args: ServiceBookletFragmentArgs by navArgs()
    private val addEntryAction: AddServiceBookletEntryAction by inject()
    private val loadDealersAction: LoadDealersIfNotDoneAction by inject()
    private val bikeActions: BikeActions by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The dealer overlay of the form lists the app's dealers; they are loaded once, as the dealer list does.
        loadDealersAction.loadDealersIfNotDone(null)
        // A bike id missing from AppComponent's bike list still gives a form: a new Bike with only
        // its id set, so the form and addEntry read that blank bike's model.
        val bike = AppComponent.instance.bikes.firstOrNull { it.id == args.bikeId } ?: Bike().apply { id = args.bikeId }
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // rememberSaveable keeps the choice between form and overview across
                    // configuration changes and recreation; false, the start value, shows the
                    // overview.
                    var adding by rememberSaveable { mutableStateOf(false) }
                    if (adding) {
                        // One EntryState per opening of the form: remember holds it while the form
                        // stays composed, and leaving the form drops it, so the next "Add service"
                        // starts from a fresh ServiceRecord.
                        val state = remember { EntryState(ServiceRecord()) }
                        // Saving hands addEntry the bike id, the entry state and the record from
                        // the form, plus this bike's model articleId; onClose only flips the flag
                        // back, returning to the overview.
                        ServiceBookletDetail(
                            selectedBike = bike,
                            state = state,
                            dealersState = AppComponent.instance.dealers,
                            serviceActions = AddServiceRecordActions { bikeId, entryState, record ->
                                addEntryAction.addEntry(bikeId, bike.model.articleId, entryState, record)
                            },
                            isNew = true,
                            onClose = { adding = false }
                        )
                    } else {
                        // The history is read from bikeActions.serviceHistory under this bike's
                        // id; with no entry for it, orEmpty gives an empty list and only the add
                        // button shows.
                        ServiceBookletOverview(
                            entries = bikeActions.serviceHistory[args.bikeId].orEmpty(),
                            onAdd = { adding = true },
                            onClose = { this@ServiceBookletFragment.findNavController().navigateUp() }
                        )
                    }
                }
            }
        }
    }
}

/** The bike's service history, newest first, under the button that adds a service. */
@Composable
private fun ServiceBookletOverview(entries: List<GetServiceHistoryForBikeQuery.Data1>, onAdd: () -> Unit, onClose: () -> Unit) {
    // Its up arrow leaves the booklet through the onClose the fragment passes, which navigates up.
    ToolbarWindow(menuName = "ServiceBookletOverview", title = stringResource(R.string.garage_action_service_booklet), onUpClick = onClose) {
        ActionButton(text = stringResource(R.string.service_booklet_overview_btn_add_service), onClick = onAdd)
        // weight(1f) gives the list the space the button leaves, so a long history scrolls inside
        // the window.
        LazyColumn(modifier = Modifier.weight(1f)) {
            // Rows are keyed by the entry's _id so they keep their identity when the history
            // reloads; LazyColumn needs each key to be unique in the list.
            items(entries, key = { it._id() }) { entry ->
                val unit = when (entry.operationDurationUnit()) {
                    // Hours and miles get their own unit labels; any other unit value falls
                    // through to kilometers.
                    OperationDurationUnit.OPERATINGHOURS -> R.string.service_booklet_field_operation_duration_hrs
                    OperationDurationUnit.MILES -> R.string.service_booklet_field_operation_duration_miles
                    else -> R.string.service_booklet_field_operation_duration_kilometers
                }
                // Every row carries the same test tag, so UI tests find all rows as a group.
                Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 10.dp).testTag(serviceEntryTag)) {
                    // A date that parseDate cannot read yields null, so the caption is an empty
                    // string instead of failing.
                    Text(DateUtils2.parseDate(entry.date())?.formatDateDotted().orEmpty(), style = MaterialTheme.typography.caption)
                    Text(entry.action().orEmpty(), style = MaterialTheme.typography.body1)
                    // The duration is truncated with toLong, not rounded: 12500.9 with MILES shows
                    // "12500" followed by the miles label. A null duration drops the line.
                    entry.operationDuration()?.let { Text("${it.toLong()} ${stringResource(unit)}", style = MaterialTheme.typography.body2) }
                    // The dealer line shows only when the entry names one.
                    entry.dealer()?.let { Text(it, style = MaterialTheme.typography.body2) }
                }
            }
        }
    }
}

/**
 * Top level so that tests can refer to the same tag the rows use.
 */
const val serviceEntryTag = "ServiceBookletOverview_Entry"
