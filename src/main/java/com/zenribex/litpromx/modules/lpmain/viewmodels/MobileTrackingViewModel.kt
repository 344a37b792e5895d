/*
 * Holds the phone tracking screen's state across its view's life (MobileTrackingFragment): the
 * device the session is recorded for, where the location permission and settings checks stand,
 * the start marker on the map, and the running timer that reports the elapsed time from the
 * tracking service's start.
 */
package com.zenribex.litpromx.modules.lpmain.viewmodels

import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.Marker
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class MobileTrackingViewModel : BaseViewModel() {

    var selectedDeviceUDID: String = ""

    var locationSettingsSatisfied = false

    var locationSettingsCaptured = false

    var showingSettingsRequest = false

    var requestPrecisionUpgrade = false

    var bypassBackPressDispatcher = false

    var startMarker: Marker? = null

    private var timerJob: Job? = null

    /** Calls onTick with zeroTime and the current time (ms) every tick until cancelTimer. */
    fun startTimer(zeroTime: Long, onTick: (zeroTime: Long, timeElapsed: Long) -> Unit) {
        timerJob?.cancel()
        timerJob = viewModelScope.launch {
            while (isActive) {
                onTick(zeroTime, System.currentTimeMillis())
                delay(TICK_MS)
            }
        }
    }

    fun cancelTimer() {
        timerJob?.cancel()
        timerJob = null
    }

    private companion object {
        const val TICK_MS = 10L
    }
}
