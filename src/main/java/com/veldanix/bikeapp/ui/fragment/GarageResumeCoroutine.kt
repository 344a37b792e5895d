/*
 * Suspending callable that calls startNavigation on its held fragment whenever it is invoked with
 * a coroutine scope.
 */
package com.veldanix.bikeapp.ui.fragment

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine lambda that starts the navigation.
 */
internal class GarageResumeCoroutine(private val fragment: GarageFragment) {
    suspend operator fun invoke(scope:CoroutineScope) {
        fragment.startNavigation()
    }
}
