/*
 * Koin definition that builds a BrilabexDatabaseMigrator from the Android context and the navi
 * binding resolved in the calling scope; parameters are ignored.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.services.BrilabexDatabaseMigrator
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val PoiNavigationDefinition: Function2<Scope, ParametersHolder, BrilabexDatabaseMigrator> =
    { scope, _ ->
        BrilabexDatabaseMigrator(
            context = scope.androidContext(),
            navi = scope.get()
        )
    }
