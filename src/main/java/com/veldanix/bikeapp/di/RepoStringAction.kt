/*
 * Exposes the repository's string fetch as BikeActions.FetchString and converts the repository
 * outcome into a Kotlin Result with no further change.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.actions.BikeActions
import com.veldanix.bikeapp.repo.BikeRepository
import com.veldanix.bikeapp.util.ResultUnwrapper

internal class RepoStringAction(
    private val repository: BikeRepository
) : BikeActions.FetchString {
    override suspend fun fetchString(input: String): Result<String> =
        ResultUnwrapper.toKotlinResult<String>(repository.fetchString(input))
}
