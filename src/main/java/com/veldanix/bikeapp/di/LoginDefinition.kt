/*
 * Koin definition producing a LocalStorage from the Android context and the scope's log binding;
 * any parameters passed at injection time are ignored.
 */
package com.veldanix.bikeapp.di

import storage.LocalStorage
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val LoginDefinition: Function2<Scope, ParametersHolder, LocalStorage> =
    { scope, _ ->
        LocalStorage(
            context = scope.androidContext(),
            log = scope.get()
        )
    }
