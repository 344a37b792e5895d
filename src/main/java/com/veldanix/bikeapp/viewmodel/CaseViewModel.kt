/*
 * One roadside assistance case while help is on its way: loads the case's service execution from
 * the case repository (once, and every ten seconds between startUpdates and stopUpdates), shows its
 * status and the rider's address, hands the address's country code out so the screen can give back
 * that country's assistance contact, dials that contact, and asks for a review once the case is
 * finished.
 */
package com.veldanix.bikeapp.viewmodel

import android.location.Address
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldanix.R
import com.veldanix.bikeapp.GetServiceExecutionQuery
import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.repo.CaseRepository
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class CaseViewModel(
    val caseId: String,
    private val caseRepository: CaseRepository,
    private val userProfileRepository: UserProfileRepository,
    private val logger: AppLogger?
) : ViewModel() {

    val dialNumberEvent = SingleLiveEvent<String>()
    val showReviewEvent = SingleLiveEvent<Void>()
    val countryCodeEvent = SingleLiveEvent<String>()

    private val _caseDetails = MutableLiveData<GetServiceExecutionQuery.Data>()
    val caseDetails: LiveData<GetServiceExecutionQuery.Data> = _caseDetails

    /** String resource of the case's status. */
    private val _statusText = MutableLiveData<Int>()
    val statusText: LiveData<Int> = _statusText

    private val _address = MutableLiveData<String>()
    val address: LiveData<String> = _address

    private var assistance: RoadsideAssistanceInfo? = null
    private var loadedCaseId: String? = null
    private var updates: Job? = null

    fun loadCase(id: String?) {
        loadedCaseId = id ?: caseId
        viewModelScope.launch { fetchCase() }
    }

    private suspend fun fetchCase() {
        val auth = userProfileRepository.fetchAuthToken()
        val token = auth.authToken
        if (auth.hasError || token == null) {
            logger?.error("-- AUTH ERROR -- ${auth.error}")
            return
        }
        caseRepository.fetchCase(token, loadedCaseId ?: caseId)
            .onSuccess { data ->
                _caseDetails.postValue(data)
                val status = data.serviceExecution?.Status
                _statusText.postValue(statusTextOf(status))
                if (status == RsaStatus.RsaSuccessful.value || status == RsaStatus.TowingSuccessful.value) {
                    stopUpdates()
                    showReviewEvent.postCall()
                }
            }
            .onFailure { logger?.error("-- RSA CASE ERROR -- $it") }
    }

    private fun statusTextOf(status: String?): Int = when (status) {
        RsaStatus.Requested.value -> R.string.rsa_status_requested
        RsaStatus.RsaPlanned.value -> R.string.rsa_status_planned
        RsaStatus.RsaInProgress.value -> R.string.rsa_status_in_progress
        RsaStatus.TowingRequired.value -> R.string.rsa_status_towing_required
        RsaStatus.TowingInProgress.value -> R.string.rsa_status_towing_in_progress
        else -> R.string.rsa_status_finished
    }

    fun startUpdates() {
        updates?.cancel()
        updates = viewModelScope.launch {
            while (isActive) {
                delay(UPDATE_INTERVAL_MS)
                fetchCase()
            }
        }
    }

    fun stopUpdates() {
        updates?.cancel()
        updates = null
    }

    fun updateAddress(address: Address) {
        _address.postValue(address.getAddressLine(0) ?: "")
        address.countryCode?.let { countryCodeEvent.postValue(it) }
    }

    fun updateRoadsideAssistance(info: RoadsideAssistanceInfo?) {
        assistance = info
    }

    /** Dials the country's assistance: its domestic number, or else its international one. */
    fun callAssistance() {
        (assistance?.domesticNumber ?: assistance?.internationalNumber)?.let { dialNumberEvent.postValue(it) }
    }

    companion object {
        const val UPDATE_INTERVAL_MS = 10000L
    }
}
