/*
 * Backs the track planner bottom sheet through data binding. It owns a route planner content
 * adapter, records whether the list can still scroll up, and exposes the track length as formatted
 * text. The adapter starts with TrackPlanner(false). Each repository emission after the first
 * replaces that with TrackPlanner(true). Setting trackData refreshes every bound property, so
 * trackDistance is read again. The owner must call destroy to release the adapter.
 */
package com.brilabex.navi.trackplanner.viewmodel

import androidx.databinding.Bindable
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.brilabex.navi.BR
import com.brilabex.navi.bindableviewmodel.BindableViewModel
import com.brilabex.navi.feature.FeaturesManager
import com.brilabex.navi.managers.datetime.DateTimeFormatter
import com.brilabex.navi.managers.distance.DistanceFormatter
import com.brilabex.navi.poidetail.PoiResultManager
import com.brilabex.navi.routescreen.adapter.RoutePlannerBottomSheetContentAdapter
import com.brilabex.navi.routescreen.data.RouteInfoData
import com.brilabex.navi.routescreen.model.RoutePlannerBottomSheetContentModel
import com.brilabex.navi.routetrack.RouteTrackRepository
import com.brilabex.navi.share.RouteSharingManager
import com.brilabex.navi.trackplanner.data.TrackInfoData
import com.brilabex.navi.utils.CountryNameFormatter
import com.brilabex.navi.utils.canScrollUp
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.rx2.asFlow

class TrackPlannerBottomSheetContentViewModel @AssistedInject constructor(
    @Assisted contentModel: RoutePlannerBottomSheetContentModel,
    private val distanceFormatter: DistanceFormatter,
    private val durationFormatter: DateTimeFormatter,
    routeTrackRepository: RouteTrackRepository,
    poiResultManager: PoiResultManager,
    routeSharingManager: RouteSharingManager,
    gson: Gson,
    featuresManager: FeaturesManager,
    countryNameFormatter: CountryNameFormatter
) : BindableViewModel() {

    /**
     * This is true while the list is not at its top, because canScrollUp reports that it can still
     * scroll upward. The setter notifies only when the value actually changes, so repeated scroll
     * events with the same result cause no rebinding.
     */
    @get:Bindable
    var isContentScrolled: Boolean = false
        private set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.contentScrolled)
            }
        }

    var trackData: TrackInfoData? = null
        set(value) {
            field = value
            // This calls notifyChange instead of notifying one property, because trackDistance is
            // derived from this value and has to refresh too.
            notifyChange()
        }

    private val itemAdapter = RoutePlannerBottomSheetContentAdapter(
        RouteInfoData.TrackPlanner(false),
        contentModel,
        distanceFormatter, durationFormatter,
        poiResultManager,
        routeSharingManager,
        gson,
        featuresManager,
        countryNameFormatter
    )

    val contentScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // This runs on every scroll event, and the private setter drops values that have not
            // changed.
            isContentScrolled = recyclerView.canScrollUp()
        }
    }

    init {
        // The first emission is skipped, so the adapter keeps TrackPlanner(false) until the
        // repository emits again. Collection is tied to viewModelScope and ends when the view
        // model is cleared.
        routeTrackRepository
            .observeAll()
            .skip(1)
            .asFlow()
            .onEach {
                itemAdapter.data = RouteInfoData.TrackPlanner(true)
            }
            .launchIn(viewModelScope)
    }

    fun getItemAdapter() = itemAdapter

    /**
     * Nothing here calls this automatically, so the owner must call it to destroy the adapter.
     */
    fun destroy() {
        itemAdapter.destroy()
    }

    @AssistedFactory
    interface Factory {
        fun create(contentModel: RoutePlannerBottomSheetContentModel): TrackPlannerBottomSheetContentViewModel
    }

    val trackDistance: CharSequence
        /**
         * This returns an empty string while trackData is null. Otherwise it returns the track
         * length formatted by distanceFormatter.
         */
        @Bindable get() = trackData?.let { distanceFormatter.formatDistance(it.length) }
            ?: ""

}
