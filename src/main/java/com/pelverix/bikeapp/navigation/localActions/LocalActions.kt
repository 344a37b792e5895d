/*
 * Exposes ActionsRepository to Compose; the default holds no action.
 */
package com.pelverix.bikeapp.navigation.localActions

import androidx.compose.runtime.staticCompositionLocalOf

val LocalActions = staticCompositionLocalOf<ActionsRepository> { ActionsRepository() }
