/*
 * Holds fourteen composable lambdas that callers share. Each one is built once, when the object is
 * first accessed, so composition code can pass the same instance instead of making a new lambda on
 * every call. Each field wraps one SavedRoutesComponentsLambda object through
 * composableLambdaInstance, with its own integer key and tracked set to false.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * The suppression covers the casts below. composableLambdaInstance returns a ComposableLambda, and
 * because of type erasure, viewing it as Function2<Composer, Int, Unit> cannot be checked at run
 * time.
 */
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$SavedRoutesComponentsKt` {
  internal val lambda_1: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-549897423, false, SavedRoutesComponentsLambda1) as Function2<Composer, Int, Unit>

  /**
   * Field numbers do not follow the numbers of the wrapped objects. lambda_2 through lambda_9 wrap
   * SavedRoutesComponentsLambda7 through 14, and lambda_10 through lambda_14 wrap 2 through 6, so
   * check the third argument before changing or swapping a field.
   */
  internal val lambda_2: Function2<Composer, Int, Unit> =
      composableLambdaInstance(623866017, false, SavedRoutesComponentsLambda7) as Function2<Composer, Int, Unit>

  internal val lambda_3: Function2<Composer, Int, Unit> =
      composableLambdaInstance(861288041, false, SavedRoutesComponentsLambda8) as Function2<Composer, Int, Unit>

  internal val lambda_4: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-706669423, false, SavedRoutesComponentsLambda9) as Function2<Composer, Int, Unit>

  internal val lambda_5: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-858155858, false, SavedRoutesComponentsLambda10) as Function2<Composer, Int, Unit>

  internal val lambda_6: Function2<Composer, Int, Unit> =
      composableLambdaInstance(1085263413, false, SavedRoutesComponentsLambda11) as Function2<Composer, Int, Unit>

  internal val lambda_7: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-987448494, false, SavedRoutesComponentsLambda12) as Function2<Composer, Int, Unit>

  internal val lambda_8: Function2<Composer, Int, Unit> =
      composableLambdaInstance(1446929658, false, SavedRoutesComponentsLambda13) as Function2<Composer, Int, Unit>

  internal val lambda_9: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-529344847, false, SavedRoutesComponentsLambda14) as Function2<Composer, Int, Unit>

  internal val lambda_10: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-2054581935, false, SavedRoutesComponentsLambda2) as Function2<Composer, Int, Unit>

  internal val lambda_11: Function2<Composer, Int, Unit> =
      composableLambdaInstance(1685038771, false, SavedRoutesComponentsLambda3) as Function2<Composer, Int, Unit>

  internal val lambda_12: Function2<Composer, Int, Unit> =
      composableLambdaInstance(644746932, false, SavedRoutesComponentsLambda4) as Function2<Composer, Int, Unit>

  internal val lambda_13: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-1048622829, false, SavedRoutesComponentsLambda5) as Function2<Composer, Int, Unit>

  internal val lambda_14: Function2<Composer, Int, Unit> =
      composableLambdaInstance(655388682, false, SavedRoutesComponentsLambda6) as Function2<Composer, Int, Unit>
}
