/*
 * Koin factory that creates a SavedRouteBitmapRepo bound to the Android context, which it takes
 * from the scope. A new repo is built on each call.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.localActions.SavedRouteBitmapRepo
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SavedRouteBitmapRepoFactory :
    Function2<Scope, ParametersHolder, SavedRouteBitmapRepo> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): SavedRouteBitmapRepo = SavedRouteBitmapRepo(scope.androidContext())
}
