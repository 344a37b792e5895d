/*
 * Polls the shared case view model every ten seconds for roadside-assistance cases and reacts when
 * exactly one case comes back. When there is one case, its case number is posted as the selected
 * case id, and a call event is fired if that case is in progress. Other UI actions go out as
 * single-shot events. startPolling must run before stopPolling, and onCleared detaches the
 * permanent observer.
 */
package com.veldanix.bikeapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent
import com.veldanix.bikeapp.repo.BikeServiceRepository
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.CaseInfo.RsaCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class RsaCasesViewModel(val resolverRepository: BikeServiceRepository,
                        val sharedViewModel: RsaCaseViewModel,
                        val garageEntriesRepository: GarageEntryRepository
) : ViewModel() {

    internal val refreshEvent = SingleLiveEvent<Void>()
    internal val retryEvent = SingleLiveEvent<Void>()
    internal val dismissEvent = SingleLiveEvent<Void>()
    internal val callEvent = SingleLiveEvent<Void>()
    internal val countryCodeEvent = SingleLiveEvent<String>()
    private val rsaCases = MutableLiveData<List<RsaCase>>()
    /**
     * This observer runs on every value set on rsaCases. Lists with zero cases or more than one
     * case change nothing.
     */
    private val casesObserver = object : Observer<List<RsaCase>> {
        override fun onChanged(cases: List<RsaCase>) {
            // automatic CaseId selection for a single case
            if (cases.size == 1) {
                // The case number is posted only when it is non-null.
                cases[0].serviceExecution.caseNumber?.let { postCaseId(it) }
            }

            // automatic call event for one inProgress case
            if (cases.size == 1 && cases[0].serviceExecution.status == RsaStatus.RsaInProgress.value)
                callEvent.postCall()
        }
    }

    private val selectedCaseId = MutableLiveData<String>()
    internal val selectedCaseIdData: LiveData<String> = selectedCaseId
    /**
     * This job is set only by startPolling. Calling stopPolling before startPolling throws.
     */
    private lateinit var rsaCasesFetchJob: Job

    internal val pageSize = MutableLiveData(4)
    internal val pageSizeData: LiveData<Int> = pageSize
    internal val currentPage = MutableLiveData(4)
    internal val currentPageData: LiveData<Int> = currentPage

    init {
        // observeForever is used because a ViewModel has no lifecycle owner, so the observer must
        // be removed by hand in onCleared.
        rsaCases.observeForever(casesObserver)
        // This gives selectedCaseIdData an initial empty value before any case arrives.
        postCaseId("")
    }


    private fun launchPolling() = viewModelScope.launch {
        while (isActive) {
            // rsaCases is handed to the shared view model, and any value set on it reaches
            // casesObserver.
            sharedViewModel.loadCases(rsaCases)
            // The delay is 10000 ms, which is ten seconds. Because delay is cancellable,
            // stopPolling ends the loop here.
            delay(10000) // Delay
        }
    }

    /**
     * Case updates
     */
    private fun postCaseId(newValue: String) {
        selectedCaseId.postValue(newValue)
    }

    fun loadCountryCode(selectedGarageEntryId: String?) {
        // A null or empty id returns without posting any event.
        if (selectedGarageEntryId.isNullOrEmpty()) return

        garageEntriesRepository.findById(selectedGarageEntryId)?.let {
            // If the entry is not found, nothing is posted. A missing country code is posted as an
            // empty string.
            countryCodeEvent.postValue(it.roadsideAssistanceCountryCode ?: "")
        }
    }

    fun refresh() = refreshEvent.call()
    fun retry() = retryEvent.call()
    fun dismiss() = dismissEvent.call()

    fun startPolling() {
        rsaCasesFetchJob = launchPolling()
    }


    fun stopPolling() {
        rsaCasesFetchJob.cancel()
    }

    override fun onCleared() {
        super.onCleared()
        rsaCases.removeObserver(casesObserver)
    }
}
