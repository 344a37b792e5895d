/*
 * Koin definition that builds a LocaleHelper from the Android context alone; it needs no other
 * bindings and ignores parameters.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.util.LocaleHelper
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val UnitsHelperDefinition: Function2<Scope, ParametersHolder, LocaleHelper> =
    { scope, _ ->
        LocaleHelper(
            context = scope.androidContext()
        )
    }
