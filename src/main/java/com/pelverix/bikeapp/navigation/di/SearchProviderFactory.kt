/*
 * Returns the searchProvider held by the scoped PmagNavigation rather than building a new one.
 * Search therefore shares that navigation instance's provider.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.navigation.core.PmagNavigation
import com.pelverix.navigation.core.search.SearchProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SearchProviderFactory : Function2<Scope, ParametersHolder, SearchProvider> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SearchProvider =
        scope.get<PmagNavigation>().searchProvider
}
