/*
 * Holds one shared composable lambda whose whole body is a call to ReturnToRoute, built once and
 * reused wherever it is passed.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

object ComposableSingletonsNavigationMainKt {
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1: Function2<Composer, Int, Unit> = androidx.compose.runtime.internal.composableLambdaInstance(
        1892354262,
        false,
        @Composable {
            ReturnToRoute()
        },
    ) as Function2<Composer, Int, Unit>
}
