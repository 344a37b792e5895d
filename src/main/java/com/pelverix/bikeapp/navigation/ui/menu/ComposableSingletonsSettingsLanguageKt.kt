/*
 * Holds one shared composable lambda that wraps SettingsLanguageLambda1. It is created once on
 * first access and uses the same key as its trace event.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsSettingsLanguageKt {
  internal val lambda_1: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-22130218, false, SettingsLanguageLambda1) as Function2<Composer, Int, Unit>
}
