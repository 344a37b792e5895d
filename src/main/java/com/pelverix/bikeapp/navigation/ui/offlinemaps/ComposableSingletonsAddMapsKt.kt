/*
 * Holds two composable lambdas as object fields, so each is built once and then reused. One
 * renders AddMaps with empty callbacks and null. The other renders the first inside UiTheme,
 * following the system dark mode. Because lambda_2 reads lambda_1 when it is set up, lambda_1 must
 * stay declared above it.
 */
package com.pelverix.bikeapp.navigation.ui.offlinemaps

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.pelverix.navdesign.theme.UiTheme

// Shared composable lambdas that show AddMaps with no-op callbacks.
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsAddMapsKt {
    /**
     * The cast only restates the composable type, and the empty callbacks make AddMaps' actions do
     * nothing here.
     */
    internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(
        668526340,
        false,
        @Composable { AddMaps({}, {}, null) }
    ) as @Composable () -> Unit

    // lambda_1 wrapped in the app theme, following the system dark mode.
    internal val lambda_2: @Composable () -> Unit = composableLambdaInstance(
        -1401029716,
        false,
        @Composable { UiTheme(isSystemInDarkTheme(), content = lambda_1) }
    ) as @Composable () -> Unit
}
