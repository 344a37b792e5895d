/*
 * Holds three composable lambdas that wrap SavedRoutesLambda1 to 3, each created once when the
 * object is first accessed. Each key here is the same key that its lambda passes to
 * traceEventStart.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsSavedRoutesKt {
  internal val lambda_1: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-1207933120, false, SavedRoutesLambda1) as Function2<Composer, Int, Unit>

  internal val lambda_2: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-2121762766, false, SavedRoutesLambda2) as Function2<Composer, Int, Unit>

  internal val lambda_3: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-1290398533, false, SavedRoutesLambda3) as Function2<Composer, Int, Unit>
}
