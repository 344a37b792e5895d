/*
 * Exposes two read-only flags that callers change through explicit setters.
 */
package com.veldanix.bikeapp.repo

interface FeatureFlags {
    val isEnabled: Boolean
    val isActive: Boolean

    fun setEnabled(enabled: Boolean)

    fun setActive(active: Boolean)
}
