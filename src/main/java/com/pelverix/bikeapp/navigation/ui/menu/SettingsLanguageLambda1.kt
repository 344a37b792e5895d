/*
 * Provides a composable body that shows SettingsLanguage with a callback that does nothing, with
 * trace events recorded only while tracing is active.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object SettingsLanguageLambda1 : Function2<Composer?, Int, Unit> {
  override fun invoke(composer: Composer?, changed: Int): Unit {
    // Skip recomposition when nothing changed
    if ((changed and 0xb) == 2 && composer!!.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(-22130218, changed, -1,
            "com.pelverix.bikeapp.navigation.ui.menu.ComposableSingletons\$SettingsLanguageKt.lambda-1.<anonymous> (SettingsLanguage.kt:136)")
      }
      // SettingsLanguage receives the callback, then the composer, then a fixed changed value that
      // does not depend on the changed value this lambda received.
      (composableLambdaInstance(-22130218, false, @Composable { SettingsLanguage(SettingsLanguageLambda1Action1) })
          as Function2<Composer?, Int, Unit>)(composer, 6)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}
