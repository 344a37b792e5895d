/*
 * Navigation that ignores a request the current destination cannot serve (a double tap, or a
 * destination already left), instead of crashing.
 */
package com.zenribex.litpromx.modules.lpmain.util

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import timber.log.Timber

fun NavController.safeNavigateWithBundle(@IdRes resId: Int, bundle: Bundle) {
    // a destination is looked up from the current destination's graph (and its parents), as navigate does
    val canNavigate = currentDestination?.getAction(resId) != null || (currentDestination?.parent ?: graph).findNode(resId) != null
    if (!canNavigate) {
        Timber.w("safeNavigateWithBundle: no route to $resId from $currentDestination")
        return
    }
    try {
        navigate(resId, bundle)
    } catch (e: IllegalArgumentException) {
        Timber.w(e, "safeNavigateWithBundle: $resId")
    }
}

fun NavController.safeNavigateWithBundle(directions: NavDirections, bundle: Bundle) {
    val args = Bundle(directions.arguments).apply { putAll(bundle) }
    safeNavigateWithBundle(directions.actionId, args)
}
