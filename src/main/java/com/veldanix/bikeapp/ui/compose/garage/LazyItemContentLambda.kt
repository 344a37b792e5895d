/*
 * Fills one lazy list item with the shared ScreenScaffold loading indicator through a
 * LazyItemScope extension.
 */
package com.veldanix.bikeapp.ui.compose.garage

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.veldanix.bikeapp.ui.compose.global.ScreenScaffold

internal class LazyItemContentLambda {

    object INSTANCE {
        @Composable
        fun LazyItemScope.invoke() {
            ScreenScaffold.loadingIndicator()
        }

    }
}
