/*
 * Suspending function object whose only effect when invoked is to call startNavigation on the
 * stored fragment.
 */
package com.veldanix.bikeapp.ui.fragment

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine lambda that starts the navigation.
 */
internal class GarageInitCoroutine(private val fragment: GarageFragment) {
    suspend operator fun invoke(scope:CoroutineScope) {
        fragment.startNavigation()
    }
}
