/*
 * Turns navigation speed-limit events and position updates into three LiveData outputs for the UI:
 * the current speed in the user's chosen distance format, the matching unit label, and a speeding
 * flag. Speed and limit are kept internally in km/h, and only the published speed is converted, so
 * the speeding check always compares like units. A settings listener re-runs the last cached
 * speed-limit info and position whenever the distance format changes, so the display updates at
 * once. All subscriptions and the listener are released in onCleared.
 */
package com.brilabex.navi.speed.viewmodel

import androidx.annotation.IntRange
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brilabex.navi.feature.FeaturesManager
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.managers.settings.SettingsManager.DistanceFormatType
import com.brilabex.navi.managers.settings.SettingsManager.OnSettingsChangedListener
import com.brilabex.navi.managers.settings.SettingsManager.PrefKey
import com.brilabex.navi.managers.settings.SettingsManager.PrefKey.DISTANCE_FORMAT_TYPE
import com.brilabex.navi.utils.UnitFormatUtils.Speed
import com.brilabex.navi.utils.rx.plusAssign
import com.brilabex.sdk.navigation.routeeventnotifications.SpeedLimitInfo
import com.brilabex.sdk.navigation.routeeventnotifications.SpeedLimitInfo.SpeedUnits
import com.brilabex.sdk.position.GeoPosition
import com.brilabex.sdk.rx.navigation.RxNavigationManager
import com.brilabex.sdk.rx.position.RxPositionManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class SpeedViewModel @Inject constructor(
    rxNavigationManager: RxNavigationManager,
    private val settingsManager: SettingsManager,
    rxPositionManager: RxPositionManager,
    featuresManager: FeaturesManager
) : ViewModel(), OnSettingsChangedListener {

    /**
     * Stored in km/h whatever the display format; converted only when written to speedLiveData.
     */
    @IntRange(from = 0L)
    private var kmhSpeed = 0

    @IntRange(from = 0L)
    private var kmhSpeedLimit = 0
    private var lastGeoPosition: GeoPosition? = null
    private var lastSpeedInfo: SpeedLimitInfo? = null

    private val speedLiveData = MutableLiveData(0)
    private val speed: LiveData<Int> = speedLiveData

    private val isSpeedingLiveData = MutableLiveData(false)
    private var isSpeeding: LiveData<Boolean> = isSpeedingLiveData

    private val speedUnitsLiveData = MutableLiveData<String>()
    private var speedUnits: LiveData<String> = speedUnitsLiveData

    /**
     * Initial value only; the observeSpeedLimitAllowed subscription below keeps it current and
     * re-evaluates speeding on each change.
     */
    private var speedLimitsEnabled = featuresManager.isSpeedLimitAllowed()

    private var speedFormat = DistanceFormatType.Kilometers
    private val compositeDisposable = CompositeDisposable()
    private val simulatorDisposable = CompositeDisposable()

    init {
        // Registered before refreshSettingsValues so the unit label has a value before any speed
        // event arrives.
        settingsManager.registerSettingsChangeListener(this, DISTANCE_FORMAT_TYPE)
        refreshSettingsValues()

        compositeDisposable += featuresManager.observeSpeedLimitAllowed()
            .subscribe { isAllowed ->
                speedLimitsEnabled = isAllowed
                updateIsSpeeding()
            }

        // Both streams are moved to the main thread because their handlers assign LiveData.value,
        // which must be called there.
        compositeDisposable += rxNavigationManager.speedLimits
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onSpeedLimitInfoChanged(it) }

        compositeDisposable += rxPositionManager.positions
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onPositionChanged)
    }

    /**
     * The position is only cached for replay after a format change; the speed itself comes from
     * the speed-limit info, not from the position.
     */
    private fun onPositionChanged(geoPosition: GeoPosition) {
        lastGeoPosition = geoPosition
        updateIsSpeeding()
    }

    private fun onSpeedLimitInfoChanged(speedLimitInfo: SpeedLimitInfo) {
        lastSpeedInfo = speedLimitInfo
        kmhSpeedLimit = speedLimitInfo.getSpeedLimit(SpeedUnits.Kilometers)
        // toInt truncates, so a reported 49.9 km/h is stored and shown as 49.
        kmhSpeed = speedLimitInfo.getCurrentSpeed().toInt()
        speedLiveData.value = Speed.getConvertedSpeed(speedFormat, kmhSpeed)
        updateIsSpeeding()
    }

    private fun refreshSettingsValues() {
        speedFormat = settingsManager.distanceFormatType
        speedUnitsLiveData.value = Speed.getSpeedUnits(speedFormat)
    }

    private fun updateIsSpeeding() {
        // A limit of 0 is treated as no known limit, so speed 120 with limit 0 gives false;
        // otherwise the km/h comparison is delegated to Speed.isKmhSpeeding.
        isSpeedingLiveData.value = speedLimitsEnabled
                && kmhSpeedLimit > 0
                && Speed.isKmhSpeeding(kmhSpeed, kmhSpeedLimit)
    }

    fun getSpeed(): LiveData<Int> {
        return speed
    }

    fun getSpeedUnits(): LiveData<String> {
        return speedUnits
    }

    fun isSpeeding(): LiveData<Boolean> {
        return isSpeeding
    }

    override fun onCleared() {
        compositeDisposable.clear()
        simulatorDisposable.clear()
        // Unregisters with the same key used at registration so no change callback reaches a
        // cleared view model.
        settingsManager.unregisterSettingsChangeListener(this, DISTANCE_FORMAT_TYPE)
        super.onCleared()
    }

    override fun onPreferenceChanged(key: PrefKey) {
        // After the format is reloaded, replaying the cached info reconverts the stored km/h speed
        // into the new unit without waiting for the next navigation event.
        if (key === DISTANCE_FORMAT_TYPE) {
            refreshSettingsValues()
            lastSpeedInfo?.let(this::onSpeedLimitInfoChanged)
            lastGeoPosition?.let(this::onPositionChanged)
        }
    }

    fun setSpeedUnits(speedUnits: LiveData<String>) {
        this.speedUnits = speedUnits
    }

    fun setSpeeding(isSpeeding: LiveData<Boolean>) {
        this.isSpeeding = isSpeeding
    }

}
