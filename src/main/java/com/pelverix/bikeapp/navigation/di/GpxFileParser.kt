/*
 * Adapts the top-level parseGpx function to ParseGpxAction.ParseGpx. It looks up the Android
 * context from the Koin scope on every call rather than at construction.
 */
package com.pelverix.bikeapp.navigation.di

import android.net.Uri
import com.pelverix.bikeapp.navigation.gpx.actions.ParseGpxAction
import com.pelverix.bikeapp.navigation.gpx.parseGpx
import com.pelverix.bikeapp.navigation.gpx.types.Gpx
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

internal class GpxFileParser(private val scope: Scope) : ParseGpxAction.ParseGpx {
    override suspend fun invoke(uri: Uri): kotlin.Result<Gpx> =
        parseGpx(scope.androidContext(), uri)
}
