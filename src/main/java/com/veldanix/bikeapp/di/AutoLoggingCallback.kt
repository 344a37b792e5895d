/*
 * Saves a bike's automatic logging setting to the garage repository, then logs a riding coach
 * event for the bike model's article id.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.actions.SetAutoLoggingAction
import com.veldanix.bikeapp.repo.realm.GarageEntriesRepository
import com.veldanix.bikeapp.services.ridingcoach.RidingCoachService
import org.koin.core.scope.Scope

class AutoLoggingCallback(private val scope: Scope) : SetAutoLoggingAction.SaveAutoLogging {
    override suspend fun save(bike: Bike, enabled: Boolean) {
        scope.get<GarageEntriesRepository>().setAutoLogging(bike.id, enabled)
        // The event name follows the new state: enabling logs the enabled event, and disabling
        // logs the disabled one.
        if (enabled) {
            scope.get<RidingCoachService>().logEvent(bike.model.articleId, eventName = "rc_cuo_automatic_logging_enabled")
        } else {
            scope.get<RidingCoachService>().logEvent(bike.model.articleId, eventName = "rc_cuo_automatic_logging_disabled")
        }
    }
}
