/*
 * Shows or hides a junction view based on two streams. A feature-flag stream switches junction
 * updates on or off. While updates are on, each junction info either stores the junction and shows
 * the view, or hides the view on None. The visible flag starts false and is forced false when
 * updates stop, on click, or on None. Both subscriptions are disposed when the view model is
 * cleared.
 */
package com.brilabex.navi.navigation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brilabex.navi.feature.FeaturesManager
import com.brilabex.navi.navigation.manager.JunctionInfoManager
import com.brilabex.navi.navigation.manager.JunctionInfoManager.JunctionInfo
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class JunctionViewViewModel @Inject constructor(private val junctionInfoManager: JunctionInfoManager,
                                                featuresManager: FeaturesManager) : ViewModel() {

    private var naviSignDisposable: Disposable? = null
    private val junctionInfoLiveData: MutableLiveData<JunctionInfo.Junction> = MutableLiveData()
    val junctionInfo: LiveData<JunctionInfo.Junction> = junctionInfoLiveData

    private val visibleLiveData = MutableLiveData(false)
    val visible: LiveData<Boolean> = visibleLiveData

    /**
     * Subscribed at construction, so visibility follows the feature flag from the first emission
     * onward.
     */
    private val junctionViewAllowedDisposable = featuresManager.observeJunctionViewAllowed().subscribe { isAllowed ->
        if (isAllowed) {
            startUpdates()
        } else {
            stopUpdates()
        }
    }

    private fun hide() {
        visibleLiveData.value = false
    }

    private fun show() {
        visibleLiveData.value = true
    }

    private fun startUpdates() {
        naviSignDisposable = junctionInfoManager.listenOnJunctionInfo().subscribe { info ->
            when (info) {
                is JunctionInfo.None -> hide()
                is JunctionInfo.Junction -> {
                    // The junction is stored before show, so an observer reacting to visible
                    // already finds current data.
                    junctionInfoLiveData.value = info
                    show()
                }
            }
        }
    }

    private fun stopUpdates() {
        naviSignDisposable?.dispose()
        // Cleared after disposing so a later dispose in onCleared has no stale subscription to act
        // on.
        naviSignDisposable = null
        hide()
    }

    override fun onCleared() {
        naviSignDisposable?.dispose()
        junctionViewAllowedDisposable.dispose()
        super.onCleared()
    }

    /**
     * Only hides the view; updates keep running, so the next Junction emission shows it again.
     */
    fun onClick() {
        hide()
    }

}
