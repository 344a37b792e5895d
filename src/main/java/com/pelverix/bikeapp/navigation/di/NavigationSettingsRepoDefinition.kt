/*
 * Creates a NavigationSettingsRepo bound to the Android context registered with Koin;
 * androidContext() throws if Koin was started without an Android context.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.store.NavigationSettingsRepo

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NavigationSettingsRepoDefinition :
    Function2<Scope, ParametersHolder, NavigationSettingsRepo> {
    override fun invoke(koinScope: Scope, parameters: ParametersHolder): NavigationSettingsRepo =
        NavigationSettingsRepo(koinScope.androidContext())
}
