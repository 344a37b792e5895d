/*
 * Exposes whether lane assist is allowed as LiveData for the UI, following the feature manager's
 * stream from construction until the view model is cleared.
 */
package com.brilabex.navi.laneassist.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.brilabex.navi.feature.FeaturesManager

import javax.inject.Inject

class AdvancedLanesAssistViewModel @Inject constructor(
    featuresManager: FeaturesManager
) : ViewModel() {

    private val enabledLiveData = MutableLiveData(false)
    val enabled: LiveData<Boolean>
        get() = enabledLiveData

    /**
     * postValue accepts emissions from any thread, and the value stays false until the first
     * emission.
     */
    private val laneAssistAllowedDisposable = featuresManager.observeLaneAssistAllowed()
        .subscribe(enabledLiveData::postValue)

    override fun onCleared() {
        super.onCleared()
        laneAssistAllowedDisposable.dispose()
    }
}
