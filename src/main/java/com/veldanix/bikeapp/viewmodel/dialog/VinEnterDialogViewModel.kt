/*
 * The enter-VIN dialog of adding a bike model that needs its VIN: once the base dialog matched
 * the typed VIN to the chosen model, the bike is added to the garage with that VIN (AddBikeAction)
 * and the VIN is reported through vinSubmitEvent.
 */
package com.veldanix.bikeapp.viewmodel.dialog

import com.veldanix.bikeapp.actions.AddBikeAction
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.repo.BikeServiceRepository
import com.veldanix.bikeapp.repo.realm.BikeModelDataRepository
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import com.veldanix.mob.resolver.datamodel.BikeModel

class VinEnterDialogViewModel(
    selectedBikeModel: String,
    garageEntriesRepository: GarageEntryRepository,
    resolverRepository: BikeServiceRepository,
    userProfileRepository: UserProfileRepository,
    bikeModelDataRepository: BikeModelDataRepository,
    private val addBikeAction: AddBikeAction,
    logger: AppLogger?,
) : BaseVinEnterDialogViewModel(
    selectedBikeModel = selectedBikeModel,
    garageEntriesRepository = garageEntriesRepository,
    resolverRepository = resolverRepository,
    userProfileRepository = userProfileRepository,
    bikeModelDataRepository = bikeModelDataRepository,
    logger = logger,
    additionalText = null
) {
    override suspend fun onVinMatched(vin: String, bikeModel: BikeModel) {
        addBikeAction.dispatch(bikeModel.articleId, manualVin = vin)
        vinSubmitEvent.postValue(vin)
    }
}
