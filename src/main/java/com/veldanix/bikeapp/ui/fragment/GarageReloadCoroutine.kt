/*
 * Suspending callable that ignores the passed coroutine scope and calls startNavigation on the
 * fragment given at construction.
 */
package com.veldanix.bikeapp.ui.fragment

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine lambda that starts the navigation.
 */
internal class GarageReloadCoroutine(private val fragment: GarageFragment) {
    suspend operator fun invoke(scope:CoroutineScope) {
        fragment.startNavigation()
    }
}
