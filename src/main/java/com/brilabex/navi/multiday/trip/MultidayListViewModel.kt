/*
 * Backs the list of saved multi-day trips: it shows the stored trips with their formatted length,
 * and turns the list's actions into events (open a trip or a new one in the planner, the options
 * and rename dialogs, back) or deletes a trip through the repository.
 */
package com.brilabex.navi.multiday.trip

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brilabex.navi.managers.distance.DistanceFormatter
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import javax.inject.Inject

/**
 * State comes from the repository stream; every user action either becomes a one-shot event for
 * the fragment or, for delete, a repository call.
 */
class MultidayListViewModel @Inject constructor(
    private val multidayTripRepository: MultidayTripRepository,
    private val distanceFormatter: DistanceFormatter
) : ViewModel() {

    /**
     * Stays Loading until the repository's first emission.
     */
    private val _state = MutableStateFlow<MultiDayListState>(MultiDayListState.Loading)
    val state: Flow<MultiDayListState> = _state

    /**
     * Conflated: an event not yet received is replaced by a newer one, so several quick taps with
     * no collector leave only the last.
     */
    private val _event = Channel<MultiDayListEvent>(Channel.CONFLATED)
    val event: Flow<MultiDayListEvent> = _event.receiveAsFlow()

    /**
     * Holds delete subscriptions so they are disposed with the view model.
     */
    private val disposables = CompositeDisposable()

    init {
        // The Flowable is bridged through an Observable into a Flow collected in viewModelScope,
        // so observation ends when the view model is cleared; each emission replaces the whole
        // state.
        multidayTripRepository.observeMultidayTrips()
            .toObservable()
            .asFlow()
            .onEach { trips ->
                _state.value = if (trips.isEmpty()) {
                    MultiDayListState.Empty
                } else {
                    // Each trip is paired with its formatted length; for three stored trips the
                    // state is Content with three rows, for none it is Empty.
                    MultiDayListState.Content(trips.map { MultiDayTripUi(it, distanceFormatter.formatDistance(it.distance)) })
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Delete is the only action that does not send an event; the list updates when the repository
     * stream emits again.
     */
    fun onAction(action: MultiDayListAction) {
        when (action) {
            MultiDayListAction.NavigationItemClicked -> send(MultiDayListEvent.GoBack)
            // No trip is attached, so the fragment opens the planner with a null id.
            MultiDayListAction.AddClicked -> send(MultiDayListEvent.GoToMultiDayPlanner())
            is MultiDayListAction.ItemClicked -> send(MultiDayListEvent.GoToMultiDayPlanner(action.item))
            is MultiDayListAction.EditClicked -> send(MultiDayListEvent.ShowEditDialog(action.item))
            is MultiDayListAction.RenameClicked -> send(MultiDayListEvent.ShowRenameDialog(action.item))
            is MultiDayListAction.DeleteClicked -> disposables.add(multidayTripRepository.deleteMultidayTrip(action.item).subscribe())
        }
    }

    private fun send(event: MultiDayListEvent) {
        // Sending runs in a coroutine so onAction stays a plain function callable from click
        // listeners.
        viewModelScope.launch { _event.send(event) }
    }

    override fun onCleared() {
        // Disposes delete calls still running when the view model goes away.
        disposables.clear()
        super.onCleared()
    }
}
