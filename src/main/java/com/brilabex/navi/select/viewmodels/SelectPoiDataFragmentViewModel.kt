/*
 * Drives a map screen where the user picks a place. It positions the camera, reads the map objects
 * under the visible center or under a tap, turns the highest-priority one into PoiData and passes
 * it to the shared detail view model. Gesture subscriptions exist only between onStart and onStop,
 * while the initial lookup, the detail button observer and the action result listener live until
 * onCleared. lastPoiCoordinates is shared by every path: it suppresses repeat lookups after moves
 * and is what onSaveInstanceState stores, so a recreated instance restores the same center. Chosen
 * results reach the fragment through the one-shot result LiveData.
 */
package com.brilabex.navi.select.viewmodels

import com.brilabex.navi.utils.fragments.FragmentResult
import android.os.Bundle

import androidx.annotation.VisibleForTesting
import androidx.databinding.Bindable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.brilabex.navi.R
import com.brilabex.navi.bindableviewmodel.BindableViewModel
import com.brilabex.navi.gesture.MapGesture
import com.brilabex.navi.gesture.clicks
import com.brilabex.navi.gesture.doneMoves
import com.brilabex.navi.managers.ActionResultManager
import com.brilabex.navi.managers.camera.CameraManager
import com.brilabex.navi.managers.resources.ResourcesManager
import com.brilabex.navi.maprequestor.MapRequestor
import com.brilabex.navi.poidatainfo.PoiDataInfo
import com.brilabex.navi.poidetail.PoiData
import com.brilabex.navi.poidetail.PoiResultManager
import com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel
import com.brilabex.navi.position.CurrentPositionModel
import com.brilabex.navi.select.SelectPoiDataRequest
import com.brilabex.navi.utils.ColorInfo
import com.brilabex.navi.utils.bitmapfactory.PinWithIconBitmapFactory
import com.brilabex.navi.utils.livedata.SignalingLiveData
import com.brilabex.navi.utils.rx.RxUtils
import com.brilabex.navi.utils.rx.plusAssign
import com.brilabex.sdk.map.`object`.BitmapFactory
import com.brilabex.sdk.map.`object`.ViewObject
import com.brilabex.sdk.map.`object`.data.ViewObjectData
import com.brilabex.sdk.position.GeoCoordinates

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import com.brilabex.navi.BR

/**
 * Primary constructor takes the ActionResultManager explicitly; the assisted constructor below
 * always passes ActionResultManager itself.
 */
