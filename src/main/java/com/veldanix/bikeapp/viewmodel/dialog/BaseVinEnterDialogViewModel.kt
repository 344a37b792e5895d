/*
 * Checks a VIN typed into a dialog and hands it to the subclass through onVinMatched when it
 * resolves to an app-enabled model of this brand and the preselected article. submitVin runs its
 * checks in a coroutine in a fixed order: garage duplicate, connectivity, auth token, VIN lookup,
 * model lookup, app flag, brand code, then article id. Each failing check sets the field state,
 * fires one single-shot event and stops. inProgress drives submitEnabled, so submitEnabled is
 * false while a lookup or the hook runs. confirmVinModel calls the hook directly, with none of
 * these checks.
 */
package com.veldanix.bikeapp.viewmodel.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.getSuccessValue
import network.NetworkStatus
import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent
import com.veldanix.bikeapp.model.realm.BikeModelData
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.platform.impl.BrandInfo
import com.veldanix.bikeapp.repo.BikeServiceRepository
import com.veldanix.bikeapp.repo.realm.BikeModelDataRepository
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import com.veldanix.bikeapp.ui.customviews.AppEditTextLayout
import com.veldanix.bikeapp.ui.customviews.EditTextViewState
import com.veldanix.mob.resolver.datamodel.BikeModel
import kotlinx.coroutines.launch
import java.util.Locale

