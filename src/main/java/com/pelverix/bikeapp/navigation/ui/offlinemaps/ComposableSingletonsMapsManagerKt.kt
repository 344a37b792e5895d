/*
 * Keeps four reusable composable lambdas in two matching pairs. lambda_1 and lambda_3 each render
 * MapsManager with three empty callbacks. lambda_2 and lambda_4 put their partner inside
 * NitroTheme, with dark mode taken from the system. Each themed field reads its plain partner
 * while being set up, so the plain one must stay declared above it.
 */
package com.pelverix.bikeapp.navigation.ui.offlinemaps

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.pelverix.navdesign.theme.NitroTheme

// Shared composable lambdas that show MapsManager with no-op callbacks.
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsMapsManagerKt {
    /**
     * This lambda is built once, when the object is first used, and is then shared by every
     * caller.
     */
    internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(
        -1081975230,
        false,
        @Composable { MapsManager({}, {}, {}) }
    ) as @Composable () -> Unit

    // lambda_1 wrapped in the theme, following the system dark mode.
    internal val lambda_2: @Composable () -> Unit = composableLambdaInstance(
        7851492,
        false,
        @Composable { NitroTheme(darkTheme = isSystemInDarkTheme(), content = lambda_1) }
    ) as @Composable () -> Unit

    /**
     * It has the same content as lambda_1 but is a separate instance with its own key, so each
     * pair stands alone.
     */
    internal val lambda_3: @Composable () -> Unit = composableLambdaInstance(
        887600682,
        false,
        @Composable { MapsManager({}, {}, {}) }
    ) as @Composable () -> Unit

    // lambda_3 wrapped in the theme, following the system dark mode.
    internal val lambda_4: @Composable () -> Unit = composableLambdaInstance(
        312490696,
        false,
        @Composable { NitroTheme(darkTheme = isSystemInDarkTheme(), content = lambda_3) }
    ) as @Composable () -> Unit
}
