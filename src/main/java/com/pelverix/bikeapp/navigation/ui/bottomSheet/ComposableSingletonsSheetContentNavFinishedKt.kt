/*
 * Holds two cached composable lambdas: lambda_1 renders SheetContentNavFinished with a callback
 * that does nothing, and lambda_2 renders that same lambda_1 inside NitroTheme with the dark theme
 * on.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.pelverix.navdesign.theme.NitroTheme

@Suppress("UNCHECKED_CAST")
object ComposableSingletonsSheetContentNavFinishedKt {
    internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(
        key = -14250571, tracked = false, block = @Composable {
            SheetContentNavFinished({})
        }
    ) as @Composable () -> Unit

    /**
     * The cast to a Function2 of Composer and Int is unchecked, which the Suppress annotation on
     * the object covers.
     */
    internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -1302161325, tracked = false,
        block = @Composable {
            // lambda_1 is declared first, so it is already set when this block runs.
            NitroTheme(darkTheme = true, content = lambda_1)
        }
    ) as Function2<Composer, Int, Unit>
}
