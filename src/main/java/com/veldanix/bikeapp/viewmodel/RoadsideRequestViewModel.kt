/*
 * Collects contact, vehicle and category input for a roadside assistance case and sends it as a
 * GraphQL case input. On construction it looks up the garage entry and its bike model to prefill
 * the image URL, model name and VIN, and it prefills name and email from the stored user profile.
 * The screen binds to the EnabledItemBase field objects and calls submit(), which checks the
 * category and phone before firing submitEvent. It then calls submitRoadsideRequest with the map
 * location, which fetches an auth token, sends the case, and either posts the case id or fires
 * syncEvent.
 */
package com.veldanix.bikeapp.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.api.Optional
import com.google.android.gms.maps.model.LatLng
import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent
import com.veldanix.bikeapp.model.realm.BikeModelData
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.model.realm.UserProfile
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.repo.BikeServiceRepository
import com.veldanix.bikeapp.repo.CaseRepository
import com.veldanix.bikeapp.repo.realm.BikeModelDataRepository
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import com.veldanix.bikeapp.ui.customviews.AppEditTextLayout.Mode
import com.veldanix.bikeapp.ui.customviews.EnabledItemBase
import com.veldanix.bikeapp.util.AddressLookup
import com.veldanix.bikeapp.util.getCountryCode2
import input.AddressDetails
import input.CaseInput
import input.CategoryInput
import input.ContactDetails
import input.GeoPoint
import input.RequestDetails
import input.VehicleDetails
import app.rsa.RsaCategories
import kotlinx.coroutines.launch

