/*
 * Reads the engine's data folder from the persisted settings; a folder that no longer exists counts
 * as none.
 */
package com.brilabex.navi.managers.storage

import android.content.Context
import com.brilabex.navi.di.utils.ForApplication
import com.brilabex.navi.managers.persistence.PersistenceManager
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppDataStorageManagerImpl @Inject constructor(
    @ForApplication private val context: Context,
    private val persistenceManager: PersistenceManager
) : AppDataStorageManager {

    override fun getCurrentPath(): String? =
        persistenceManager.sdkDataPath?.takeIf { it.isNotEmpty() && File(it).isDirectory }
}
