/*
 * Runs a mode that highlights places along the route. It keeps the latest route-place list, and
 * when a place is selected it shows a big pin for it and small circle markers for every route
 * place of the same category. It then fits the camera to a box around the current position and the
 * nearer same-category places. Passing real data to setPoiOnRouteData enters or switches the mode
 * and starts click handling that feeds tapped places back into it; PoiData.EMPTY leaves the mode.
 * onPause and onResume hide and restore markers and subscriptions while the mode is active.
 */
package com.brilabex.navi.navigation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.brilabex.navi.gesture.MapGesture
import com.brilabex.navi.gesture.consumeClicks
import com.brilabex.navi.managers.camera.CameraManager
import com.brilabex.navi.managers.resources.ResourcesManager
import com.brilabex.navi.map.MapDataModel
import com.brilabex.navi.maprequestor.MapRequestor
import com.brilabex.navi.poidatainfo.PoiDataInfo
import com.brilabex.navi.poidetail.PoiData
import com.brilabex.navi.poidetail.PoiDataHolder
import com.brilabex.navi.poidetail.PoiResultManager
import com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel
import com.brilabex.navi.position.CurrentPositionModel
import com.brilabex.navi.utils.ColorInfo
import com.brilabex.navi.utils.GuiUtils
import com.brilabex.navi.utils.bitmapfactory.CircleWithShadowAndIconBitmapFactory
import com.brilabex.navi.utils.computeBoundingBox
import com.brilabex.navi.utils.rx.plusAssign
import com.brilabex.navi.utils.toCategoryIconDrawableRes
import com.brilabex.sdk.map.`object`.MapMarker
import com.brilabex.sdk.map.`object`.MapObject
import com.brilabex.sdk.navigation.routeeventnotifications.PlaceInfo
import com.brilabex.sdk.places.PlaceLink
import com.brilabex.sdk.position.GeoBoundingBox
import com.brilabex.sdk.position.GeoCoordinates

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject

/**
 * Built through Factory, which supplies the detail view model; the other dependencies are
 * injected.
 */
