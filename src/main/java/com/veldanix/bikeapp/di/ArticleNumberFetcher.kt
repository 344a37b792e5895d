/*
 * Adapts BikeRepository's article-number lookup to the add-bike action interface. On success it
 * takes the article number out of the returned vehicle info, and on failure it passes the error
 * through unchanged.
 */
package com.veldanix.bikeapp.di

import com.github.kittinunf.result.Result
import com.veldanix.bikeapp.actions.AddBikeAction
import com.veldanix.bikeapp.repo.BikeRepository
import com.veldanix.mob.resolver.exceptions.ResolverException

internal class ArticleNumberFetcher(
    private val repository: BikeRepository
) : AddBikeAction.ArticleIdProvider {
    override suspend fun getArticleId(token: String, vin: String): Result<String, ResolverException> {
        return try {
            when (val res = repository.fetchBikeByVin(token, vin)) {
                is Result.Success -> Result.success(res.value.articleNumber())
                is Result.Failure -> Result.failure(res.error)
            }
        } catch (e: ResolverException) {
            // A ResolverException thrown by the call becomes a failure.
            Result.failure(e)
        }
    }
}
