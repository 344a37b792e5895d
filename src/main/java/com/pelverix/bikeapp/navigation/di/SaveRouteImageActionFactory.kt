/*
 * Supplies Koin with a SaveRouteImageAction whose save callback stores a bitmap under a given name
 * through SavedRouteBitmapRepo; the parameters holder is not used.
 */
package com.pelverix.bikeapp.navigation.di

import android.graphics.Bitmap
import com.pelverix.bikeapp.navigation.localActions.SaveRouteImageAction
import com.pelverix.bikeapp.navigation.localActions.SavedRouteBitmapRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SaveRouteImageActionFactory :
    Function2<Scope, ParametersHolder, SaveRouteImageAction> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SaveRouteImageAction {
        return SaveRouteImageAction(
            saveRoutePreview = object : SaveRouteImageAction.SaveRoutePreview {
                override suspend fun invoke(bitmap: Bitmap, name: String) {
                    // The repo is resolved from the scope on every save rather than once when the
                    // action is built.
                    scope.get<SavedRouteBitmapRepo>().save(bitmap, name)
                }
            },
        )
    }
}
