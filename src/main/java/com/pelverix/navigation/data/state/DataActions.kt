/*
 * Provides navigation-data actions to Compose through a composition local that defaults to null,
 * and keeps one actions implementation per data instance.
 */
package com.pelverix.navigation.data.state

import androidx.compose.runtime.staticCompositionLocalOf
import com.pelverix.navigation.data.PmagNavigationData

val LocalNavigationDataActions =
    staticCompositionLocalOf<NavigationDataActions?> {
        null
    }

/**
 * One actions instance is cached per [PmagNavigationData].
 */
private val navigationActionsInstances = mutableMapOf<PmagNavigationData, NavigationDataActions>()

/**
 * getOrPut builds the implementation on first access only, then reuses it.
 */
val PmagNavigationData.actions: NavigationDataActions
    get() =
        navigationActionsInstances.getOrPut(this) {
            NavigationDataActionsImpl(this)
        }
