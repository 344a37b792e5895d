/*
 * Turns navigation lane notifications into a bindable list of lane items and a visibility flag,
 * but only while the feature manager reports that lane assist is allowed. The allowed stream
 * starts or stops the lanes subscription. Each lane update rebuilds the list in place and calls
 * notifyChange so bound views refresh.
 */
package com.brilabex.navi.laneassist.viewmodel

import androidx.databinding.Bindable

import com.brilabex.navi.bindableviewmodel.BindableViewModel
import com.brilabex.navi.feature.FeaturesManager
import com.brilabex.navi.views.laneassist.SimpleLaneItem
import com.brilabex.sdk.navigation.routeeventnotifications.LaneInfo
import com.brilabex.sdk.rx.navigation.RxNavigationManager

import io.reactivex.disposables.Disposable

import javax.inject.Inject

class SimpleLaneAssistViewModel @Inject constructor(
    rxNavigationManager: RxNavigationManager,
    featuresManager: FeaturesManager
) : BindableViewModel() {

    @get:Bindable
    var isVisible = false
        private set

    @get:Bindable
    var laneItems: MutableList<SimpleLaneItem> = mutableListOf()
        private set

    private var disposable: Disposable? = null

    private val laneAssistAllowedDisposable = featuresManager.observeLaneAssistAllowed().subscribe {
        if (it) {
            disposable = rxNavigationManager.lanes.subscribe(::onLanesInfoChanged)
        } else {
            disposable?.dispose()
            isVisible = false
            laneItems.clear()
            notifyChange()
        }
    }

    private fun onLanesInfoChanged(laneInfo: LaneInfo) {
        isVisible = laneInfo.isActive
        val lanesInfo = laneInfo.simpleLanesInfo
        laneItems.clear()
        // Inactive or missing lane info leaves the list empty and the view hidden.
        if (lanesInfo == null || !isVisible) {
            isVisible = false
            notifyChange()
            return
        } else {
            for (lane in lanesInfo.lanes) {
                val newLaneItem = SimpleLaneItem.from(lane)
                if (newLaneItem.isValid) {
                    laneItems.add(newLaneItem)
                }
            }
            // The view is visible only if at least one lane passed validation, so three lanes
            // whose items are all invalid still hide it during active guidance.
            isVisible = laneItems.isNotEmpty()
        }
        notifyChange()
    }

    override fun onCleared() {
        super.onCleared()
        laneAssistAllowedDisposable.dispose()
        // The lanes subscription is null if lane assist was never allowed, hence the safe call.
        disposable?.dispose()
    }
}
