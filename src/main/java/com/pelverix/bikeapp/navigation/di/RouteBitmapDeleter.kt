/*
 * Adapts SavedRouteBitmapRepo to DeleteRouteAction.DeleteRoute. It deletes the stored bitmap for a
 * route id and looks up the repo fresh on each call.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.localActions.DeleteRouteAction
import com.pelverix.bikeapp.navigation.localActions.SavedRouteBitmapRepo
import org.koin.core.scope.Scope

internal class RouteBitmapDeleter(
    private val scope: Scope,
) : DeleteRouteAction.DeleteRoute {
    override suspend fun invoke(routeId: String) {
        scope.get<SavedRouteBitmapRepo>().delete(routeId)
    }
}
