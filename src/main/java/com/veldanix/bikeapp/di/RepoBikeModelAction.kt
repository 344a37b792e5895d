/*
 * Adapts the repository's bike-model fetch to BikeActions.FetchBikeModel and turns its outcome
 * into a Kotlin Result.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.actions.BikeActions
import com.veldanix.bikeapp.repo.BikeRepository
import com.veldanix.bikeapp.util.ResultUnwrapper
import com.veldanix.mob.resolver.datamodel.BikeModel

internal class RepoBikeModelAction(
    private val repository: BikeRepository
) : BikeActions.FetchBikeModel {
    override suspend fun fetchBikeModel(
        input: String,
        model: String
    ): Result<BikeModel> =
        ResultUnwrapper.toKotlinResult<Pair<String, BikeModel>>(
            repository.fetchBikeModel(input, model)
        ).map { it.second }
}
