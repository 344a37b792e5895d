/*
 * Adapts BikeRepository's bike-model fetch to the add-bike action interface, passing failures
 * through unchanged.
 */
package com.veldanix.bikeapp.di

import com.github.kittinunf.result.Result
import com.veldanix.bikeapp.actions.AddBikeAction
import com.veldanix.bikeapp.repo.BikeRepository
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mob.resolver.exceptions.ResolverException

internal class BikeModelFetcher(
    private val repository: BikeRepository
) : AddBikeAction.FetchBikeModelFromBackend {
    override suspend fun fetchBikeModel(vin: String, modelCode: String): Result<BikeModel, Throwable> {
        return try {
            // A successful value is a Pair; only its second element, the BikeModel, is kept.
            when (val res = repository.fetchArticleBikeModel(vin, modelCode)) {
                is Result.Success -> Result.success(res.value.second)
                is Result.Failure -> Result.failure(res.error)
            }
        } catch (e: ResolverException) {
            // A ResolverException thrown by the fetch becomes a failure.
            Result.failure(e)
        }
    }
}
