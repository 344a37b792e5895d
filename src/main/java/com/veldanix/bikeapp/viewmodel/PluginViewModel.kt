/*
 * Shared (activity-scoped) state of the garage's plugin carousel for roadside assistance. The
 * garage fragment sets the selected entry id and the pending case; setPendingCase then routes:
 * no case opens the roadside assistance flow, a case under review (a stored review younger than
 * a day, see isReviewActive) opens the case review, any other case the in-progress case screen.
 * navigateOnceSignal asks the garage to open the navigation setup once.
 */
package com.veldanix.bikeapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent
import com.veldanix.bikeapp.util.isReviewActive

class PluginViewModel : ViewModel() {

    var garageEntryId: String? = null
        private set

    private val roadsideAssistanceSignal = SingleLiveEvent<Unit>()
    private val roadsideCaseReviewSignal = SingleLiveEvent<String?>()
    private val roadsideInProgressSignal = SingleLiveEvent<String>()
    private val navigateOnce = SingleLiveEvent<Unit>()

    fun setGarageEntryId(id: String) {
        garageEntryId = id
    }

    fun setPendingCase(caseId: String?) {
        when {
            caseId == null -> roadsideAssistanceSignal.postCall()
            isReviewActive() -> roadsideCaseReviewSignal.postValue(caseId)
            else -> roadsideInProgressSignal.postValue(caseId)
        }
    }

    fun roadsideAssistance(): LiveData<Unit> = roadsideAssistanceSignal
    fun roadsideCaseReview(): LiveData<String?> = roadsideCaseReviewSignal
    fun roadsideInProgress(): LiveData<String> = roadsideInProgressSignal
    fun navigateOnceSignal(): LiveData<Unit> = navigateOnce
}
