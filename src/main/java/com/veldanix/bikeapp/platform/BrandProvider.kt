/*
 * Names the vehicle brands the app serves.
 */
package com.veldanix.bikeapp.platform

interface BrandProvider {
    fun getSupportedBrands(): Collection<String>
}
