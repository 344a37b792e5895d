/*
 * Caches one NavigationActions per PmagNavigation and offers a composition local that holds null
 * unless a value is provided.
 */
package com.pelverix.navigation.state

import androidx.compose.runtime.staticCompositionLocalOf
import com.pelverix.navigation.core.PmagNavigation

val LocalNavigationActions = staticCompositionLocalOf<NavigationActions?> { null }
private val navigationActionsInstances = mutableMapOf<PmagNavigation, NavigationActions>()

val PmagNavigation.actions: NavigationActions
    get() = navigationActionsInstances.getOrPut(this) { NavigationActionsImpl(this) }
