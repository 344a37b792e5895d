/*
 * Adapts the repository's bike-model fetch to BikeActions.FetchBikeModel and turns its outcome
 * into a Kotlin Result.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.actions.GarageSyncAction
import com.veldanix.bikeapp.repo.BikeRepository
import com.veldanix.bikeapp.util.toKotlinResult
import com.veldanix.mob.resolver.datamodel.BikeModel

internal class RepoBikeModelAction(
    private val repository: BikeRepository
) : GarageSyncAction.BikeModelFetcher {
    override suspend fun fetchBikeModel(
        input: String,
        model: String
    ): Result<BikeModel> =
        repository.fetchArticleBikeModel(input, model).toKotlinResult().map { it.second }
}
