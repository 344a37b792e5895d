/*
 * Runs the map zoom controls. While a zoom button is held, a 20 ms main-thread interval keeps
 * calling zoomBy; on release that stream stops and one animated zoom step is taken in the same
 * direction. Every menu or button event restarts a five-second timer that closes the open menu.
 * Between onStart and onStop it listens for camera changes to republish the tilt type as
 * cameraProjection.
 */
package com.brilabex.navi.zoomcontrols.viewmodel

import android.annotation.SuppressLint

import androidx.databinding.Bindable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.brilabex.navi.BR
import com.brilabex.navi.bindableviewmodel.BindableViewModel
import com.brilabex.navi.licensing.LicenseManager
import com.brilabex.navi.managers.camera.CameraManager
import com.brilabex.navi.views.zoomcontrols.ZoomControlsMenu
import com.brilabex.sdk.map.Camera
import com.brilabex.sdk.position.GeoCoordinates

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.properties.Delegates

class ZoomControlsViewModel @Inject constructor(
    private val cameraManager: CameraManager,
    licenseManager: LicenseManager
) : BindableViewModel(), DefaultLifecycleObserver, ZoomControlsMenu.OnStateChangedListener,
    Camera.PositionChangedListener, ZoomControlsMenu.InteractionListener {

    companion object {
        private const val AUTOCLOSE_DURATION_MILLIS = 5000L
        private const val ZOOM_BASE_LINE = 1.0f
        /**
         * Each tick passes 1.05 (in) or 0.95 (out) to zoomBy, so a one-second hold makes about 50
         * such calls.
         */
        private const val ZOOM_FLOW_SCALE = 0.05f
        private const val ZOOM_FLOW_TIME_STEP = 20L
    }

    /**
     * A composite lets stopZoom clear the running interval and still accept the next press's
     * subscription.
     */
    private val zoomDisposable = CompositeDisposable()
    private var autoCloseDisposable: Disposable? = null

    /**
     * The observable delegate notifies data binding on every assignment, even when the value is
     * unchanged.
     */
    @get:Bindable
    var openState: Boolean by Delegates.observable(false) { _, _, _ ->
        notifyPropertyChanged(BR.openState)
    }
        private set

    @get:Bindable
    var viewModeEnabled: Boolean = licenseManager.isPremium()

    @get:Bindable
    var cameraProjection: Int = cameraManager.getCurrentTiltType()
        private set

    // zoomType: 0 = zoom in, 1 = zoom out
    @SuppressLint("RxLeakedSubscription")
    private fun startZoom(zoomType: Int) {
        val zoomFactor = when (zoomType) {
            0 -> ZOOM_BASE_LINE + ZOOM_FLOW_SCALE
            1 -> ZOOM_BASE_LINE - ZOOM_FLOW_SCALE
            else -> throw IllegalArgumentException("Unknown zoom type: $zoomType")
        }

        // Only mode 2 is switched; every other movement mode is left as it is.
        if (cameraManager.getMovementMode() == 2) {
            cameraManager.setMovementMode(1)
        }

        // The first tick comes after 20 ms, and ticks keep running until stopZoom clears the
        // composite.
        zoomDisposable.add(Observable.interval(ZOOM_FLOW_TIME_STEP, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe { cameraManager.zoomBy(zoomFactor, false) })
    }

    private fun stopZoom(zoomType: Int) {
        // The interval is cleared before the final animated step, so no stray tick follows it; a
        // zoomType other than 0 or 1 only stops the stream.
        zoomDisposable.clear()
        when (zoomType) {
            0 -> cameraManager.zoomIn(true)
            1 -> cameraManager.zoomOut(true)
        }
    }

    private fun stopAutoClose() {
        autoCloseDisposable?.dispose()
    }

    private fun resetAutoClose() {
        stopAutoClose()
        // The timer counts on the computation scheduler and then moves to the main thread, so
        // openState and its binding notification always change there.
        autoCloseDisposable = Observable.timer(AUTOCLOSE_DURATION_MILLIS, TimeUnit.MILLISECONDS, Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { openState = false }
    }

    override fun onMenuClosed() {
        openState = false
        stopAutoClose()
    }

    override fun onMenuOpened() {
        openState = true
        resetAutoClose()
    }

    override fun onCleared() {
        super.onCleared()
        // Both streams end for good here; after this, adding to zoomDisposable no longer starts a
        // subscription.
        zoomDisposable.dispose()
        autoCloseDisposable?.dispose()
    }

    override fun onStart(owner: LifecycleOwner) {
        // Position updates are received only while the owner is started.
        cameraManager.addPositionChangedListener(this)
    }

    override fun onStop(owner: LifecycleOwner) {
        cameraManager.removePositionChangedListener(this)
    }

    override fun onPositionChanged(geoCenter: GeoCoordinates, zoom: Float, rotation: Float, tilt: Float) {
        // Mapping tilt to a type first means small tilt changes within one type cause no
        // notification.
        val tiltType = cameraManager.getTiltType(tilt)
        if (cameraProjection != tiltType) {
            cameraProjection = tiltType
            notifyPropertyChanged(BR.cameraProjection)
        }
    }

    override fun onPositionChangeCompleted() {
        // nop
    }

    override fun onZoomInStart() {
        startZoom(0)
        resetAutoClose()
    }

    override fun onZoomOutStart() {
        startZoom(1)
        resetAutoClose()
    }

    override fun onZoomInStop() {
        stopZoom(0)
        resetAutoClose()
    }

    override fun onZoomOutStop() {
        stopZoom(1)
        resetAutoClose()
    }

    override fun onCameraProjectionChanged() {
        resetAutoClose()
        // toggle between the two tilt types
        val tilt = if (cameraManager.getCurrentTiltType() == 0) {
            1
        } else {
            0
        }
        cameraManager.setTilt(tilt)
    }
}
