/*
 * Registers a VIN, which the base dialog has matched to a bike model, with the backend garage for
 * one selected entry. onVinMatched finds the entry locally, gets an auth token and sends the
 * entry's existing fields plus the new VIN through GarageService. On success it stores the VIN
 * locally and reports it through vinSubmitEvent, while token problems and failed calls surface as
 * authErrorEvent.
 */
package com.veldanix.bikeapp.viewmodel

import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.repo.BikeServiceRepository
import com.veldanix.bikeapp.repo.realm.BikeModelDataRepository
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import com.veldanix.bikeapp.services.backend.GarageService
import com.veldanix.bikeapp.ui.customviews.AppEditTextLayout
import com.veldanix.bikeapp.viewmodel.dialog.BaseVinEnterDialogViewModel
import com.veldanix.mob.resolver.datamodel.BikeModel

class SubmitVinViewModel(
    private val selectedGarageEntryId: String,
    selectedBike: String,
    private val garageRepo: GarageEntryRepository,
    private val resolverRepo: BikeServiceRepository,
    private val userProfileRepo: UserProfileRepository,
    private val bikeModelDataRepository:BikeModelDataRepository,
    private val garageService: GarageService,
    logger: AppLogger?,
    val addText: String,

    ) : BaseVinEnterDialogViewModel(
    selectedBikeModel = selectedBike,
    garageEntriesRepository = garageRepo,
    resolverRepository = resolverRepo,
    userProfileRepository = userProfileRepo,
    bikeModelDataRepository = bikeModelDataRepository,
    logger = logger,
    additionalText = addText
) {


    override suspend fun onVinMatched(vin: String, bikeModel: BikeModel) {
        // A missing entry ends the call silently, with no event of any kind.
        val selectedEntry = garageRepo.getEntriesSortedByCreation()
            ?.firstOrNull { it._id == selectedGarageEntryId }
            ?: return
        val authToken = userProfileRepo.fetchAuthToken()

        // Both a failed token fetch and a fetch that returns a null token end in authErrorEvent.
        if(authToken.hasError){
            authErrorEvent.call()
            return
        }



        val authTokenSafe = authToken.authToken
        if(authTokenSafe ==null){
            authErrorEvent.call()
            return
        }
        // garageId and bikeId are required here; either being null throws a NullPointerException
        // out of this suspend function.
        val garageIdSafe = userProfileRepo.getGarageId()!!

        val bikeId = selectedEntry.bikeId!!
        val updateBikeResult = garageService.updateBike(
            token = authTokenSafe,
            bikeId = bikeId,
            garageId = garageIdSafe,
            nickname = selectedEntry.name,
            vin = vin,
            connectivityUnit = selectedEntry.connectivityUnitType,
            bluetoothDeviceId = selectedEntry.deviceId,
            existing = selectedEntry.existing,
            isFavorite = selectedEntry.isFavorite,
            dcn = selectedEntry.deliveryCertificateNumber


        )

        if (updateBikeResult.isSuccess) {


            // Finds the response item whose bike id matches the selected entry. Its updatedAt only
            // decides whether the local VIN is written, since both branches reset the input and
            // post the VIN.
            val updatedAt = updateBikeResult.getOrNull()
                ?.data
                ?.firstOrNull { it?.bike?._id == selectedEntry.bikeId!! }
                ?.updatedAt

            if (updatedAt != null) {
                // The VIN is written to the local entry only inside a Realm transaction, and the
                // write is skipped when the repository has no realm.
                garageRepo.getRealm()?.executeTransaction {
                    selectedEntry.vin = vin
                }
                inputState.value = AppEditTextLayout.Mode.NORMAL
                vinSubmitEvent.postValue(vin)
            } else {
                inputState.value = AppEditTextLayout.Mode.NORMAL
                vinSubmitEvent.postValue(vin)}
        }

        // Any failure of the call is reported as authErrorEvent, whatever the cause.
        if (updateBikeResult.exceptionOrNull() != null) {
            authErrorEvent.call()
        }
    }

}
