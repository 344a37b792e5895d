/*
 * Koin definition building a GarageEntriesStore from the bike repository and database bindings
 * resolved in the calling scope; parameters are ignored.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.services.GarageEntriesStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val GarageServiceDefinition: Function2<Scope, ParametersHolder, GarageEntriesStore> =
    { scope, _ ->
        GarageEntriesStore(
            repository = scope.get(),
            realmDb = scope.get()
        )
    }
