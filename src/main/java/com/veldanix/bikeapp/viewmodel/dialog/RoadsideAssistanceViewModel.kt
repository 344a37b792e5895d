/*
 * Backs the roadside assistance dialog through two independent paths. loadCountryCode reads the
 * selected garage entry from the repository and emits its country code as a one-shot event.
 * bindInfo takes a RoadsideAssistanceInfo from the caller and posts its URL and phone number as
 * observable values, with null or empty values turned into empty strings. emitPhoneNumber re-sends
 * the posted number as a one-shot event, and triggerRequest signals that a request should be made.
 */
package com.veldanix.bikeapp.viewmodel.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.viewmodel.RoadsideAssistanceInfo

/**
 * [ViewModel] for the roadside assistance dialog.
 */
class RoadsideAssistanceViewModel(
    val garageEntriesRepository: GarageEntryRepository
) : ViewModel() {

    /**
     * The last info passed to bindInfo, which may be null.
     */
    private var selectedInfo: RoadsideAssistanceInfo? = null
    /** [SingleLiveEvent] emitted with the roadside assistance country code of the selected garage entry */
    val countryCodeEvent = SingleLiveEvent<String>()

    private val assistanceUrlMutable = MutableLiveData<String>()
    val assistanceUrl = assistanceUrlMutable as LiveData<String>

    private val phoneNumberMutable = MutableLiveData<String>()
    val phoneNumber = phoneNumberMutable as LiveData<String>

    /** [SingleLiveEvent] emitted when a request should be made */
    val requestEvent = SingleLiveEvent<Any>()
    /** [SingleLiveEvent] emitted with the current phone number */
    val phoneNumberEvent = SingleLiveEvent<String>()

    /**
     * Null and empty both become "", so observers of assistanceUrl always receive a non-null
     * string from this path.
     */
    private fun postAssistanceUrl(assistanceUrl: String?) {
        if(assistanceUrl.isNullOrEmpty()){
            assistanceUrlMutable.postValue("")
        } else {
            assistanceUrlMutable.postValue(assistanceUrl)
        }
    }

    /**
     * Normalizes the number the same way as the URL, so phoneNumber only ever receives a string
     * from here.
     */
    private fun postPhoneNumber(phoneNumber: String?) {
        if (phoneNumber.isNullOrEmpty()) {
            phoneNumberMutable.postValue("")
        } else {
            phoneNumberMutable.postValue(phoneNumber)
        }
    }

    /**
     * A null or empty id returns before any lookup, and an id with no matching entry emits
     * nothing. An entry without a country code emits "".
     */
    fun loadCountryCode(selectedGarageEntryId: String?) {
        if (selectedGarageEntryId.isNullOrEmpty()) return
        val entry = garageEntriesRepository.findById(selectedGarageEntryId)
        if (entry != null) {
            countryCodeEvent.postValue(entry.roadsideAssistanceCountryCode ?: "")
        }
    }

    /**
     * Reads the current value, so a number posted by bindInfo only counts once the main thread has
     * applied the postValue. An unbound or empty number emits nothing; the earlier check
     * guarantees a non-null value for the !! read.
     */
    fun emitPhoneNumber() {
        if (phoneNumberMutable.value.isNullOrEmpty()) return
        phoneNumberEvent.postValue(phoneNumberMutable.value!!)
    }

    /**
     * Fires the [requestEvent].
     */
    fun triggerRequest() {
        // Sends the request signal with no payload.
        requestEvent.call()
    }

    /**
     * Posts the assistance url and phone number of the given info.
     */
    fun bindInfo(info: RoadsideAssistanceInfo?) {
        // The info is stored before posting. A null info posts "" for both values, clearing
        // whatever an earlier bind showed.
        this.selectedInfo = info
        postAssistanceUrl(info?.url)
        postPhoneNumber(info?.internationalNumber)
    }

}
