/*
 * Navigation options that pop the back stack up to and including "main".
 */
package com.pelverix.bikeapp.navigation.ui

import androidx.navigation.NavOptionsBuilder

val NavigateToMainOptions: (NavOptionsBuilder.() -> Unit) = {
    popUpTo("main", PopUpToMainInclusive)
}
