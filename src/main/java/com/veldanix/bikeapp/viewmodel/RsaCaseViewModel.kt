/*
 * Loads the user's roadside assistance cases, turns them into one-shot UI events, and maps a
 * country code to assistance contact details. loadCases gets a token through fetchProfileNumber
 * and asks the case repository for the user info. It drops finished cases and posts the rest
 * either to a caller-supplied LiveData or to casesLiveData. casesObserver watches casesLiveData
 * from init until onCleared. It picks one case, emits noProfileEvent, caseIdEvent or
 * caseSelectedEvent, and may store coordinates in location on the way. Callers check hasLocation
 * before reading location.
 */
package com.veldanix.bikeapp.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.android.gms.maps.model.LatLng
import com.veldanix.bikeapp.CaseInfo
import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.repo.CaseRepository
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import com.veldanix.bikeapp.util.DateUtils2

import kotlinx.coroutines.launch

import java.util.Date
import java.util.Locale

class RsaCaseViewModel(
    val userProfileRepository: UserProfileRepository,
    private val rsaResolverRepository: CaseRepository,
    private val logger: AppLogger?
) : ViewModel() {

    /**
     * Internal feed for casesObserver; only loadCases posts to it, and only when it is called
     * without a custom LiveData.
     */
    private val casesLiveData: MutableLiveData<List<CaseInfo.RsaCase>> = MutableLiveData<List<CaseInfo.RsaCase>>()

    val noProfileEvent: SingleLiveEvent<Void> = SingleLiveEvent()

    val caseIdEvent: SingleLiveEvent<String> = SingleLiveEvent()

    val caseSelectedEvent: SingleLiveEvent<String> = SingleLiveEvent()

    /**
     * Set only by casesObserver, for in-progress or towing single cases and for multi-case
     * results; reading it before that throws, which is why hasLocation exists.
     */
    lateinit var location: LatLng

    var caseId: String? = null

    private val casesObserver = Observer<List<CaseInfo.RsaCase>> { rsaCases ->
        if (rsaCases.isEmpty() || (rsaCases.size == 1 && rsaCases[0].serviceExecution.status == RsaStatus.RsaSuccessful.value)) {
            noProfileEvent.postCall()
        } else if (rsaCases.size == 1 && (rsaCases[0].serviceExecution.status == RsaStatus.Requested.value
                        || rsaCases[0].serviceExecution.status == RsaStatus.RsaPlanned.value)
        ) {
            // Requested or planned cases emit the caseId from statusInfo, not the case's own id,
            // and leave location untouched.
            caseIdEvent.postValue(rsaCases[0].serviceExecution.caseNumber)
        } else if (rsaCases.size == 1 && (rsaCases[0].serviceExecution.status == RsaStatus.RsaInProgress.value
                        || rsaCases[0].serviceExecution.status == RsaStatus.TowingRequired.value
                        || rsaCases[0].serviceExecution.status == RsaStatus.TowingInProgress.value
                        )
        ) {
            // location is assigned synchronously before the event is posted, so an observer of
            // caseSelectedEvent that calls hasLocation already sees it.
            location = LatLng(rsaCases[0].vehicleLocation.coordinates.latitude, rsaCases[0].vehicleLocation.coordinates.longitude)
            caseSelectedEvent.postValue(rsaCases[0].id)
        } else if (rsaCases.size > 1) {
            // multiple cases found: choose the most recent one
            var date: Date = DateUtils2.parseDate(rsaCases[0].serviceExecution.lastUpdatedAt, "yyyy-MM-dd'T'HH:mm:ss.SSSZ")!!
            // Newest-timestamp scan: it starts from the first case, and a later case replaces it
            // only when strictly newer, so the earliest of equal timestamps keeps the pick.
            // Example: timestamps 10:00, 12:00, 12:00 select the second case.
            var caseId: String = rsaCases[0].id
            location = LatLng(rsaCases[0].vehicleLocation.coordinates.latitude, rsaCases[0].vehicleLocation.coordinates.longitude)
            for (rsaCase in rsaCases){
                val newDate: Date = DateUtils2.parseDate(rsaCase.serviceExecution.lastUpdatedAt, "yyyy-MM-dd'T'HH:mm:ss.SSSZ")!!
                if(newDate.compareTo(date)>0){
                    date = DateUtils2.parseDate(rsaCase.serviceExecution.lastUpdatedAt, "yyyy-MM-dd'T'HH:mm:ss.SSSZ")!!
                    caseId = rsaCase.id
                    // Location is updated together with caseId, so after the loop it holds the
                    // coordinates of the picked case.
                    location = LatLng(rsaCase.vehicleLocation.coordinates.latitude, rsaCase.vehicleLocation.coordinates.longitude)
                }
            }
            caseSelectedEvent.postValue(caseId)
        }

    }
    val refreshEvent = SingleLiveEvent<Unit>()

    /**
     * Uses the token from the profile repository as the key for the case lookup; on failure it
     * posts noProfileEvent and returns null so loadCases stops early.
     */
    private suspend fun fetchProfileNumber(): String? {
        val authTokenResult = userProfileRepository.fetchAuthToken()
        if (authTokenResult.hasError) {
            noProfileEvent.postCall()
            return null
        }

        return authTokenResult.authToken
    }

    /**
     * Logging is skipped when logger is null, but refreshEvent is posted either way.
     */
    private fun logSyncError(error: Any? = null) {
        logger?.error("-- SYNC ERROR --> $error")
        refreshEvent.postCall()
    }

    init {
        // observeForever has no lifecycle owner, so the observer stays registered until onCleared
        // removes it.
        casesLiveData.observeForever(casesObserver)
    }

    override fun onCleared() {
        super.onCleared()
        casesLiveData.removeObserver(casesObserver)
    }

    fun hasLocation(): Boolean {
        return ::location.isInitialized
    }

    /**
     * Passing customCasesLiveData sends the filtered cases to the caller and bypasses
     * casesObserver, so that load produces no events and sets no location.
     */
    fun loadCases(customCasesLiveData: MutableLiveData<List<CaseInfo.RsaCase>>?) {
        viewModelScope.launch {
            val rsaUserNumber = fetchProfileNumber() ?: return@launch
            val result = rsaResolverRepository.fetchUserInfo(rsaUserNumber)

            // A failed fetch posts noProfileEvent; onSuccess below then does nothing.
            if (result.exceptionOrNull() != null) {
                noProfileEvent.postCall()
            }
            result.onSuccess { userInfo ->
                // filter out successfully finished cases
                val casesEntries = userInfo.data
                // Null entries pass this filter because their status is null, and filterNotNull
                // below removes them. A null cases list becomes empty, which the observer turns
                // into noProfileEvent.
                val filteredCases = casesEntries?.filter { it?.serviceExecution?.status != RsaStatus.RsaSuccessful.value } ?: emptyList()

                if (customCasesLiveData != null) {
                    customCasesLiveData.postValue(filteredCases.filterNotNull())
                } else {
                    casesLiveData.postValue(filteredCases.filterNotNull())

                }
            }

        }
    }

    /**
     * Returns null for a null, empty or unlisted code. Several countries have a null domestic
     * number and only an international one.
     */
    fun roadsideAssistanceForCountry(countryCode: String?): RoadsideAssistanceInfo? {
        if (countryCode.isNullOrEmpty()) {
            return null
        }

        return when (countryCode) {
            "AT" -> {
                RoadsideAssistanceInfo("0800 000 001","0043 000 000 001", "https://www.brand.example/de-at/service/mobility-service.html")
            }
            "CH" -> {
                // Switzerland keeps the same numbers and only picks the page language from the
                // device default locale: fr and it get their own pages, and anything else gets the
                // German page.
                if(Locale.getDefault().language == "fr") {
                    RoadsideAssistanceInfo("0800 000 002", "0041 000 000 002", "https://www.brand.example/fr-ch/service/mobility-service.html")
                } else if (Locale.getDefault().language == "it") {
                    RoadsideAssistanceInfo("0800 000 002", "0041 000 000 002", "https://www.brand.example/it-ch/service/mobility-service.html")
                } else {
                    RoadsideAssistanceInfo("0800 000 002", "0041 000 000 002", "https://www.brand.example/de-ch/service/mobility-service.html")
                }
            }
            "CZ" -> {
                RoadsideAssistanceInfo("0800 000 003", "00420 000 000 003", "https://www.brand.example/cs-cz/service/mobility-service.html")
            }
            "DE" -> {
                RoadsideAssistanceInfo("0800 000 004", "0049 000 000 004", "https://www.brand.example/de-de/service/mobility-service.html")
            }
            "DK" -> {
                RoadsideAssistanceInfo(null, "0045 000 000 005", "https://www.brand.example/en-dk/service/mobility-service.html")
            }
            "EE" -> {
                RoadsideAssistanceInfo(null, "00372 000 000 006", "https://www.brand.example/en-ee/service/mobility-service1.html")
            }
            "ES" -> {
                RoadsideAssistanceInfo("0800 000 007", "0034 000 000 007", "https://www.brand.example/es-es/service/mobility-service.html")
            }
            "FI" -> {
                RoadsideAssistanceInfo("0800 000 008", "00358 000 000 008", "https://www.brand.example/en-fi/service/mobility-service.html")
            }
            "FR" -> {
                RoadsideAssistanceInfo("0800 000 009", "0033 000 000 009", "https://www.brand.example/fr-fr/service/mobility-service.html")
            }
            "GB" -> {
                RoadsideAssistanceInfo("0800 000 010","0044 000 000 010", "https://www.brand.example/en-gb/service/mobility.html")
            }
            "GR" -> {
                RoadsideAssistanceInfo(null, "0030 000 000 011", "https://www.brand.example/en-gr/service/mobility-service.html")
            }
            "HU" -> {
                RoadsideAssistanceInfo("0800 000 012", "0036 000 000 012", "https://www.brand.example/en-hu/service/mobility-service.html")
            }
            "IE" -> {
                RoadsideAssistanceInfo(null, "00353 000 000 013", "https://www.brand.example/en-ie/service/mobility.html")
            }
            "IT" -> {
                RoadsideAssistanceInfo("0800 000 014", "0039 000 000 014", "https://www.brand.example/it-it/service/mobility-service.html")
            }
            "LT" -> {
                RoadsideAssistanceInfo(null, "00370 000 000 015", "https://www.brand.example/en-lt/service/mobility-service.html")
            }
            "LV" -> {
                RoadsideAssistanceInfo(null, "00371 000 000 016", "https://www.brand.example/en-lv/service/mobility-service.html")
            }
            "NL" -> {
                RoadsideAssistanceInfo(null, "0031 000 000 017", "https://www.brand.example/en-nl/service/mobility-service.html")
            }
            "NO" -> {
                RoadsideAssistanceInfo(null, "0047 000 000 018", "https://www.brand.example/en-no/service/mobility-service.html")
            }
            "PL" -> {
                RoadsideAssistanceInfo("0800 000 019", "0048 000 000 019", "https://www.brand.example/pl-pl/service/mobility-service.html")
            }
            "PT" -> {
                RoadsideAssistanceInfo("0800 000 020", "00351 000 000 020", "https://www.brand.example/en-pt/service/mobility-service.html")
            }
            "RE" -> {
                RoadsideAssistanceInfo("0800 000 021", "00262 000 000 021", "https://www.brand.example/fr-fr/service/mobility-service.html")
            }
            "RO" -> {
                RoadsideAssistanceInfo(null, "0040 000 000 022", "https://www.brand.example/en-ro/service/mobility-service.html")
            }
            "SE" -> {
                RoadsideAssistanceInfo("0800 000 023", "0046 000 000 023", "https://www.brand.example/en-se/service/mobility-service.html")
            }
            "SI" -> {
                RoadsideAssistanceInfo("0800 000 024", "00386 000 000 024", "https://www.brand.example/en-si/service/mobility-service.html")
            }
            "SK" -> {
                RoadsideAssistanceInfo(null, "00421 000 000 025", "https://www.brand.example/en-sk/service/mobility-service.html")
            }
            "BELUX" -> {
                // BELUX is a combined key, not a two-letter code; a French default locale selects
                // the French page, otherwise the English one is used.
                if(Locale.getDefault().language == "fr") {
                    RoadsideAssistanceInfo(null, "0032 000 000 026", "https://www.brand.example/fr-be/service/mobility-service.html")
                } else {
                    RoadsideAssistanceInfo(null, "0032 000 000 026", "https://www.brand.example/en-be/service/mobility-service.html")
                }
            }
            else -> null
        }
    }

    companion object {
        const val DEFAULT_COUNT = 5
    }
}