class RoadsideRequestViewModel(
    garageEntryId: String?,
    val resolverRepository: BikeServiceRepository,
    private val rsaResolverRepository: CaseRepository,
    val garageEntriesRepository: GarageEntryRepository,
    private val bikeModelDataRepository: BikeModelDataRepository,
    val userProfileRepository: UserProfileRepository,
    private val logger: AppLogger?
) : ViewModel() {
    val submitEvent = SingleLiveEvent<Void?>()
    val syncEvent = SingleLiveEvent<Void?>()
    val initEvent = SingleLiveEvent<Void?>()
    val phoneErrorEvent = SingleLiveEvent<String?>()
    val cancelEvent = SingleLiveEvent<Void?>()
    val confirmEvent = SingleLiveEvent<Void?>()

    private val modelName: MutableLiveData<String?> = MutableLiveData<String?>()
    val modelNameData: LiveData<String?> = modelName

    val imageUrl = MutableLiveData<String?>()
    private val _image = MutableLiveData<Bitmap>()
    val image: LiveData<Bitmap> = _image
    /**
     * -1 means no category is chosen. validatePhone rejects that value, while
     * submitRoadsideRequest passes whatever index is set to RsaCategories.categoryOf.
     */
    var selectedIndex: Int = -1


    var imageState: MutableLiveData<Int?> = MutableLiveData<Int?>(0)

    private val vin = MutableLiveData<String?>()
    private val firstName = MutableLiveData<String?>()
    private val lastName = MutableLiveData<String?>()
    private val email = MutableLiveData<String?>()
    private val phone = MutableLiveData<String?>()
    private val pendingText = MutableLiveData<String?>()
    private val countryCode = MutableLiveData<String?>()
    val description = MutableLiveData<String?>()
    val notes = MutableLiveData<String?>()
    private val firstNameState: MutableLiveData<Mode> =
        MutableLiveData<Mode>(Mode.NORMAL)
    private val lastNameState: MutableLiveData<Mode> =
        MutableLiveData<Mode>(Mode.NORMAL)
    private val emailState: MutableLiveData<Mode> =
        MutableLiveData<Mode>(Mode.NORMAL)
    private val phoneState: MutableLiveData<Mode> =
        MutableLiveData<Mode>(Mode.NORMAL)
    private val addressState: MutableLiveData<Mode> =
        MutableLiveData<Mode>(Mode.NORMAL)
    private val vinState: MutableLiveData<Mode> =
        MutableLiveData<Mode>(Mode.NORMAL)
    private val descriptionState: MutableLiveData<Mode> =
        MutableLiveData<Mode>(Mode.NORMAL)
    /**
     * Null when no id was given or the repository has no match. In that case the VIN and roadside
     * country code are sent as empty strings.
     */
    val garageEntry: GarageEntry?

    init {
        if (logger != null) logger.tag = "RsaCreateRequestViewModel"
        if (logger != null) logger.debug("init")
        // This must be assigned before findBikeModel reads it. The prefill calls below use
        // postValue, so observers receive those values later on the main thread.
        this.garageEntry = findGarageEntry(garageEntryId)
        val bikeModel = findBikeModel(this.garageEntry)
        val userData: UserProfile = userProfileRepository.getUserOrCreate()
        if (bikeModel != null) {
            // setBikeModelInfo posts both arguments as they are, so a found model without an image
            // or articleName leaves that value null.
            setBikeModelInfo(bikeModel.bikeModel?.images?.frontView?.href, bikeModel.bikeModel?.articleDescription)
        }
        this.garageEntry?.vin?.let {
            fillVin(it)
        }
        fillUserFields(userData)
    }


    // Returns null after reporting the failure when no token could be fetched.
    private suspend fun loadAuthToken(): String? {
        val authResult = userProfileRepository.fetchAuthToken()
        // Callers treat a null return as "abort": the sync error has already been logged and
        // syncEvent already fired here.
        if (authResult.hasError) {
            reportSyncError(authResult.error)
            return null
        } else {
            return authResult.authToken
        }
    }

    private fun reportSyncError(error: Any? = null) {
        if (logger != null) logger.error("-- SYNC ERROR --> " + error)
        syncEvent.postCall()
    }

    private fun findBikeModel(entry: GarageEntry?): BikeModelData? {
        if (entry != null) {
            return bikeModelDataRepository.findModelByArticleId(entry.articleId)
        }
        return null
    }

    private fun findGarageEntry(entryId: String?): GarageEntry? {
        if (entryId != null) {
            return garageEntriesRepository.findById(entryId)
        }
        return null
    }

    private fun setBikeModelInfo(image: String?, modelName: String?) {
        imageUrl.postValue(image)
        this.modelName.postValue(modelName)
    }

    private fun fillUserFields(userData: UserProfile) {
        firstName.postValue(userData.firstName)
        lastName.postValue(userData.lastName)
        email.postValue(userData.email)
    }

    private fun fillVin(vin: String?) {
        this.vin.postValue(vin)
    }


    fun clearPhoneError() {
        phoneState.postValue(Mode.NORMAL)
    }

    // Valid only with a selected category and a phone number of 10 to 13 digits, optionally prefixed by '+'.
    private fun validatePhone(): Boolean {
        // The phone is still checked when no category is chosen, so the category prompt and the
        // phone error can both appear from one submit.
        if (selectedIndex == -1) {
            initEvent.postCall()
        }
        val phone = phone.value?.filter { !it.isWhitespace() }
        // Whitespace is stripped first, so "+12 345 678 9012" becomes "+123456789012" (12 digits)
        // and passes. An unset phone gives null, which counts as invalid.
        val isValid = phone?.matches("^[+]?[0-9]{10,13}$".toRegex())
        if (isValid != true) {
            phoneState.postValue(Mode.ERROR)
            // The event carries the raw field text, not the stripped number that was tested.
            phoneErrorEvent.postValue(this.phone.value)
        } else {
            phoneState.postValue(Mode.NORMAL)
        }
        return selectedIndex != -1 && isValid == true
    }


    /**
     * This expects submit() to have validated first, because phone.value!! throws when the phone
     * is unset. Name and email fall back to the profile only when the field value is null; an
     * empty string is sent as it is.
     */
    fun submitRoadsideRequest(
        caseId: MutableLiveData<String?>,
        location: LatLng,
        geocoderWrapperImpl: AddressLookup
    ) {
        val userData: UserProfile = userProfileRepository.getUserOrCreate()

        val _firstName = firstName.value ?: userData.firstName
        val _lastName = lastName.value ?: userData.lastName
        val _number = phone.value!!
        val _email = Optional.present(email.value ?: userData.email)
        val contactDetails = ContactDetails(_firstName,_lastName,_number,_email)
        val _vin = garageEntry?.vin ?: ""
        // pendingOrder comes from the countryCode LiveData, which the screen edits through
        // vinField. The countryCode argument is taken from the garage entry instead.
        val pendingOrder = Optional.present(countryCode.value ?: "")
        val vehicleCountryCode = garageEntry?.roadsideAssistanceCountryCode ?: ""

        var vehicleDetails = VehicleDetails(_vin, countryCode = vehicleCountryCode, pendingOrder = pendingOrder)

        val categoryType = RsaCategories.categoryOf(selectedIndex)
        val categoryDescription = description.value ?: ""
        val category = CategoryInput(categoryType,categoryDescription)
        val geolocation = GeoPoint(location.latitude,location .longitude)
        // addressCountryCode holds the country code that GeocodeHelper.getCountryCode2 derives from
        // the coordinates, and address wraps that code in AddressDetails.
        val addressCountryCode =
            Optional.present(getCountryCode2(location.latitude,location .longitude,null,geocoderWrapperImpl))
        val address =
            Optional.present(AddressDetails(countryCode = addressCountryCode))
        val requestNotes = Optional.present(notes.value ?: "")
        val rsaDetails = RequestDetails(location = geolocation, address = address, notes = requestNotes)
        val input = CaseInput(contact = contactDetails,vehicle =  vehicleDetails,category = category,rsaDetails = rsaDetails)
        // The whole input is built from the current field values before the coroutine starts, so
        // edits made during the request do not change what is sent. The work runs in
        // viewModelScope and is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            val authToken = loadAuthToken() ?: return@launch
            val result: Result<String?> = rsaResolverRepository.submitCase(authToken, input)
            // A successful result may still carry a null id, and that null is posted to caseId as
            // it is.
            if (result.isSuccess) {
                caseId.postValue(result.getOrNull())
            }
            // On failure the exception is not passed on, so the log line reads "-- SYNC ERROR -->
            // null".
            result.exceptionOrNull()?.let {
                reportSyncError()
            }
        }
    }

    /**
     * Each field object hands the view the private LiveData directly. Because text is mutable,
     * edits in the view write straight into the values that submitRoadsideRequest reads.
     */
    val firstNameField: EnabledItemBase = object : EnabledItemBase() {
        override val editedText: MutableLiveData<String?>
            get() = firstName
        override val mode: LiveData<Mode>
            get() = firstNameState
    }
    val lastNameField: EnabledItemBase = object : EnabledItemBase() {
        override val editedText: MutableLiveData<String?>
            get() = lastName
        override val mode: LiveData<Mode>
            get() = lastNameState
    }
    val emailField: EnabledItemBase = object : EnabledItemBase() {
        override val editedText: MutableLiveData<String?>
            get() = email
        override val mode: LiveData<Mode>
            get() = emailState
    }

    val phoneField: EnabledItemBase = object : EnabledItemBase() {
        override val editedText: MutableLiveData<String?>
            get() = phone
        override val mode: LiveData<Mode>
            get() = phoneState
    }

    val vinField: EnabledItemBase = object : EnabledItemBase() {
        override val editedText: MutableLiveData<String?>
            get() = countryCode
        override val mode: LiveData<Mode>
            get() = vinState
    }

    /**
     * The text here is the vin LiveData, which init prefills from the garage entry. The mode is
     * descriptionState.
     */
    val countryCodeField: EnabledItemBase = object : EnabledItemBase() {
        override val editedText: MutableLiveData<String?>
            get() = vin
        override val mode: LiveData<Mode>
            get() = descriptionState
    }

    fun submit() {
        if (validatePhone()) {
            // submitEvent fires only when both the category and the phone checks pass.
            submitEvent.call()
        }
    }

    fun showImage(bitmap: Bitmap) {
        // This uses setValue rather than postValue, so it must be called on the main thread.
        // imageState is set to 4 in the same step.
        this._image.value = bitmap
        imageState.value = 4
    }
}
