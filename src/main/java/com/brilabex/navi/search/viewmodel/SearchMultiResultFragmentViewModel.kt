/*
 * Connects the shared multi-result list and map screen to the parent search view model. Results
 * come from the parent, and only the first title it emits is used. The primary, secondary and
 * set-as-start actions go back to the parent through LiveData observers. Those observers are
 * registered in init and removed in onCleared, so the two steps must stay paired.
 */
package com.brilabex.navi.search.viewmodel

import android.os.Bundle
import androidx.lifecycle.Observer
import com.brilabex.navi.gesture.MapGesture
import com.brilabex.navi.managers.camera.CameraManager
import com.brilabex.navi.managers.persistence.RecentsManager
import com.brilabex.navi.managers.resources.ResourcesManager
import com.brilabex.navi.maprequestor.MapRequestor
import com.brilabex.navi.poidatainfo.PoiDataInfo
import com.brilabex.navi.poidatainfo.PoiDataInfoTransformer
import com.brilabex.navi.poidetail.PoiResultManager
import com.brilabex.navi.poidetail.model.ViewObjectModel
import com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel
import com.brilabex.navi.position.CurrentPositionModel
import com.brilabex.navi.position.CurrentRouteModel
import com.brilabex.navi.search.NaviSearchManager
import com.brilabex.navi.search.ResultsAdapter
import com.brilabex.navi.search.SearchRequest
import com.brilabex.navi.utils.results.OnClickListener
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel
import com.brilabex.sdk.map.MapView
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable

/**
 * Most arguments pass straight to the base class. The same poiDataInfoTransformer is passed both
 * by position and as adapterPoiDataInfoTransformer, so the map and the list adapter share one
 * transformer. The pin bitmap factory is taken from searchRequest.
 */
open class SearchMultiResultFragmentViewModel @AssistedInject constructor(
	@Assisted savedInstanceState: Bundle?,
	@Assisted recyclerBottomSheetViewModel: BrilabexBottomSheetViewModel,
	@Assisted poiDetailViewModel: BrilabexPoiDetailViewModel,
	poiResultManager: PoiResultManager,
	searchManager: NaviSearchManager,
	cameraManager: CameraManager,
	mapDataModel: MapView.MapDataModel,
	mapRequestor: MapRequestor,
	mapGesture: MapGesture,
	currentRouteModel: CurrentRouteModel,
	viewObjectModel: ViewObjectModel,
	currentPositionModel: CurrentPositionModel,
	@Assisted searchFragmentViewModel: SearchFragmentViewModel,
	@Assisted layoutReady: Completable,
	resourcesManager: ResourcesManager,
	recentsManager: RecentsManager,
	@Assisted poiDataInfoTransformer: PoiDataInfoTransformer,
	basicPoiDataInfoTransformer: PoiDataInfoTransformer,
	@Assisted private val searchRequest: SearchRequest,
	@Assisted resultsAdapter: ResultsAdapter,
	@Assisted poiCategories: List<String>
) : MultiResultFragmentViewModel(
	savedInstanceState,
	recyclerBottomSheetViewModel,
	poiDetailViewModel,
	poiResultManager,
	searchManager,
	cameraManager,
	mapDataModel,
	mapRequestor,
	mapGesture,
	currentRouteModel,
	viewObjectModel,
	currentPositionModel,
	searchFragmentViewModel.resultsTitle.firstElement(),
	searchFragmentViewModel.results,
	layoutReady,
	resourcesManager,
	recentsManager,
	poiDataInfoTransformer,
	// the marker icon, colour and pin factory that follow poiDataInfoTransformer keep their defaults
	resultsAdapter = resultsAdapter,
	listPoiDataInfoTransformer = poiDataInfoTransformer,
	poiCategories = poiCategories,
	basicPoiDataInfoTransformer = basicPoiDataInfoTransformer
), OnClickListener<PoiDataInfo> {

	// Overrides the base class flag with false; the base class decides what this flag controls.
	override val hidePoisOnMap = false

	private val compositeDisposable = CompositeDisposable()

	// Each observer is kept in a field so that onCleared can remove the exact instance that init
	// registered. The bound method reference always targets the searchFragmentViewModel given at
	// construction.
	private val primaryActionObserver = Observer<PoiDataInfo>(searchFragmentViewModel::setPrimaryResult)

	private val secondaryActionObserver = Observer<PoiDataInfo>(searchFragmentViewModel::setSecondaryResult)

	private val setAsStartActionObserver = Observer<PoiDataInfo>(searchFragmentViewModel::setAssignAsStartResult)

	// observeForever has no lifecycle owner, so these subscriptions stay active until they are
	// removed by hand. Init runs after the base constructor, so primaryAction() and
	// secondaryAction() already return the base class LiveData.
	init {
		primaryAction().observeForever(primaryActionObserver)
		secondaryAction().observeForever(secondaryActionObserver)
		poiDetailViewModel.setAsStart.observeForever(setAsStartActionObserver)
	}

	// The observers are removed before super.onCleared. Without this, actions emitted after
	// clearing would still reach the parent search view model.
	override fun onCleared() {
		compositeDisposable.clear()

		primaryAction().removeObserver(primaryActionObserver)
		secondaryAction().removeObserver(secondaryActionObserver)
		poiDetailViewModel.setAsStart.removeObserver(setAsStartActionObserver)

		super.onCleared()
	}

	// The caller supplies only the @Assisted parameters, and Dagger injects the rest. Dagger
	// matches assisted parameters by type and name, not by position.
	@AssistedFactory
	interface Factory {
		fun create(
			savedInstanceState: Bundle?,
			recyclerBottomSheetViewModel: BrilabexBottomSheetViewModel,
			poiDetailViewModel: BrilabexPoiDetailViewModel,
			layoutReady: Completable,
			poiDataInfoTransformer: PoiDataInfoTransformer,
			searchRequest: SearchRequest,
			searchFragmentViewModel: SearchFragmentViewModel,
			resultsAdapter: ResultsAdapter,
			poiCategories: List<String>
		): SearchMultiResultFragmentViewModel
	}
}