abstract class BaseVinEnterDialogViewModel(
    private val selectedBikeModel: String,
    private val garageEntriesRepository: GarageEntryRepository,
    private val resolverRepository: BikeServiceRepository,
    private val userProfileRepository: UserProfileRepository,
    private val bikeModelDataRepository: BikeModelDataRepository,
    private val logger: AppLogger?,
    val additionalText: String?
) : ViewModel() {

    /**
     * The setter mirrors the flag, inverted, into _submitEnabled. The initial false is written to
     * the backing field without running the setter, so _submitEnabled, which is declared later, is
     * not touched during construction.
     */
    private var inProgress = false
        get() = field
        set(value) {
            field = value
            _submitEnabled.value = !value
        }
    private val tag = "[BaseVinEnterDialogViewModel]"
    val closeEvent = SingleLiveEvent<Any>()

    protected val inputState = MutableLiveData<AppEditTextLayout.Mode>(AppEditTextLayout.Mode.NORMAL)
    val vinInput = MutableLiveData<String?>()
    /**
     * Wraps the same vinInput and inputState objects, so text typed through the field is what
     * submitVin reads, and state changes made here show on the field.
     */
    val inputFieldState: EditTextViewState = object : EditTextViewState
    {
        override val editedText: MutableLiveData<String?> = vinInput

        override val mode: LiveData<AppEditTextLayout.Mode> = inputState

    }

    val unsupportedVinEvent = SingleLiveEvent<Void>()
    val invalidVinEvent = SingleLiveEvent<Void>()
    val alreadyInGarageEvent = SingleLiveEvent<Void>()
    val vinSubmitEvent = SingleLiveEvent<String>()
    val vinAlreadyExistsEvent = SingleLiveEvent<String>()
    val authErrorEvent = SingleLiveEvent<Void>()
    val noInternetEvent = SingleLiveEvent<Void>()

    private val _submitEnabled = MutableLiveData<Boolean>(true)
    val submitEnabled: LiveData<Boolean> = _submitEnabled

    fun dismiss() {
        closeEvent.call()
    }

    /**
     * Receives the checked VIN and its resolved model. Both callers keep inProgress true until
     * this returns.
     */
    abstract suspend fun onVinMatched(vin: String, bikeModel: BikeModel): Unit?

    fun confirmVinModel(vin: String, model: BikeModel) = viewModelScope.launch {
        inProgress = true
        onVinMatched(vin, model)
        inProgress = false
    }

    fun submitVin() = viewModelScope.launch {
        // The VIN is uppercased with the default locale before it is compared with garage entries
        // and sent to the resolver, so "abc" matches a stored "ABC". A null input ends the
        // coroutine with no event.
        val vin = vinInput.value?.uppercase(Locale.getDefault()) ?: return@launch

        // проверить, есть ли VIN уже в гараже

        val garage = garageEntriesRepository.getEntriesSortedByCreation()!!
        // The duplicate check needs no network, so it runs first and still reports a duplicate
        // while offline.
        if (garage.any { it.vin == vin }) {
            inputState.value = AppEditTextLayout.Mode.ERROR

            logger?.info("$tag entered VIN: $vin, but vin already in garage")
            alreadyInGarageEvent.postCall()
            inProgress = false
            return@launch
        }

        // When offline, the field is set back to NORMAL rather than ERROR, because the VIN itself
        // has not been judged.
        if (!NetworkStatus.isOnline()) {
            inputState.value = AppEditTextLayout.Mode.NORMAL
            logger?.info("$tag entered VIN: $vin, but no internet connection")
            noInternetEvent.postCall()
            return@launch
        }

        inProgress = true
        val authResult = userProfileRepository.fetchAuthToken()
        if (authResult.hasError) {
            logger?.info("$tag entered VIN: $vin, but authentication error")
            authErrorEvent.call()
            inProgress = false
            return@launch
        }
        val vinResult = resolverRepository.fetchBikeByVin(authResult.authToken!!, vin)

        // Any lookup result without a success value is reported as an invalid VIN.
        val bikeInfo = vinResult.getSuccessValue()
        if (bikeInfo == null) {
            inputState.value = AppEditTextLayout.Mode.ERROR

            logger?.info("$tag entered VIN: $vin, but invalid vin")
            invalidVinEvent.postCall()
            inProgress = false
            return@launch
        }
        inputState.value = AppEditTextLayout.Mode.NORMAL

        // The local model store is checked first. The network is used only when the store has no
        // entry, and a fetched model is saved so that later lookups of the same article number
        // stay local.
        var bikeModel = bikeModelDataRepository.findModelByArticleId(bikeInfo.articleNumber())?.bikeModel
        if (bikeModel == null && NetworkStatus.isOnline() && !authResult.hasError) {
            val modelResult = resolverRepository.fetchArticleBikeModel(authResult.authToken!!, bikeInfo.articleNumber())
            bikeModel = modelResult.getSuccessValue()?.second
            if(bikeModel != null)
            {
                bikeModelDataRepository.saveModel(BikeModelData().map(bikeModel))
            }
        }
        // `!= true` rejects both a missing model and appEnabled false. Past this check bikeModel
        // is smart-cast to non-null.
        if (bikeModel?.appEnabled != true) {
            inputState.value = AppEditTextLayout.Mode.ERROR

            logger?.info("$tag entered VIN: $vin, but unsupported vin")
            unsupportedVinEvent.postCall()
            inProgress = false
            return@launch
        }
        // A model from another brand raises the same invalidVinEvent as a failed lookup.
        if (bikeModel.brand.toInt() != BrandInfo().brandCode) {
            inputState.value = AppEditTextLayout.Mode.ERROR

            logger?.info("$tag entered VIN: $vin, but wrong brand")
            invalidVinEvent.postCall()
            inProgress = false
            return@launch
        }
        // The model's articleId must equal the selectedBikeModel passed in. On a mismatch the
        // event carries the VIN as its value.
        if (bikeModel.articleId != selectedBikeModel) {
            inputState.value = AppEditTextLayout.Mode.ERROR

            logger?.info("$tag entered VIN: $vin, but vin already exists")
            vinAlreadyExistsEvent.postValue(vin)
            inProgress = false
            return@launch
        }

        logger?.info("$tag entered VIN: $vin, is valid")
        onVinMatched(vin, bikeModel)
        inProgress = false
    }
}
