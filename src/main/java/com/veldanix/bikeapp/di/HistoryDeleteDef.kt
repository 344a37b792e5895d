/*
 * Builds the booklet-entry delete intent from a token fetcher bound to the user profile repository
 * and a backend deleter over the bike service repository. Both repositories are resolved once,
 * when the definition runs, and are captured for all later calls. The deleter's result type hides
 * the repository's success value and exposes errors only as Throwable.
 */
package com.veldanix.bikeapp.di

import com.github.kittinunf.result.Result
import com.veldanix.bikeapp.actions.DeleteServiceBookletEntryIntent
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.repo.BikeServiceRepository
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import com.veldanix.mob.resolver.exceptions.ResolverException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin single definition for [DeleteServiceBookletEntryIntent]. The
 * backend deleter calls
 * `bikeServiceRepository.deleteServiceHistoryEntry(...)` and maps its
 * result to `Result<Unit, Throwable>`; a [ResolverException] thrown while
 * mapping becomes a failure.
 */
val HistoryDeleteDef: Scope.(ParametersHolder) -> DeleteServiceBookletEntryIntent = {
    val bikeServiceRepository = get<BikeServiceRepository>()
    DeleteServiceBookletEntryIntent(
        authenticate = get<UserProfileRepository>()::fetchAuthToken,
        deleteEntryInBackend = object : DeleteServiceBookletEntryIntent.BackendEntryDeleter {
            override suspend fun deleteInBackend(
                authToken: String,
                bikeClientId: String,
                serviceHistoryClientId: String
            ): Result<Unit, Throwable> {
                // Any exception from this call is outside the try below and reaches the caller
                // unchanged.
                val apolloResult = bikeServiceRepository.deleteServiceHistoryEntry(
                    token = authToken,
                    bikeId = bikeClientId,
                    serviceHistoryId = serviceHistoryClientId,
                )
                // For example, a Success with any payload becomes Success(Unit), and a Failure
                // carrying error e becomes Failure(e), so callers only see whether the delete
                // worked.
                return try {
                    when (apolloResult) {
                        is Result.Success -> Result.success(Unit)
                        is Result.Failure -> Result.failure(apolloResult.error)
                    }
                } catch (t: Throwable) {
                    // Any throwable that is not a ResolverException is rethrown unchanged.
                    if (t is ResolverException) Result.failure(t) else throw t
                }
            }
        },
        logger = get<AppLogger>(),
    )
}
