/*
 * A plain, non-composable callback with an empty body, so calling it has no effect.
 */
package com.pelverix.bikeapp.navigation.ui.menu

internal val savedRoutesComponentsLambda2_1_1: () -> Unit = {
}
