/*
 * Builds the multi-result search screen model for one place group. It takes a PlaceResultRequest
 * and passes its search request to SearchMultiResultFragmentViewModel, along with its POI group
 * turned into categories by toCategories; the base class does the remaining work. Per-screen
 * objects reach it through the assisted Factory: the saved state, bottom sheet and detail models,
 * layout-ready Completable, adapter and request. Managers and map objects come from the Dagger
 * graph. Its only behaviour of its own is the constant hidePoisOnMap.
 */
package com.brilabex.navi.search.viewmodel

import android.os.Bundle
import com.brilabex.navi.gesture.MapGesture
import com.brilabex.navi.managers.camera.CameraManager
import com.brilabex.navi.managers.network.ConnectivityManager
import com.brilabex.navi.managers.persistence.RecentsManager
import com.brilabex.navi.managers.resources.ResourcesManager
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.maprequestor.MapRequestor
import com.brilabex.navi.poidatainfo.PoiDataInfoTransformer
import com.brilabex.navi.poidetail.PoiResultManager
import com.brilabex.navi.poidetail.model.ViewObjectModel
import com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel
import com.brilabex.navi.position.CurrentPositionModel
import com.brilabex.navi.position.CurrentRouteModel
import com.brilabex.navi.search.NaviSearchManager
import com.brilabex.navi.search.ResultsAdapter
import com.brilabex.navi.utils.toCategories
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel
import com.brilabex.sdk.map.MapView
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.Completable

open class PlaceSearchMultiResultFragmentViewModel @AssistedInject constructor(
        @Assisted savedInstanceState: Bundle?,
        @Assisted recyclerBottomSheetViewModel: BrilabexBottomSheetViewModel,
        @Assisted poiDetailViewModel: BrilabexPoiDetailViewModel,
        poiResultManager: PoiResultManager,
        searchManager: NaviSearchManager,
        cameraManager: CameraManager,
        mapDataModel: MapView.MapDataModel,
        mapRequestor: MapRequestor,
        mapGesture: MapGesture,
        settingsManager: SettingsManager,
        currentRouteModel: CurrentRouteModel,
        recentsManager: RecentsManager,
        viewObjectModel: ViewObjectModel,
        connectivityManager: ConnectivityManager,
        currentPositionModel: CurrentPositionModel,
        @Assisted searchFragmentViewModel: SearchFragmentViewModel,
        @Assisted layoutReady: Completable,
        resourcesManager: ResourcesManager,
        @Assisted poiDataInfoTransformer: PoiDataInfoTransformer,
        basicPoiDataInfoTransformer: PoiDataInfoTransformer,
        @Assisted private val placeResultRequest: PlaceResultRequest,
        @Assisted resultsAdapter: ResultsAdapter
) : SearchMultiResultFragmentViewModel(savedInstanceState, recyclerBottomSheetViewModel, poiDetailViewModel, poiResultManager, searchManager, cameraManager,
        mapDataModel, mapRequestor, mapGesture, currentRouteModel, viewObjectModel, currentPositionModel, searchFragmentViewModel, layoutReady, resourcesManager, recentsManager,
        poiDataInfoTransformer, basicPoiDataInfoTransformer, placeResultRequest.searchRequest, resultsAdapter, placeResultRequest.poiGroup.toCategories()) {

    // A constant override, so the value is true for every instance whatever request it was built
    // with.
    override val hidePoisOnMap = true

    @AssistedFactory
    interface Factory {
        fun create(
                savedInstanceState: Bundle?,
                recyclerBottomSheetViewModel: BrilabexBottomSheetViewModel,
                poiDetailViewModel: BrilabexPoiDetailViewModel,
                layoutReady: Completable,
                poiDataInfoTransformer: PoiDataInfoTransformer,
                placeResultRequest: PlaceResultRequest,
                resultsAdapter: ResultsAdapter,
                searchFragmentViewModel: SearchFragmentViewModel
        ): PlaceSearchMultiResultFragmentViewModel
    }
}
