/*
 * Exposes LocalToolsRepository to Compose; the default has no bitmap repository.
 */
package com.pelverix.bikeapp.navigation.localActions

import androidx.compose.runtime.staticCompositionLocalOf

val LocalTools = staticCompositionLocalOf<LocalToolsRepository> { LocalToolsRepository() }
