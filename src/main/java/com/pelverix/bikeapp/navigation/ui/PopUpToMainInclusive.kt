/*
 * Pop-up rule that also removes the target entry itself.
 */
package com.pelverix.bikeapp.navigation.ui

import androidx.navigation.PopUpToBuilder

val PopUpToMainInclusive: PopUpToBuilder.() -> Unit = { inclusive = true }