class PoiOnRouteDelegate @AssistedInject constructor(
    routeEventsManager: RouteEventsManager,
    private val mapDataModel: MapDataModel,
    private val mapGesture: MapGesture,
    private val mapRequestor: MapRequestor,
    private val poiResultManager: PoiResultManager,
    @Assisted private val poiDetailViewModel: BrilabexPoiDetailViewModel,
    private val currentPositionModel: CurrentPositionModel,
    private val cameraManager: CameraManager,
    private val resourcesManager: ResourcesManager
) : DefaultLifecycleObserver {

    /**
     * startPoiOnRoute fires only when no place was selected before, and leavePoiOnRoute fires when
     * the mode is left.
     */
    var callback: PoiOnRouteDelegateCallback? = null

    /**
     * Non-null exactly while the mode is active; onPause, onResume and the EMPTY branch use it as
     * the mode flag.
     */
    private var currentPoiDataHolder: PoiDataHolder? = null

    /**
     * Null until the first emission from routeEventsManager.places; every reader treats null as an
     * empty list.
     */
    private var poiOnRouteList: List<PlaceInfo>? = null
    /**
     * Marker entries survive pauses so onResume can re-add them, and they are dropped only by
     * removePorMarkersFromMap.
     */
    private val poiOnRouteMarkers = mutableMapOf<MapMarker, PlaceLink>()
    /**
     * A BehaviorSubject replays the last box to each new subscriber, so resubscribing after
     * onResume refits the camera at once.
     */
    private val poiOnRouteBoundingBoxSubject = BehaviorSubject.create<GeoBoundingBox>()
    private val viewDataSubject = BehaviorSubject.create<PoiOnRouteViewData>()

    /**
     * The top padding reserves the pin's full height, while the sides and bottom get half its
     * width.
     */
    private val pinMarkerHeight = resourcesManager.dpToPx(72)
    private val pinMarkerWidthHalf = resourcesManager.dpToPx(72) / 2

    private val compositeDisposable = CompositeDisposable()
    private val porModeDisposable = CompositeDisposable()

    /**
     * This subscription lasts until onCleared and is not tied to pause or resume.
     */
    init {
        compositeDisposable += routeEventsManager.places.subscribe {
            poiOnRouteList = it
        }
    }

    /**
     * Re-shows the small marker of the previously selected place when another place is chosen,
     * matching markers by exact coordinate equality.
     */
    private fun addPorMarkerToMap(poiData: PoiData) {
        poiOnRouteMarkers.entries.filter { it.value.location == poiData.coordinates }
            .forEach { marker ->
                mapDataModel.addMapObject(marker.key)
            }
    }

    /**
     * The predicate passes every click to the request for objects at the tap point. Objects are
     * matched by exact position to a route place, and only the first match is loaded. Taps that
     * match nothing are filtered out, so they never leave the mode.
     */
    private fun getClickedPoiOnRoute(): Observable<PoiData> {
        return mapGesture.consumeClicks({ true })
            .flatMapSingle { mapClickData ->
                mapRequestor.requestObjectsAtPoint(
                    mapClickData.event.x,
                    mapClickData.event.y
                )
            }
            .map { viewObjects ->
                viewObjects.filter { viewObject ->
                    viewObject.objectType == 1
                            && (viewObject as MapObject<*>).mapObjectType == 1
                }.mapNotNull { marker ->
                    poiOnRouteList.orEmpty().find { it.placeInfo.location == marker.position }
                }
            }
            .filter { it.isNotEmpty() }
            .map { it.first() }
            .flatMapSingle {
                poiResultManager.loadPoiData(it.placeInfo)
            }
    }

    /**
     * Emits only once both the view data and a box exist, then again whenever either one changes.
     */
    private fun getPorCameraData(): Observable<Pair<PoiOnRouteViewData, GeoBoundingBox>> {
        return Observable.combineLatest(viewDataSubject, poiOnRouteBoundingBoxSubject,
            BiFunction { viewData: PoiOnRouteViewData, boundingBox: GeoBoundingBox ->
                Pair(viewData, boundingBox)
            })
    }

    /**
     * Hides the small marker under the selected place's big pin but keeps it in poiOnRouteMarkers,
     * so addPorMarkerToMap or onResume can show it again.
     */
    private fun removePorMarkerFromMap(poiData: PoiData) {
        poiOnRouteMarkers.entries.filter { it.value.location == poiData.coordinates }
            .forEach { marker ->
                mapDataModel.removeMapObject(marker.key)
            }
    }

    /**
     * Unlike the single-marker removal, this also forgets the entries, so nothing is restored
     * later.
     */
    private fun removePorMarkersFromMap() {
        for (marker in poiOnRouteMarkers.keys) {
            mapDataModel.removeMapObject(marker)
        }
        poiOnRouteMarkers.clear()
    }

    /**
     * Removes the old big pin before adding the new one; passing null only removes.
     */
    private fun setCurrentPoiDataHolder(value: PoiDataHolder?) {
        currentPoiDataHolder?.mapMarker?.let {
            mapDataModel.removeMapObject(it)
        }
        value?.mapMarker?.let {
            mapDataModel.addMapObject(it)
        }
        currentPoiDataHolder = value
    }

    /**
     * Worked example in portrait: with top 200, bottom 300 and a 216px pin, the padding is top
     * 416, bottom 408 and 108 on each side. In landscape, the occupied start width goes on the
     * left for LTR layouts and on the right for RTL layouts.
     */
    private fun zoomToBoundingBox(viewData: PoiOnRouteViewData, boundingBox: GeoBoundingBox) {
        val paddingTop: Int
        val paddingBottom: Int
        val paddingLeft: Int
        val paddingRight: Int
        if (resourcesManager.isLandscape) {
            paddingTop = pinMarkerHeight
            paddingBottom = pinMarkerWidthHalf
            if (resourcesManager.isRtl) {
                paddingLeft = pinMarkerWidthHalf
                paddingRight = viewData.landscapeViewOccupiedStart + pinMarkerWidthHalf
            } else {
                paddingLeft = viewData.landscapeViewOccupiedStart + pinMarkerWidthHalf
                paddingRight = pinMarkerWidthHalf
            }
        } else {
            paddingTop = viewData.portraitViewOccupiedTop + pinMarkerHeight
            paddingBottom = viewData.portraitViewOccupiedBottom + pinMarkerWidthHalf
            paddingLeft = pinMarkerWidthHalf
            paddingRight = pinMarkerWidthHalf
        }
        cameraManager.setMapRectangle(boundingBox, paddingLeft, paddingTop, paddingRight, paddingBottom, true)
    }

    /**
     * Disposes only the route-place subscription; after this, poiOnRouteList stops updating.
     */
    fun onCleared() {
        compositeDisposable.dispose()
    }

    /**
     * clear() rather than dispose() keeps porModeDisposable usable for the subscriptions onResume
     * adds.
     */
    override fun onPause(owner: LifecycleOwner) {
        currentPoiDataHolder?.let {
            it.mapMarker?.run {
                mapDataModel.removeMapObject(this)
            }
            for (marker in poiOnRouteMarkers.keys) {
                mapDataModel.removeMapObject(marker)
            }
            mapDataModel.setMapLayerCategoryVisibility(13, true)
            porModeDisposable.clear()
        }
    }

    /**
     * Restores every small marker except the one at the selected coordinates, which the big pin
     * covers.
     */
    override fun onResume(owner: LifecycleOwner) {
        currentPoiDataHolder?.let { poiDataHolder ->
            poiDataHolder.mapMarker?.run {
                mapDataModel.addMapObject(this)
            }
            poiOnRouteMarkers.keys.filter {
                it.position != poiDataHolder.poiData.coordinates
            }.forEach {
                mapDataModel.addMapObject(it)
            }

            mapDataModel.setMapLayerCategoryVisibility(13, false)

            porModeDisposable += getClickedPoiOnRoute().subscribe(::setPoiOnRouteData)

            porModeDisposable += getPorCameraData().subscribe { (viewData, boundingBox) ->
                zoomToBoundingBox(viewData, boundingBox)
            }
        }
    }

    /**
     * With an inactive mode, EMPTY does nothing.
     */
    fun setPoiOnRouteData(poiData: PoiData, initialPosition: GeoCoordinates? = null) {
        if (poiData != PoiData.EMPTY) {
            val poiDataHolder = PoiDataHolder(GuiUtils.createMapMarkerForBigPinByCategory(PoiDataInfo(poiData)), poiData)

            currentPoiDataHolder?.let {
                addPorMarkerToMap(it.poiData)
                removePorMarkersFromMap()
            } ?: run {
                callback?.startPoiOnRoute()
                mapDataModel.setMapLayerCategoryVisibility(13, false)
            }

            val poiOnRouteWithMatchingCategory =
                poiOnRouteList.orEmpty().filter { it.placeInfo.category == poiDataHolder.poiData.poiCategory }
            val poiOnRouteMarkerFactory = CircleWithShadowAndIconBitmapFactory(
                poiDataHolder.poiData.poiCategory.toCategoryIconDrawableRes(),
                ColorInfo.PRIMARY
            )
            val boundaryPlace = mutableListOf<GeoCoordinates>()
            // The selected place's distance along the route, or 0 if it is not in the list. In the
            // 0 case, only places at distance 0 or less are included in the box.
            val currentPorDistance =
                poiOnRouteList.orEmpty().find { it.placeInfo.location == poiDataHolder.poiData.coordinates }?.distance
                    ?: 0

            for (por in poiOnRouteWithMatchingCategory) {
                val location = por.placeInfo.location
                val marker = MapMarker.at(location)
                    .withIcon(poiOnRouteMarkerFactory)
                    .setAnchorPosition(GuiUtils.CENTER_ANCHOR_POINT)
                    .build()

                poiOnRouteMarkers[marker] = por.placeInfo
                mapDataModel.addMapObject(marker)

                // calculate POR BoundingBox
                if (por.distance <= currentPorDistance) {
                    boundaryPlace += location
                }
            }

            // initialPosition, when given, replaces the last known position as the box corner.
            val position = initialPosition
                ?: currentPositionModel.lastKnownPosition.coordinates

            boundaryPlace += position

            // If no box can be computed, no new value is sent, and the camera keeps the previous
            // box if one exists.
            computeBoundingBox(boundaryPlace)?.let {
                poiOnRouteBoundingBoxSubject.onNext(it)
            }

            porModeDisposable.clear()
            porModeDisposable += getClickedPoiOnRoute().subscribe(::setPoiOnRouteData)

            porModeDisposable += getPorCameraData().subscribe { (viewData, boundingBox) ->
                zoomToBoundingBox(viewData, boundingBox)
            }

            // Must follow the marker loop, which just added a small marker at the selected place's
            // own location.
            removePorMarkerFromMap(poiDataHolder.poiData)
            poiDetailViewModel.setPoiData(poiDataHolder.poiData)
            poiDetailViewModel.collapseBottomSheet()
            // Done last, so the previous big pin is removed only after addPorMarkerToMap has
            // re-shown its small marker.
            setCurrentPoiDataHolder(poiDataHolder)
        } else if (currentPoiDataHolder != null) {
            removePorMarkersFromMap()
            porModeDisposable.clear()
            callback?.leavePoiOnRoute()
            setCurrentPoiDataHolder(null)
            poiDetailViewModel.hideBottomSheet()
            mapDataModel.setMapLayerCategoryVisibility(13, true)
        }
    }

    /**
     * The view data may arrive before or after the box; getPorCameraData waits for both.
     */
    fun setViewData(viewData: PoiOnRouteViewData) {
        viewDataSubject.onNext(viewData)
    }

    @AssistedFactory
    interface Factory {
        fun create(poiDetailViewModel: BrilabexPoiDetailViewModel): PoiOnRouteDelegate
    }
}
