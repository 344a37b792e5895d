/*
 * Handles each string emitted into a flow by checking fine location and foreground-service
 * location permissions against the fragment's context. When both are granted it launches
 * startNavigation in the view lifecycle's coroutine scope. Otherwise it requests both through the
 * fragment's locationPermissionRequest launcher.
 */
package com.veldanix.bikeapp.ui.fragment

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Flow collector that starts navigation when location+foreground-service permissions are granted,
 * and requests them otherwise.
 */
internal class LocationPermissionCollector(private val fragment: GarageFragment) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // Null values and a paused fragment end the call before requireContext runs, so then
        // nothing is checked or requested.
        if (value == null || fragment.isPaused) return

        val hasFine = ContextCompat.checkSelfPermission(
            fragment.requireContext(), Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        if (hasFine && ContextCompat.checkSelfPermission(
                fragment.requireContext(), Manifest.permission.FOREGROUND_SERVICE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Tied to the view lifecycle scope, so the launched call is cancelled when the
            // fragment's view lifecycle is destroyed.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                fragment.startNavigation()
            }
        } else {
            // Both permissions are asked for together, even when fine location alone is already
            // granted.
            fragment.locationPermissionRequest.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.FOREGROUND_SERVICE_LOCATION
                )
            )
        }
    }
}
