/*
 * Koin definitions of the service booklet: adding an entry sends it to the backend's service
 * history (BikeServiceRepository, signed in with the rider's token) and reloads the bike's
 * history from there into the garage's service history (BikeActions), which the booklet lists.
 */
package com.veldanix.bikeapp.di

import com.github.kittinunf.result.Result
import com.veldanix.bikeapp.ServiceBookletEntry
import com.veldanix.bikeapp.actions.AddServiceBookletEntryAction
import com.veldanix.bikeapp.actions.BikeActions
import com.veldanix.bikeapp.actions.ServiceHistoryStore
import com.veldanix.bikeapp.repo.BikeServiceRepository
import com.veldanix.bikeapp.repo.impl.BikeServiceRepositoryImpl
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import com.veldanix.bikeapp.services.backend.BackendEndpoint
import com.veldanix.bikeapp.util.toIsoString
import com.veldanix.mob.GetServiceHistoryForBikeQuery
import com.veldanix.mob.resolver.Resolver
import com.veldanix.mob.type.OperationDurationUnit
import org.koin.dsl.module

/**
 * Koin builds one AddServiceBookletEntryAction here; the profile repository and the service
 * repository are resolved once, when that single is first created, and the two objects below share
 * them.
 */
internal val serviceBookletModule = module {
    single {
        val profiles: UserProfileRepository = get()
        // A BikeServiceRepository defined elsewhere in Koin wins; only when none is registered is
        // one built on the backend's GraphQL and base URLs, and that one is held only by this
        // action.
        val repository = getOrNull<BikeServiceRepository>()
            ?: BikeServiceRepositoryImpl(Resolver(BackendEndpoint.graphqlUrl, BackendEndpoint.url))
        AddServiceBookletEntryAction(
            authenticate = { profiles.fetchAuthToken() },
            createEntryInBackend = object : AddServiceBookletEntryAction.ServiceBookletEntryCreator {
                // The entry's date goes out as an ISO string and its mileage text as a float, so
                // mileage that does not parse is sent as null. A success yields the created
                // entry's _id as text; a failure passes the repository's error through unchanged.
                override suspend fun createEntry(
                    token: String,
                    bikeId: String,
                    entry: ServiceBookletEntry,
                    operationDurationUnit: OperationDurationUnit
                ): Result<String, Throwable> =
                    when (val result = repository.createServiceHistoryEntry(
                        token, bikeId, entry.date?.toIsoString(), entry.work, entry.dealer, null, entry.comment,
                        entry.mileage?.toFloatOrNull(), operationDurationUnit
                    )) {
                        is Result.Success -> Result.success(result.value.createServiceHistoryEntry()?.data()?._id().toString())
                        is Result.Failure -> Result.failure(result.error)
                    }
            },
            loadServiceHistoryAction = object : ServiceHistoryStore {
                // Null means no history: either the rider has no token or the fetch did not
                // succeed.
                override suspend fun load(bikeId: String, isManual: Boolean): List<GetServiceHistoryForBikeQuery.Data1>? {
                    // Without a token the backend is not called at all.
                    val token = profiles.fetchAuthToken().authToken ?: return null
                    // Only a Result.Success is handed to BikeActions; BikeActions is looked up on
                    // each successful load rather than when the single is created.
                    return (repository.fetchServiceHistory(token, bikeId, isManual) as? Result.Success)?.value
                        ?.also { get<BikeActions>().keepServiceHistory(bikeId, isManual, it) }
                }
            },
            logger = getOrNull(),
            analyticsLogger = getOrNull()
        )
    }
}
