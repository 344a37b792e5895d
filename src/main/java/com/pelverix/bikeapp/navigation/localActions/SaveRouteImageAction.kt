/*
 * Saves dark and light preview bitmaps of a route in the background, naming the files from the key
 * plus "-dark.png" or "-light.png". dispatch returns at once. A coroutine on the scope, which uses
 * IO by default, writes the dark image before the light one and skips any bitmap that is null.
 */
package com.pelverix.bikeapp.navigation.localActions

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class SaveRouteImageAction(
  val saveRoutePreview: SaveRoutePreview,
  private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO+Job())
) {
  fun dispatch(key : Any, previewDark : Bitmap? = null, previewLight : Bitmap? = null) {
    coroutineScope.launch{
      
      previewDark?.let { bitmap ->
        "$key-dark.png".let {
          Timber.d("dispatch $it")
          saveRoutePreview(bitmap, it)
        }
      }
      
      previewLight?.let { bitmap ->
        "$key-light.png".let {
          Timber.d("dispatch $it")
          saveRoutePreview(bitmap, it)
        }
      }
    }
  }
  
  /**
   * The caller supplies the storage step; it suspends so the write runs inside the launched
   * coroutine.
   */
  interface SaveRoutePreview {
    suspend operator fun invoke(bitmap: Bitmap, fileName: String)
  }
}
