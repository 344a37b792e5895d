/*
 * Checks a paired CUO against the garage bike it is to be assigned to: the VIN the CUO reads from
 * the bike must be the bike's VIN, and a VIN of another bike is looked up in the backend to tell a
 * bike of another model from one of the same model. Also looks up a VIN's vehicle and an article's
 * bike model in the backend.
 */
package com.veldanix.bikeapp.services

import app.result.getSuccessValue
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.model.realm.BikeModelData
import com.veldanix.bikeapp.repo.BikeServiceRepository
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import com.veldanix.mob.GetBikeForVINQuery
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mobsdk.getBaseService
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class CuoValidationService(
    private val bikeServiceRepository: BikeServiceRepository,
    private val userProfileRepository: UserProfileRepository,
) {
    /**
     * Reads the VIN from the CUO being paired: onFound when its base service is there, onLost when
     * not (the check then ends with NO_VIN).
     */
    suspend fun runCuoValidation(
        vin: String,
        bikeModel: BikeModelData,
        onFound: () -> Unit,
        onLost: () -> Unit,
    ): CuoDataService.ServiceItem {
        val baseService = AppContainer.instance().bikeAppState().deviceParams?.let { getBaseService(it) }
        if (baseService == null) {
            onLost()
            return CuoDataService.ServiceItem(CuoDataService.VinCheckResult.NO_VIN, null)
        }
        onFound()
        val cuoVin = baseService.vin.filterNotNull().first()
        return when {
            cuoVin.isBlank() -> CuoDataService.ServiceItem(CuoDataService.VinCheckResult.NO_VIN, null)
            cuoVin.equals(vin, ignoreCase = true) -> CuoDataService.ServiceItem(CuoDataService.VinCheckResult.VALID, cuoVin)
            else -> {
                val vehicleInfo = fetchVehicleInfo(cuoVin)
                    ?: return CuoDataService.ServiceItem(CuoDataService.VinCheckResult.VIN_UNKNOWN, cuoVin)
                val result = if (vehicleInfo.articleNumber() != bikeModel.articleId) {
                    CuoDataService.VinCheckResult.WRONG_MODEL
                } else {
                    CuoDataService.VinCheckResult.VIN_MISMATCH
                }
                CuoDataService.ServiceItem(result, cuoVin)
            }
        }
    }

    suspend fun fetchVehicleInfo(vin: String): GetBikeForVINQuery.VehicleInfo? {
        val token = userProfileRepository.fetchAccessToken().getOrNull() ?: return null
        return bikeServiceRepository.fetchBikeByVin(token, vin).getSuccessValue()
    }

    /** The article's id and bike model. */
    suspend fun fetchBikeModel(articleNumber: String): Pair<String, BikeModel>? {
        val token = userProfileRepository.fetchAccessToken().getOrNull() ?: return null
        return bikeServiceRepository.fetchArticleBikeModel(token, articleNumber).getSuccessValue()
    }
}
