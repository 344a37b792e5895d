/*
 * Supplies the riding-coach file list. It resolves RidingCoachService2 from the Koin scope on
 * every call, so no service instance is kept between calls.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.actions.LogActions
import com.veldanix.bikeapp.services.ridingcoach.RidingCoachService2
import java.io.File
import org.koin.core.scope.Scope

internal class RidingCoachFilesAction(
    private val scope: Scope
) : LogActions.FileListProvider {
    override suspend fun invoke(): List<File>? = scope.get<RidingCoachService2>().getFiles()
}
