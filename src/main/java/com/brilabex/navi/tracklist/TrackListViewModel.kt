/*
 * Shows the list of recorded route tracks and turns user actions into one-shot screen events. On
 * construction it subscribes to the repository stream of all tracks and maps each emission to a
 * Loading, Empty or Content state, with a formatted length for each track. The screen passes
 * Action values to onAction, which either sends an Event through a conflated channel or calls
 * repository operations. The RxJava subscriptions from those calls are held until onCleared. The
 * event flow comes from receiveAsFlow, so a new view can collect it again.
 */
package com.brilabex.navi.tracklist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brilabex.navi.managers.distance.DistanceFormatter
import com.brilabex.navi.routetrack.RecordingState
import com.brilabex.navi.routetrack.RouteTrack
import com.brilabex.navi.routetrack.RouteTrackRepository
import com.brilabex.navi.utils.rx.plusAssign
import com.brilabex.sdk.position.GeoCoordinates

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

class TrackListViewModel @Inject constructor(
    private val routeTrackRepository: RouteTrackRepository,
    private val distanceFormatter: DistanceFormatter
) : ViewModel() {

    /**
     * Stays Loading until the repository stream emits its first list.
     */
    private val _state = MutableStateFlow<State>(State.Loading)
    val state: Flow<State> = _state

    /**
     * Conflated, so while nobody collects, only the newest unread event is kept and older ones are
     * dropped.
     */
    private val _event = Channel<Event>(Channel.CONFLATED)
    val event: Flow<Event> = _event.receiveAsFlow()

    private val disposables = CompositeDisposable()

    init {
        // The collection runs in viewModelScope, so it stops when the ViewModel is cleared; every
        // later list emission rebuilds the whole state.
        routeTrackRepository.observeAll()
            .asFlow()
            .onEach { list ->
                if (list.isEmpty()) {
                    _state.value = State.Empty
                } else {
                    _state.value = State.Content(list.map { createRouteTrackItem(it) })
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Pairs each track with its formatted total length; an empty coordinate list gives 0.0.
     */
    private fun createRouteTrackItem(routeTrack: RouteTrack): RouteTrackUi {
        // Sum of the distances between consecutive coordinates of the track
        val totalDistance = routeTrack.coordinates.firstOrNull()?.let { firstCoordinate ->
            routeTrack.coordinates.fold(0.0 to firstCoordinate) { accumulated, next ->
                (accumulated.first + next.distanceTo(accumulated.second)) to next
            }.first
        } ?: 0.0
        // toInt truncates toward zero, so 1234.9 is formatted as 1234.
        return RouteTrackUi(distanceFormatter.formatDistance(totalDistance.toInt()), routeTrack)
    }

    private fun onItemClicked(item: RouteTrack) {
        // If a recording is active, the user is asked about it through a dialog carrying that
        // recording's id; otherwise the tapped track's coordinates are returned at once.
        disposables += routeTrackRepository.isRecording().subscribe { recordingState ->
            if (recordingState is RecordingState.Recording) {
                viewModelScope.launch {
                    _event.send(Event.ShowOpenTrackDialog(recordingState.recordedId, item))
                }
            } else {
                viewModelScope.launch {
                    _event.send(Event.GoBackWithResult(item.coordinates))
                }
            }
        }
    }

    /**
     * The result event is sent only after stopRecording calls back, so the recording is stopped
     * under the given name before the screen leaves.
     */
    private fun onSaveAndOpenClicked(name: String, recordedId: Long, openedItem: RouteTrack) {
        disposables += routeTrackRepository.stopRecording(recordedId, name).subscribe {
            viewModelScope.launch {
                _event.send(Event.GoBackWithResult(openedItem.coordinates))
            }
        }
    }

    fun onAction(action: Action) {
        when (action) {
            Action.AddClicked -> {
                // An empty coordinate list is the result for adding a new track.
                viewModelScope.launch { _event.send(Event.GoBackWithResult(emptyList())) }
            }
            is Action.EditClicked -> {
                viewModelScope.launch {
                    _event.send(Event.ShowEditDialog(action.item))
                }
            }
            is Action.DeleteClicked -> {
                // No state is set here; the list can change only through the observeAll stream.
                routeTrackRepository.deleteRouteTrack(action.item.id).subscribe()
            }
            is Action.RenameClicked -> {
                viewModelScope.launch {
                    _event.send(Event.ShowRenameDialog(action.item))
                }
            }
            is Action.ItemClicked -> onItemClicked(action.item)
            // Leaves without any result, unlike GoBackWithResult.
            Action.NavigationItemClicked -> viewModelScope.launch { _event.send(Event.GoBack) }
            is Action.SaveAndOpenClicked ->
                onSaveAndOpenClicked(action.name, action.recordedId, action.openedItem)
            is Action.ContinueTrackingClicked -> { /* do nothing */
            }
        }
    }

    override fun onCleared() {
        // Clearing disposes any pending repository subscriptions; viewModelScope coroutines are
        // cancelled by the ViewModel itself.
        disposables.clear()
        super.onCleared()
    }

    sealed class State {
        data class Content(val items: List<RouteTrackUi>) : State()
        object Loading : State()
        object Empty : State()
    }

    sealed class Action {
        object AddClicked : Action()
        data class EditClicked(val item: RouteTrack) : Action()
        data class DeleteClicked(val item: RouteTrack) : Action()
        data class RenameClicked(val item: RouteTrack) : Action()
        data class ItemClicked(val item: RouteTrack) : Action()
        data class SaveAndOpenClicked(val name: String, val recordedId: Long, val openedItem: RouteTrack) : Action()
        object ContinueTrackingClicked : Action()
        object NavigationItemClicked : Action()
    }

    /**
     * One-shot commands for the screen, delivered once through the event channel.
     */
    sealed class Event {
        data class ShowEditDialog(val item: RouteTrack) : Event()
        data class ShowRenameDialog(val item: RouteTrack) : Event()
        data class ShowOpenTrackDialog(val recordedId: Long, val item: RouteTrack) : Event()
        data class GoBackWithResult(val coordinates: List<GeoCoordinates>) : Event()
        object GoBack : Event()
    }
}
