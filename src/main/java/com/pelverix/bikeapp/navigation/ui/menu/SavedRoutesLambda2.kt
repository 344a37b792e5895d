/*
 * Provides a composable body that shows SavedRoutesContainer with three callbacks that do nothing,
 * wrapped in trace events that use the same key as lambda_2.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object SavedRoutesLambda2 : Function2<Composer?, Int, Unit> {
  override fun invoke(composer: Composer?, changed: Int): Unit {
    // Skip recomposition when nothing changed
    if ((changed and 0xb) == 2 && composer!!.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(-2121762766, changed, -1,
            "com.pelverix.bikeapp.navigation.ui.menu.ComposableSingletons\$SavedRoutesKt.lambda-2.<anonymous> (SavedRoutes.kt:838)")
      }
      // The composer and a fixed changed value are passed as the last two arguments, whatever
      // changed value this lambda itself received.
      (composableLambdaInstance(-2121762766, false, @Composable { SavedRoutesContainer(SavedRoutesLambda2Action1, SavedRoutesLambda2Action2, SavedRoutesLambda2Action3) })
          as Function2<Composer?, Int, Unit>)(composer, 438)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}
