/*
 * Assembles a ParseGpxAction from two scope-bound adapters: one parses the GPX content behind a
 * Uri, and the other resolves that Uri's display filename.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.gpx.actions.ParseGpxAction
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ParseGpxDefinition : Function2<Scope, ParametersHolder, ParseGpxAction> {
    override fun invoke(scope: Scope, ph: ParametersHolder): ParseGpxAction =
        ParseGpxAction(
            GpxFileParser(scope),
            GpxFilenameResolver(scope),
        )
}
