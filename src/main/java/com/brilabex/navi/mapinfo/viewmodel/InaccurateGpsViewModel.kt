/*
 * Tracks whether the GPS position is inaccurate, exposes this as a bindable flag, and switches the
 * vehicle skin to match. Subscriptions live only between onResume and onPause of the lifecycle
 * this observer is attached to. Position updates go through setPositionInaccurate, which changes
 * the skin and notifies the binding only when the value actually changes. When the skin is changed
 * elsewhere, the current state is applied again.
 */
package com.brilabex.navi.mapinfo.viewmodel

import androidx.databinding.Bindable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.brilabex.navi.BR
import com.brilabex.navi.bindableviewmodel.BindableViewModel
import com.brilabex.navi.managers.location.LocationManager
import com.brilabex.navi.managers.permissions.PermissionsManager
import com.brilabex.navi.managers.theme.MapSkinManager
import com.brilabex.navi.utils.extensions.isPositionInaccurate
import com.brilabex.navi.utils.rx.plusAssign
import com.brilabex.sdk.rx.position.RxPositionManager
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class InaccurateGpsViewModel @Inject constructor(
    private val rxPositionManager: RxPositionManager,
    private val locationManager: LocationManager,
    private val permissionsManager: PermissionsManager,
    private val mapSkinManager: MapSkinManager
) : BindableViewModel(), DefaultLifecycleObserver {

    private var isPositionInaccurate = false
    private val disposables = CompositeDisposable()

    private fun setPositionInaccurate(gpsInaccurate: Boolean) {
        if (isPositionInaccurate != gpsInaccurate) {
            isPositionInaccurate = gpsInaccurate
            setVehicleSkin(gpsInaccurate)
            notifyPropertyChanged(BR.gpsInaccurate)
        }
    }

    // Switches between the normal and "no signal" variant of the current vehicle skin
    private fun setVehicleSkin(isPositionInaccurate: Boolean) {
        // Only car and pedestrian skins have no-signal variants. Any other skin is left as it is.
        when (mapSkinManager.getCurrentVehicleSkin()) {
            "car", "car_no_signal" -> mapSkinManager.setVehicleSkin(if (isPositionInaccurate) "car_no_signal" else "car")
            "pedestrian", "pedestrian_no_signal" -> mapSkinManager.setVehicleSkin(if (isPositionInaccurate) "pedestrian_no_signal" else "pedestrian")
        }
    }

    /**
     * This is true only when fine location permission is granted, GPS is enabled and the position
     * is inaccurate. The stored flag alone is not enough.
     */
    @get:Bindable
    val isGpsInaccurate: Boolean
        get() = if (permissionsManager.hasPermissionGranted("android.permission.ACCESS_FINE_LOCATION"))
            locationManager.isGpsEnabled() && isPositionInaccurate else false

    override fun onPause(owner: LifecycleOwner) {
        // clear disposes the subscriptions but keeps the container usable for the next onResume.
        disposables.clear()
    }

    override fun onResume(owner: LifecycleOwner) {
        disposables += mapSkinManager.observeCurrentVehicleSkin
            .distinctUntilChanged()
            .subscribe { setVehicleSkin(isPositionInaccurate) }

        disposables += rxPositionManager.isPositionInaccurate()
            .subscribe { setPositionInaccurate(it) }

        // Applies the stored state at once instead of waiting for the first emission. The notify
        // also picks up permission or GPS changes made while paused.
        setVehicleSkin(isPositionInaccurate)
        notifyPropertyChanged(BR.gpsInaccurate)
    }
}
