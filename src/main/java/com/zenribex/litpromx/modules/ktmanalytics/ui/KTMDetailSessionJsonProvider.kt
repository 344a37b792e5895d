/*
 * Acts as a () -> Json that looks Json up in Koin again on every call, passing the stored
 * qualifier and parameter factory through unchanged, so nothing is cached between calls.
 */
package com.zenribex.litpromx.modules.ktmanalytics.ui

import kotlinx.serialization.json.Json
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves [Json] from the component's own scope, or from the root scope
 * when the component has none.
 */
class KTMDetailSessionJsonProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Json {
    override fun invoke(): Json {
        return getScope().get(qualifier, parameters)
    }

    private fun getScope(): Scope {
        // A component with its own scope never falls through to the root scope.
        return when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }
    }
}
