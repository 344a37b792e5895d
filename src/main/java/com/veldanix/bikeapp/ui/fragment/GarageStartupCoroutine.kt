/*
 * Suspending function object that ignores its scope argument and calls startNavigation on the
 * fragment it holds.
 */
package com.veldanix.bikeapp.ui.fragment

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine lambda that starts the navigation.
 */
internal class GarageStartupCoroutine(private val fragment: GarageFragment) {
    suspend operator fun invoke(scope:CoroutineScope) {
        fragment.startNavigation()
    }
}
