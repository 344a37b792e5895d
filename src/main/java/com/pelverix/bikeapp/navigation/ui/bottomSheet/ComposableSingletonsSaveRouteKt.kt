/*
 * Holds two fixed composable lambdas: the first shows SaveRoute with no-op callbacks in a 300 dp
 * tall box aligned top-start, and the second wraps it in NitroTheme with useDark set to true.
 */
@file:Suppress("ktlint:standard:filename", "ktlint:standard:function-naming")

package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelverix.navdesign.theme.NitroTheme

object ComposableSingletonsSaveRouteKt {
    internal val lambda_1: @Composable () -> Unit =
        {
            Box(modifier = Modifier.height(300.dp), contentAlignment = Alignment.TopStart) {
                SaveRoute(saveRoute = { }, onCancel = { })
            }
        }

    /**
     * Passes lambda_1 as its content, so any edit to lambda_1 also changes this one.
     */
    internal val lambda_2: @Composable () -> Unit =
        {
            NitroTheme(darkTheme = true, content = lambda_1)
        }
}