class SelectPoiDataFragmentViewModel @VisibleForTesting constructor(
    bundle: Bundle?,
    val poiDetailViewModel: BrilabexPoiDetailViewModel,
    private val poiResultManager: PoiResultManager,
    currentPositionModel: CurrentPositionModel,
    private val mapGesture: MapGesture,
    private val mapRequestor: MapRequestor,
    private val resourcesManager: ResourcesManager,
    private val cameraManager: CameraManager,
    private val selectRequest: SelectPoiDataRequest,
    actionResultManager: ActionResultManager
) : BindableViewModel(), DefaultLifecycleObserver {

    /**
     * Used by Dagger: bundle, poiDetailViewModel and selectRequest come from the caller through
     * Factory, and the rest come from the graph.
     */
    @AssistedInject
    constructor(
        @Assisted bundle: Bundle?,
        @Assisted poiDetailViewModel: BrilabexPoiDetailViewModel,
        poiResultManager: PoiResultManager,
        currentPositionModel: CurrentPositionModel,
        mapGesture: MapGesture,
        mapRequestor: MapRequestor,
        resourcesManager: ResourcesManager,
        cameraManager: CameraManager,
        @Assisted selectRequest: SelectPoiDataRequest
    ) : this(bundle, poiDetailViewModel, poiResultManager, currentPositionModel, mapGesture, mapRequestor, resourcesManager, cameraManager, selectRequest, ActionResultManager)

    /**
     * Coordinates of the last PoI shown in detail. They are compared with the camera position
     * after a map move so that settling on the same spot does not reload, and they are saved into
     * the bundle.
     */
    private var lastPoiCoordinates: GeoCoordinates? = null

    /**
     * Lives until onCleared and holds the initial center lookup and the action result
     * subscription.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Holds the gesture subscriptions, which are cleared in onStop and recreated in onStart, so
     * gestures are ignored while stopped.
     */
    private val mapEventsCompositeDisposable = CompositeDisposable()

    /**
     * Signaling LiveData, so each chosen result is delivered as a one-off event; it is exposed
     * read-only as result.
     */
    private val resultSignal = SignalingLiveData<PoiDataInfo>()
    val result = resultSignal as LiveData<PoiDataInfo>
    /**
     * Forwards a detail button result into the same stream that the action result path feeds.
     */
    private val poiDetailResultObserver = Observer<PoiDataInfo> {
        resultSignal.value = it
    }

    init {
        // observeForever has no lifecycle owner, so this observer must be removed in onCleared.
        poiDetailViewModel.poiDetailButtonClick.observeForever(poiDetailResultObserver)

        with(cameraManager) {
            setCameraLockState(CameraManager.CameraLockState.UNLOCKED)
            setTilt(0)
        }

        // Center preference: the coordinates saved by a previous instance, then a valid initial
        // coordinate from the request, then a valid last known position. If none applies, the
        // camera stays where it is and no initial lookup runs.
        var cameraCenter = bundle?.getParcelable<GeoCoordinates>(SAVED_STATE_LAST_COORDINATES)

        if (cameraCenter == null) {
            if (selectRequest.initialGeoCoordinates?.isValid == true) {
                cameraCenter = selectRequest.initialGeoCoordinates
            } else if (currentPositionModel.lastKnownPosition.isValid) {
                cameraCenter = currentPositionModel.lastKnownPosition.coordinates
            }
        }

        // The lookup chain matches the doneMoves path in onStart, and EMPTY results are dropped,
        // so an empty spot leaves the detail unchanged.
        cameraCenter?.let { center ->
            cameraManager.setPosition(center, false)

            // Give the map a moment to settle before reading the objects at its center
            compositeDisposable.add(
                Observable.just(RxUtils.Notification)
                    .delay(MAP_MOVE_DELAY_MILLIS, TimeUnit.MILLISECONDS, Schedulers.newThread())
                    .flatMapSingle { requestObjectsFromCenter() }
                    .flatMapSingle { loadPoiDataFromViewObjects(it) }
                    .filter { it != PoiData.EMPTY }
                    .subscribe {
                        lastPoiCoordinates = it.coordinates
                        poiDetailViewModel.setPoiData(it)
                    }
            )
        }

        // Only PoiDataInfo results for this request code (the search hands them in its FragmentResult) are
        // forwarded to result; other types are dropped, and an error is printed and ends the subscription.
        compositeDisposable += actionResultManager.getResultObservableFor<Any>(8015)
            .map { (it as? FragmentResult<*>)?.data ?: it }
            .filter { it is PoiDataInfo }
            .map { it as PoiDataInfo }
            .subscribe({
                resultSignal.value = it
            }, { it.printStackTrace() })
    }

    /**
     * Records the coordinates before moving, so that when the camera ends at them the doneMoves
     * filter in onStart skips a second lookup.
     */
    private fun centerMapToPoiData(poiData: PoiData) {
        lastPoiCoordinates = poiData.coordinates

        poiData.coordinates?.let { coords ->
            if (coords.isValid && cameraManager.getPosition() != coords) {
                cameraManager.setPosition(coords, true)
            }
        }
    }

    /**
     * Relies on sortMapObjectByPriority reordering the given list, then loads only the first
     * object. An empty list yields EMPTY, which every caller filters out.
     */
    private fun loadPoiDataFromViewObjects(viewObjects: List<ViewObject<*>>): Single<PoiData> {
        poiResultManager.sortMapObjectByPriority(viewObjects)
        return if (viewObjects.isNotEmpty()) {
            poiResultManager.loadPoiData(viewObjects[0])
        } else {
            Single.just(PoiData.EMPTY)
        }
    }

    /**
     * Converts the unlocked center factors into pixels; for example, factors 0.5 and 0.5 on a
     * 1080x1920 screen query the point 540, 960.
     */
    private fun requestObjectsFromCenter(): Single<List<ViewObject<out ViewObjectData>>> {
        val unlockedCenter = cameraManager.getMapCenter().unlockedCenter
        return mapRequestor.requestObjectsAtPoint(
            resourcesManager.widthPixels * unlockedCenter.x,
            resourcesManager.heightPixels * unlockedCenter.y
        )
    }

    /**
     * Example: in landscape with width 2000 and a dimension of 800, marginWidth is 1200 and the
     * factor is 1200/2000/2 = 0.3. Left-to-right layouts flip this to 0.7, right-to-left keeps
     * 0.3, and portrait keeps 0.5. The vertical factor is always 0.5.
     */
    private fun updateMapCenter() {
        var mapCenterXFactor = 0.5f

        if (resourcesManager.isLandscape) {
            val mapWidth = resourcesManager.widthPixels
            val marginWidth =
                mapWidth - resourcesManager.getDimensionPixelSize(R.dimen.toolbarWidthLandscapeWithMargin)
            mapCenterXFactor = marginWidth / mapWidth.toFloat() / 2f

            if (!resourcesManager.isRtl) {
                mapCenterXFactor = 1f - mapCenterXFactor
            }
        }

        cameraManager.setUnlockedMapCenter(mapCenterXFactor, .5f, false)
        // The bindings read mapCenterX and mapCenterY from the camera, so they must be notified
        // after the center changes.
        notifyPropertyChanged(BR.mapCenterX)
        notifyPropertyChanged(BR.mapCenterY)
    }

    /**
     * Read back from the camera manager rather than stored, so the value matches whatever
     * updateMapCenter set.
     */
    @get:Bindable
    val mapCenterX: Float
        get() = cameraManager.getMapCenter().unlockedCenter.x

    @get:Bindable
    val mapCenterY: Float
        get() = cameraManager.getMapCenter().unlockedCenter.y

    /**
     * A new factory is built on every read.
     */
    val pinBitmapFactory: BitmapFactory
        get() = PinWithIconBitmapFactory(
            ColorInfo.SECONDARY,
            ColorInfo.PRIMARY,
            R.drawable.ic_category_place_general
        )

    @get:Bindable
    val showSearch
        get() = selectRequest.showSearch

    /**
     * Disposes the long-lived subscriptions and detaches the forever observer registered in init.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
        poiDetailViewModel.poiDetailButtonClick.removeObserver(poiDetailResultObserver)
    }

    /**
     * Sets the unlocked center when the owner is created, before onStart's lookups read it.
     */
    override fun onCreate(owner: LifecycleOwner) {
        updateMapCenter()
    }

    /**
     * The init block reads this back as the preferred camera center; if null is stored, the
     * fallback chain applies instead.
     */
    fun onSaveInstanceState(bundle: Bundle) {
        bundle.putParcelable(SAVED_STATE_LAST_COORDINATES, lastPoiCoordinates)
    }

    /**
     * After a pan settles, looks up the object at the center unless the camera sits on the last
     * PoI. Unlike the tap path, this path does not move the camera.
     */
    override fun onStart(owner: LifecycleOwner) {
        mapEventsCompositeDisposable += mapGesture.doneMoves()
            .filter { cameraManager.getPosition() != lastPoiCoordinates }
            .flatMapSingle { requestObjectsFromCenter() }
            .flatMapSingle { loadPoiDataFromViewObjects(it) }
            .filter { it != PoiData.EMPTY }
            .subscribe {
                lastPoiCoordinates = it.coordinates
                poiDetailViewModel.setPoiData(it)
            }

        // Taps query objects at the touch point, and the map is then centered on the PoI that was
        // found.
        mapEventsCompositeDisposable += mapGesture.clicks()
            .flatMapSingle { mapRequestor.requestObjectsAtPoint(it.event.x, it.event.y) }
            .flatMapSingle { loadPoiDataFromViewObjects(it) }
            .filter { it != PoiData.EMPTY }
            .subscribe {
                centerMapToPoiData(it)
                poiDetailViewModel.setPoiData(it)
            }
    }

    /**
     * Uses clear rather than dispose, so the same container can be refilled at the next onStart.
     */
    override fun onStop(owner: LifecycleOwner) {
        mapEventsCompositeDisposable.clear()
    }

    /**
     * Supplies the three runtime arguments to the assisted constructor.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            bundle: Bundle?,
            poiDetailViewModel: BrilabexPoiDetailViewModel,
            selectRequest: SelectPoiDataRequest
        ): SelectPoiDataFragmentViewModel
    }

    companion object {
        /**
         * Wait before the initial center lookup in init.
         */
        private const val MAP_MOVE_DELAY_MILLIS = 100L
        private const val SAVED_STATE_LAST_COORDINATES = "SAVED_STATE_LAST_COORDINATES"
    }
}
