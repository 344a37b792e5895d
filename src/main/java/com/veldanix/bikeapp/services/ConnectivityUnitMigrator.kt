/*
 * Rewrites the connectivity unit of every garage entry whose stored unit matches UNKNOWN, using a
 * value resolved from the bike model found by the entry's article id. The listener registered at
 * construction reruns the migration whenever the model data changes, and callers can also run it
 * directly.
 */
package com.veldanix.bikeapp.services

import com.veldanix.bikeapp.FeatureToggles
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.repo.realm.BikeModelDataRepository
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.util.resolveConnectivityUnit
import com.veldanix.mob.type.ConnectivityUnit
import io.realm.Realm
import java.util.Date

class ConnectivityUnitMigrator(private val garageEntriesRepository: GarageEntryRepository,
                               private val bikeModelDataRepository: BikeModelDataRepository,
                               private val featureToggles: FeatureToggles,
                               private val logger: AppLogger
) {

    private val logTag = "[MigrationService]"

    /**
     * The listener is attached only when findAllModels returns non-null; otherwise the migration
     * runs only when migrateConnectivityUnits is called.
     */
    init {
        bikeModelDataRepository.getAll()
            ?.addChangeListener { _ ->
                onBikeModelDataChanged()
            }
    }

    private fun onBikeModelDataChanged() {
        migrateConnectivityUnits()
    }

    private fun migrateEntry(entry: GarageEntry, realm: Realm) {
        // If no model matches the article id or the resolver yields null, the entry is left
        // untouched, so it matches the UNKNOWN filter again on the next run.
        val connectivityUnit = bikeModelDataRepository.findModelByArticleId(entry.articleId)?.bikeModel?.let {
            it.resolveConnectivityUnit(featureToggles.enabledFeatures.value, true)
        }?.rawValue()
        connectivityUnit?.let {
            logger.info("$logTag migrating garage entry ${entry.name} connectivity unit to $it")
            entry.connectivityUnit = it
            entry.updatedAt = Date()
        }
    }

    fun migrateConnectivityUnits() {
        logger.info("$logTag migrating connectivity units")
        // The UNKNOWN test is a case-insensitive substring match, and each matching entry gets its
        // own transaction.
        garageEntriesRepository.getEntriesSortedByCreation()
            ?.filter { entry ->
                entry.connectivityUnit.contains(ConnectivityUnit.UNKNOWN.rawValue(), true)
            }
            ?.forEach { entry ->
                garageEntriesRepository.getRealm()?.executeTransaction(fun(realm: Realm) {
                    migrateEntry(entry, realm)
                })
            }
    }

}
