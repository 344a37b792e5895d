/*
 * Supplies Koin with a DeleteRouteImageAction whose callback removes a stored route image by name
 * through SavedRouteBitmapRepo, ignoring the parameters holder.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.localActions.DeleteRouteImageAction
import com.pelverix.bikeapp.navigation.localActions.SavedRouteBitmapRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeleteRouteImageActionFactory :
    Function2<Scope, ParametersHolder, DeleteRouteImageAction> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeleteRouteImageAction {
        return DeleteRouteImageAction(
            deleteRoutePreview = object : DeleteRouteImageAction.DeleteRoutePreview {
                override suspend fun invoke(name: String): Boolean {
                    // The repo is looked up per call, and its Boolean result is passed back to the
                    // action unchanged.
                    return scope.get<SavedRouteBitmapRepo>().delete(name)
                }
            }
        )
    }
}
