/*
 * Provides a composable body that draws nothing and only records a start and an end trace event
 * when it is not skipped.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object SavedRoutesLambda1 : Function2<Composer?, Int, Unit> {
  override fun invoke(composer: Composer?, changed: Int): Unit {
    // Skip recomposition when nothing changed
    if ((changed and 0xb) == 2 && composer!!.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(-1207933120, changed, -1,
            "com.pelverix.bikeapp.navigation.ui.menu.ComposableSingletons\$SavedRoutesKt.lambda-1.<anonymous> (SavedRoutes.kt:170)")
      }
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}
