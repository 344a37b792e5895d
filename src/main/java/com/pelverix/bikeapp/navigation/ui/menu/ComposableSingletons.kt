/*
 * Builds a SaveRouteDescription with three empty callbacks, so none of its actions has any effect,
 * and wraps it in the app theme.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import androidx.compose.runtime.Composable
import com.pelverix.bikeapp.navigation.util.isDarkMode
import com.pelverix.navdesign.theme.NitroTheme

object ComposableSingletons {


    object SaveRouteDescriptionSingletons {

        val lambda_1: @Composable() () -> Unit = @Composable {
            SaveRouteDescription(
                {},
                {},
                {}
            )
        }

        /**
         * Passes lambda_1 as the content, so the description is drawn under NitroTheme, with
         * isDarkMode() choosing dark or light colors.
         */
        val lambda_2: @Composable() () -> Unit = @Composable {
            NitroTheme(
                darkTheme = isDarkMode(),
                content = lambda_1
            )
        }
    }

}
