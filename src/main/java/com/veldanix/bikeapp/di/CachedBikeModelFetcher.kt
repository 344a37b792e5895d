/*
 * Resolves a bike model for the add-bike flow, first from the local model cache keyed by article
 * id and otherwise from the remote repository. The remote path uses the same Pair-unwrapping as
 * BikeModelFetcher. toKotlinResult then converts that result into kotlin.Result.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.actions.AddBikeAction
import com.veldanix.bikeapp.repo.BikeRepository
import com.veldanix.bikeapp.repo.realm.BikeModelDataRepository
import com.veldanix.bikeapp.util.toKotlinResult
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mob.resolver.exceptions.ResolverException

internal class CachedBikeModelFetcher(
    private val cache: BikeModelDataRepository,
    private val repository: BikeRepository,
) : AddBikeAction.FetchBikeModelLocallyOrNew {
    override suspend fun fetchBikeModelLocally(vin: String, modelCode: String): kotlin.Result<BikeModel> {
        // Use the locally stored model if present, otherwise fetch it remotely
        return cache.getByArticleId(modelCode)?.bikeModel?.let {
            // A cache hit returns at once and never calls the repository.
            kotlin.Result.success(it)
        } ?: (
            try {
                // A model fetched remotely is not written back to the cache here.
                when (val res = repository.fetchArticleBikeModel(vin, modelCode)) {
                    is com.github.kittinunf.result.Result.Success -> com.github.kittinunf.result.Result.success(res.value.second)
                    is com.github.kittinunf.result.Result.Failure -> com.github.kittinunf.result.Result.failure(res.error)
                }
            } catch (e: ResolverException) {
                // A ResolverException becomes a failure before unwrapping.
                com.github.kittinunf.result.Result.failure(e)
            }
        ).toKotlinResult()
    }
}
