/*
 * Gives a Compose screen the app's service container: Content hands its content the Koin
 * instance the app was started with, so the screen resolves its actions and services from it.
 */
package com.veldanix.bikeapp.services

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import org.koin.core.Koin
import org.koin.core.context.GlobalContext

object ServicesHost {
    @Composable
    fun Content(content: @Composable (Koin) -> Unit) {
        val koin = remember { GlobalContext.get() }
        content(koin)
    }
}
