/*
 * Registers one LogSelectionListener in Koin. Selection is wired to the riding-coach service
 * through the scope, and the app logger comes from the container.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.actions.LogSelectionListener
import org.koin.dsl.module

internal val ridingCoachActionsModule = module {
    single<LogSelectionListener> {
        // the file-list callback keeps its default value
        LogSelectionListener(
            selectCallback = RidingCoachSelectAction(this),
            appLogger = get(),
        )
    }
}
