/*
 * Marks the favourites store as set up on the first run. The module ships no default favourites, so
 * nothing is written to the database; later runs skip the step.
 */
package com.brilabex.navi.managers.init.initializers

import com.brilabex.navi.managers.persistence.LocalDatabaseManager
import com.brilabex.navi.managers.persistence.PersistenceManager
import com.brilabex.navi.managers.resources.ResourcesManager
import javax.inject.Inject

class FavoritesInitializer @Inject constructor(
    private val persistenceManager: PersistenceManager,
    private val localDatabaseManager: LocalDatabaseManager,
    private val resourcesManager: ResourcesManager
) {
    fun init() {
        if (!persistenceManager.defaultFavoritesAdded) {
            persistenceManager.defaultFavoritesAdded = true
        }
    }
}
