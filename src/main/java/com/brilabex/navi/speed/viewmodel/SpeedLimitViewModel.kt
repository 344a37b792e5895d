/*
 * Publishes the current speed limit, its country signage style and whether it should be shown, for
 * a view to observe. Speed-limit events from the navigation manager set the value and style. A
 * settings listener converts the last event again when the distance format changes. A feature
 * stream toggles speedLimitsEnabled. Visibility is recomputed after each limit or feature change
 * and needs both a positive limit and the feature allowed. onCleared must undo the subscriptions
 * and the listener.
 */
package com.brilabex.navi.speed.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brilabex.navi.feature.FeaturesManager
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.utils.rx.plusAssign
import com.brilabex.sdk.navigation.routeeventnotifications.SpeedLimitInfo
import com.brilabex.sdk.rx.navigation.RxNavigationManager
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class SpeedLimitViewModel @Inject constructor(
    rxNavigationManager: RxNavigationManager,
    private val settingsManager: SettingsManager,
    featuresManager: FeaturesManager
) : ViewModel(), SettingsManager.OnSettingsChangedListener {

    /**
     * Each public LiveData is cast to a private MutableLiveData handle, so only this class writes
     * while observers get read-only types.
     */
    var visibility: LiveData<Boolean> = MutableLiveData(false)
    private val visibilityLiveData = visibility as MutableLiveData

    val speedLimit: LiveData<Int> = MutableLiveData(0)
    private val speedLimitLiveData = speedLimit as MutableLiveData

    val speedLimitStyle: LiveData<Int> = MutableLiveData(0)
    private val speedLimitStyleLiveData = speedLimitStyle as MutableLiveData

    /**
     * Kept so a unit change can convert the shown value without waiting for a new event.
     */
    private var lastSpeedInfo: SpeedLimitInfo? = null
    private var speedFormat: SpeedLimitInfo.SpeedUnits = SpeedLimitInfo.SpeedUnits.Kilometers
    private var speedLimitsEnabled = featuresManager.isSpeedLimitAllowed

    private val disposables = CompositeDisposable()

    init {
        // Runs before the subscriptions, so the first event is converted in the user's units.
        // lastSpeedInfo is still null here, so only speedFormat changes.
        refreshSpeedFormat()

        settingsManager.registerSettingsChangeListener(this, SettingsManager.PrefKey.DISTANCE_FORMAT_TYPE)

        disposables += featuresManager.observeSpeedLimitAllowed()
                .subscribe { allowed ->
                    speedLimitsEnabled = allowed
                    updateVisibility()
                }

        disposables += rxNavigationManager.speedLimits
                .subscribe(this::onSpeedLimitInfoChanged)
    }

    private fun onSpeedLimitInfoChanged(speedLimitInfo: SpeedLimitInfo) {
        lastSpeedInfo = speedLimitInfo
        speedLimitLiveData.value = speedLimitInfo.getSpeedLimit(speedFormat)
        // The signage value is published unchanged as the style Int.
        speedLimitStyleLiveData.value = speedLimitInfo.countrySignage

        updateVisibility()
    }

    private fun refreshSpeedFormat() {
        // Every format other than Kilometers falls back to miles.
        speedFormat = when (settingsManager.distanceFormatType) {
            SettingsManager.DistanceFormatType.Kilometers -> SpeedLimitInfo.SpeedUnits.Kilometers
            else -> SpeedLimitInfo.SpeedUnits.Miles
        }

        // Only the value is converted again; visibility keeps its previous result.
        lastSpeedInfo?.let {
            speedLimitLiveData.value = it.getSpeedLimit(speedFormat)
        }
    }

    private fun updateVisibility() {
        // The !! holds because speedLimit starts at 0. A limit of 50 with the feature disallowed
        // gives false, as does a limit of 0.
        visibilityLiveData.value = speedLimitLiveData.value!! > 0 && speedLimitsEnabled
    }

    override fun onCleared() {
        disposables.clear()
        settingsManager.unregisterSettingsChangeListener(this, SettingsManager.PrefKey.DISTANCE_FORMAT_TYPE)
        super.onCleared()
    }

    override fun onPreferenceChanged(key: SettingsManager.PrefKey) {
        when (key) {
            // Only DISTANCE_FORMAT_TYPE is registered, and any other key is ignored.
            SettingsManager.PrefKey.DISTANCE_FORMAT_TYPE -> refreshSpeedFormat()
            else -> {}
        }
    }
}
