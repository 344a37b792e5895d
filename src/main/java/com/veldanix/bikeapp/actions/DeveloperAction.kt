/*
 * The developer options' action on the service booklet welcome: it stores whether the welcome was
 * shown through the injected WelcomePreferenceStore (the app's default shared preferences, read
 * back by AppStateSyncService) and logs the outcome. Koin builds it with WelcomeActionFactory.
 */
package com.veldanix.bikeapp.actions

import android.content.Context
import com.veldanix.bikeapp.platform.AppLogger

class DeveloperAction(
    private val welcomeStore: WelcomePreferenceStore,
    private val logger: AppLogger,
) {
    /**
     * Writes the welcome-shown flag; false makes the service booklet welcome show again.
     */
    suspend fun setWelcomeShown(context: Context, shown: Boolean): Result<Unit> =
        welcomeStore.saveWelcomeShown(context, shown)
            .onSuccess { logger.info("welcome shown set to $shown") }
            .onFailure { logger.error("welcome shown not stored: ${it.message}") }

    /**
     * Store of the service booklet welcome-shown flag.
     */
    interface WelcomePreferenceStore {
        suspend fun saveWelcomeShown(context: Context, shown: Boolean): Result<Unit>
    }
}
