/*
 * Holds the display state for a roadside assistance screen: phone numbers, their visibility flags,
 * the info page address, and one-shot events for calling and copying. A caller uses
 * loadRoadsideCountryCode to emit a garage entry's stored country code. It then passes the
 * matching RoadsideAssistanceInfo to applyRoadsideInfo, which splits it into the LiveData fields
 * through updateUrl and updatePhoneNumbers. Every update uses postValue, so it may be called from
 * any thread and reaches observers later on the main thread.
 */
package com.veldanix.bikeapp.viewmodel

import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent
import com.veldanix.bikeapp.repo.BikeServiceRepository
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository

class RoadsideAssistanceViewModel(
    val resolverRepository: BikeServiceRepository,
    val garageEntriesRepository: GarageEntryRepository
) : ViewModel() {

    val callEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val copyInternationalEvent = SingleLiveEvent<String>()
    val copyDomesticEvent = SingleLiveEvent<String>()

    /**
     * Visibility of the whole phone section. It starts hidden and is only ever posted as VISIBLE,
     * so it stays shown after a later update with no numbers.
     */
    private val _visibility: MutableLiveData<Int> = MutableLiveData<Int>(View.GONE)
    val visibility: LiveData<Int> = _visibility

    private val _internationalPhone = MutableLiveData<String>()
    val internationalPhone: LiveData<String> = _internationalPhone
    private val _domesticPhone = MutableLiveData<String>()
    val domesticPhone: LiveData<String> = _domesticPhone

    private val _internationalPhoneVisibility: MutableLiveData<Int> = MutableLiveData<Int>(View.GONE)
    val internationalPhoneVisibility: LiveData<Int> = _internationalPhoneVisibility
    private val _domesticPhoneVisibility: MutableLiveData<Int> = MutableLiveData<Int>(View.GONE)
    val domesticPhoneVisibility: LiveData<Int> = _domesticPhoneVisibility

    private val _internationalCopyVisibility: MutableLiveData<Int> = MutableLiveData<Int>(View.GONE)
    val internationalCopyVisibility: LiveData<Int> = _internationalCopyVisibility
    private val _domesticCopyVisibility: MutableLiveData<Int> = MutableLiveData<Int>(View.GONE)
    val domesticCopyVisibility: LiveData<Int> = _domesticCopyVisibility

    private val _roadsideAssistanceUrl = MutableLiveData<String>()
    val roadsideAssistanceUrl: LiveData<String> = _roadsideAssistanceUrl

    val countryCodeEvent = SingleLiveEvent<String>()

    /**
     * raw RSA info object set from received roadside assistance data
     */
    private val roadsideAssistanceInfo = MutableLiveData<RoadsideAssistanceInfo>()
    /**
     * Sets phone numbers on the UI
     */
    private fun updatePhoneNumbers(domesticPhoneNumber: String?, internationalPhoneNumber: String?) {
        if (!internationalPhoneNumber.isNullOrEmpty()) {
            // International numbers carry a two-character 00 prefix; dropping it and adding a plus
            // turns 0043 000 000 001 into +43 000 000 001.
            _internationalPhone.postValue("+" + internationalPhoneNumber.drop(2))
            _internationalPhoneVisibility.postValue(View.VISIBLE)
            _internationalCopyVisibility.postValue(View.VISIBLE)
        } else {
            // Empty values are posted rather than skipped, so numbers from a previously applied
            // country are cleared.
            _internationalPhone.postValue("")
            _internationalPhoneVisibility.postValue(View.GONE)
            _internationalCopyVisibility.postValue(View.GONE)
        }
        if (!domesticPhoneNumber.isNullOrEmpty()) {
            _domesticPhone.postValue(domesticPhoneNumber)
            _domesticPhoneVisibility.postValue(View.VISIBLE)
            _domesticCopyVisibility.postValue(View.VISIBLE)
        } else {
            _domesticPhone.postValue("")
            _domesticPhoneVisibility.postValue(View.GONE)
            _domesticCopyVisibility.postValue(View.GONE)
        }

        // Show the phone section when any number is set
        if (!domesticPhoneNumber.isNullOrEmpty() || !internationalPhoneNumber.isNullOrEmpty()) {
            _visibility.postValue(View.VISIBLE)
        }

    }

    /**
     * Sets the roadside assistance url
     */
    private fun updateUrl(url: String?) {
        if (!url.isNullOrEmpty()) {
            _roadsideAssistanceUrl.postValue(url)
        } else {
            _roadsideAssistanceUrl.postValue("")
        }

    }
    fun loadRoadsideCountryCode(selectedGarageEntryId: String?){
        if (!selectedGarageEntryId.isNullOrEmpty()){
            // fetch garage entry
            val garageEntry = garageEntriesRepository.findById(selectedGarageEntryId)
            if (garageEntry != null) {
                // A missing country code is sent as an empty string, while an empty id or an id
                // with no stored entry posts nothing.
                countryCodeEvent.postValue(garageEntry.roadsideAssistanceCountryCode?:"")
            }
        }
    }

    fun triggerCall() {
        callEvent.call()
    }

    fun copyDomesticPhone(){
        // Reads the current value, which can still be the old number if a postValue from
        // applyRoadsideInfo has not yet been delivered.
        copyDomesticEvent.postValue(_domesticPhone.value)
    }

    fun copyInternationalPhone(){
        copyInternationalEvent.postValue(_internationalPhone.value)
    }

    /**
     * A null info still runs both updates, which clears the url and numbers, but it keeps the last
     * stored roadsideAssistanceInfo.
     */
    fun applyRoadsideInfo(rsaInfo: RoadsideAssistanceInfo?) {
        // set rsa info object on view model
        if(rsaInfo!=null) {
            roadsideAssistanceInfo.postValue(rsaInfo)
        }
        // set url field
        updateUrl(rsaInfo?.url)
        // set phone number fields
        updatePhoneNumbers(rsaInfo?.domesticNumber, rsaInfo?.internationalNumber)
    }
}
