/*
 * Reads the free space of the app's files directory once, in a coroutine launched at construction,
 * and publishes it with the share left for offline maps. Until that read ends, or if it fails,
 * limits stays null.
 */
package com.pelverix.bikeapp.navigation.services

import android.content.Context
import java.io.IOException
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

class StorageLimits(
  private val applicationContext: Context,
  private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
) {

  data class Limits(val freeStorage: Long, val freeStorageForOfflineMaps: Long)

  val limits = MutableStateFlow<Limits?>(null)

  init {
    coroutineScope.launch {
      getFreeDiskSpace()?.let { free ->
        limits.value = Limits(
          free,
          max(0L, free - MIN_FREE_STORAGE)
        )
        Timber.i("Storage limits: ${limits.value}")
      }
    }
  }

  private suspend fun getFreeDiskSpace(): Long? = withContext(Dispatchers.IO) {
    try {
      applicationContext.filesDir.absoluteFile.freeSpace
    } catch (e: SecurityException) {
      Timber.e(e)
      null
    } catch (e: IOException) {
      Timber.e(e)
      null
    }
  }

}
