/*
 * Builds ServiceActions for Koin, with service records read from the Realm store and new history
 * entries created through BikeRepository. The creator turns a ServiceRecord into the repository's
 * arguments, formatting the date and parsing the mileage as a float. It then maps the mutation
 * result to the new entry's id string, or passes the failure through. The gateway and both loggers
 * come straight from the scope.
 */
package com.veldanix.bikeapp.di

import com.github.kittinunf.result.Result
import com.veldanix.bikeapp.ServiceRecord
import com.veldanix.bikeapp.actions.ServiceActions
import com.veldanix.bikeapp.repo.BikeRepository
import com.veldanix.bikeapp.repo.realm.RealmStore
import com.veldanix.bikeapp.util.DateFormatter
import com.veldanix.mob.CreateServiceHistoryEntryMutation
import com.veldanix.mob.resolver.exceptions.ResolverException
import com.veldanix.mob.type.OperationDurationUnit
import org.koin.core.scope.Scope

object ServiceActionsFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> ServiceActions {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.ParametersHolder): ServiceActions {
        val repo: BikeRepository = scope.get()

        return ServiceActions(
            serviceRecords = ServiceRecordSource(scope.get<RealmStore>()),
            creator = object : ServiceActions.ServiceHistoryCreator {
                override suspend fun createServiceHistoryEntry2(
                    vin: String,
                    articleId: String,
                    item: ServiceRecord,
                    durationUnit: OperationDurationUnit
                ): Result<String, Throwable> {
                    // A record without a date sends a null dateStr.
                    val result = repo.createServiceHistoryEntry(
                        vin = vin,
                        articleId = articleId,
                        dateStr = item.date()?.let { date -> DateFormatter.format(date) },
                        description = item.description(),
                        workshop = item.workshop(),
                        invoiceNo = item.invoiceNumber(),
                        type = item.type(),
                        value = item.mileage()?.let { mileage ->
                            (if (mileage.isNotBlank()) mileage else "0").toFloat()
                        },
                        durationUnit = durationUnit
                    )
                    // Only the mapping of the result is inside this try; the repository call above
                    // is not.
                    return try {
                        // If the mutation data, its data() or its id is null, the safe calls give
                        // null, and that becomes a failure result.
                        when (result) {
                            is Result.Success -> {
                                val id = (result.value as CreateServiceHistoryEntryMutation.Data).createServiceHistoryEntry()
                                    ?.data()?._id()
                                if (id != null) Result.success(id.toString())
                                else Result.failure(IllegalStateException("Created service history entry has no id"))
                            }
                            is Result.Failure -> Result.failure(result.error)
                        }
                    } catch (e: ResolverException) {
                        // A ResolverException raised while mapping becomes a failure result.
                        Result.failure(e)
                    }
                }
            },
            gateway = scope.get(),
            appLogger = scope.get(),
            firebaseEventLogger = scope.get()
        )
    }
}
