/*
 * Holds two cached composable lambdas: lambda_1 shows SheetPlaceSearch with a fixed title and back
 * and item callbacks that do nothing, and lambda_2 wraps lambda_1 in NitroTheme with the dark
 * theme on.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.pelverix.navdesign.theme.NitroTheme

@Suppress("UNCHECKED_CAST")
object ComposableSingletonsSheetPlaceSearchKt {
    internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(
        key = 528277587, tracked = false,
        block = @Composable {
            SheetPlaceSearch(headline = "Hallo", onCancel = {}, onPlaceSearchItemClicked = {})
        }
    ) as @Composable () -> Unit

    internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = 143046513, tracked = false,
        block = @Composable {
            // The cached lambda_1 instance is passed directly as the content rather than being
            // wrapped in a new lambda.
            NitroTheme(darkTheme = true, content = lambda_1)
        }
    ) as Function2<Composer, Int, Unit>
}
