/*
 * Runs the track planner screen: an off-road track drawn point by point. Points come from a GPX
 * request (its tracks, else its waypoints), from taps on the map (a tapped map object gives its
 * own position) and from search results delivered under code 8020. TrackPlannerModel draws the
 * track; its length feeds the bottom sheet content. "Drive" hands the track to the map data model
 * as an off-road route and reports 1 on driveAction (0 while there are fewer than two points);
 * "share" exports it as GPX; back closes the screen.
 */
package com.brilabex.navi.trackplanner.viewmodel

import com.brilabex.navi.utils.fragments.FragmentResult
import android.graphics.Point
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.brilabex.navi.gesture.MapGesture
import com.brilabex.navi.gesture.clicks
import com.brilabex.navi.managers.ActionResultManager
import com.brilabex.navi.managers.backpressed.BackPressedListener
import com.brilabex.navi.managers.persistence.PersistenceManager
import com.brilabex.navi.map.MapDataModel
import com.brilabex.navi.maprequestor.MapRequestor
import com.brilabex.navi.poidatainfo.PoiDataInfo
import com.brilabex.navi.routescreen.data.RoutePlannerItem
import com.brilabex.navi.routescreen.model.RoutePlannerBottomSheetModel
import com.brilabex.navi.trackplanner.TrackPlannerRequest
import com.brilabex.navi.trackplanner.ViewObjectHolderTrackTransformer
import com.brilabex.navi.trackplanner.data.TrackInfoData
import com.brilabex.navi.trackplanner.model.TrackPlannerModel
import com.brilabex.navi.utils.extensions.toWaypointPayload
import com.brilabex.navi.utils.gpx.Gpx
import com.brilabex.navi.utils.gpx.Track
import com.brilabex.navi.utils.livedata.SignalingLiveData
import com.brilabex.navi.utils.livedata.ValuelessSignalingLiveData
import com.brilabex.navi.utils.rx.plusAssign
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel
import com.brilabex.navi.waypoint.WaypointPayload
import com.brilabex.sdk.position.GeoCoordinates
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

class TrackPlannerFragmentViewModel @AssistedInject constructor(
    @Assisted request: TrackPlannerRequest?,
    @Assisted private val bottomSheetViewModel: BrilabexBottomSheetViewModel,
    @Assisted private val bottomSheetModel: RoutePlannerBottomSheetModel,
    @Assisted private val bottomSheetContentViewModel: TrackPlannerBottomSheetContentViewModel,
    private val trackPlannerModel: TrackPlannerModel,
    private val mapDataModel: MapDataModel,
    private val mapGesture: MapGesture,
    private val mapRequestor: MapRequestor,
    private val viewObjectHolderTrackTransformer: ViewObjectHolderTrackTransformer,
    private val persistenceManager: PersistenceManager,
    private val actionResultManager: ActionResultManager
) : ViewModel(), DefaultLifecycleObserver, BackPressedListener {

    private val compositeDisposable = CompositeDisposable()
    private val foregroundDisposables = CompositeDisposable()

    private val driveActionSignal = SignalingLiveData<Int>()
    val driveAction: LiveData<Int> = driveActionSignal

    private val closeTrackPlannerScreenSignal = ValuelessSignalingLiveData()
    val closeTrackPlannerScreen: LiveData<Void> = closeTrackPlannerScreenSignal

    private val addPointSignal = SignalingLiveData<SearchTrackPoint>()
    val addPoint: LiveData<SearchTrackPoint> = addPointSignal

    private val shareRouteSignal = SignalingLiveData<Gpx>()
    val shareRoute: LiveData<Gpx> = shareRouteSignal

    var viewData: TrackPlannerViewData? = null
        private set

    init {
        request?.gpx?.let { gpx ->
            val points = gpx.tracks.flatMap { it.trackPoints }.ifEmpty { gpx.waypoints }
            trackPlannerModel.setItems(points.map { RoutePlannerItem(it, WaypointPayload(), false) })
        }
        compositeDisposable += trackPlannerModel.observeTrack()
            .subscribe { length -> bottomSheetContentViewModel.trackData = TrackInfoData(length.toInt()) }
        // A place picked in search (opened by addPoint, in the search's FragmentResult) comes back as the track's next
        // point.
        compositeDisposable += actionResultManager.getResultObservableFor<Any>(8020)
            .map { (it as? FragmentResult<*>)?.data ?: it }
            .filter { it is PoiDataInfo }
            .map { (it as PoiDataInfo).poiData }
            .subscribe { poiData -> addPoint(poiData.coordinates, poiData.toWaypointPayload()) }
    }

    private fun addPoint(position: GeoCoordinates, payload: WaypointPayload = WaypointPayload()) {
        trackPlannerModel.addOrUpdate(RoutePlannerItem(position, payload, false))
    }

    override fun onResume(owner: LifecycleOwner) {
        // A tap on a map object adds that object's position, a tap elsewhere the tapped spot.
        foregroundDisposables += mapGesture.clicks()
            .filter { !it.isTwoFingerClick }
            .concatMapSingle { click ->
                mapRequestor.requestObjectsAtPoint(click.event.x, click.event.y)
                    .toObservable()
                    .compose(viewObjectHolderTrackTransformer)
                    .firstOrError()
                    .flatMap { holder ->
                        holder.viewObject?.position?.let { Single.just(it) }
                            ?: mapRequestor.geoCoordinatesFromScreenPoints(
                                listOf(Point(click.event.x.toInt(), click.event.y.toInt()))
                            ).map { it.first() }
                    }
            }
            .subscribe { addPoint(it) }
    }

    override fun onPause(owner: LifecycleOwner) {
        foregroundDisposables.clear()
    }

    fun setViewData(viewData: TrackPlannerViewData) {
        this.viewData = viewData
    }

    // Search starts from the track's last point, or from the last known position.
    fun onAddPointClick() {
        val from = trackPlannerModel.items.lastOrNull()?.position ?: persistenceManager.lastKnownPosition
        addPointSignal.value = SearchTrackPoint(from, null)
    }

    fun onDriveClick() {
        val track = trackPlannerModel.getTrack()
        driveActionSignal.value = if (track.size > 1) {
            mapDataModel.addOffroadRoute(track)
            1
        } else 0
    }

    fun onShareClick() {
        shareRouteSignal.value = Gpx(listOf(), listOf(), listOf(Track(trackPlannerModel.getTrack(), null)))
    }

    override fun onBackPressed(): Boolean {
        closeTrackPlannerScreenSignal.call()
        return true
    }

    override fun onCleared() {
        compositeDisposable.dispose()
        foregroundDisposables.dispose()
        trackPlannerModel.clear()
        trackPlannerModel.deleteAll()
        bottomSheetContentViewModel.destroy()
    }

    @AssistedFactory
    interface Factory {
        fun create(
            request: TrackPlannerRequest?,
            bottomSheetViewModel: BrilabexBottomSheetViewModel,
            bottomSheetModel: RoutePlannerBottomSheetModel,
            bottomSheetContentViewModel: TrackPlannerBottomSheetContentViewModel
        ): TrackPlannerFragmentViewModel
    }
}
