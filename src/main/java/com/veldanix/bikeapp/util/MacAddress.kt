/*
 * Holds a shared regex matching six colon-separated two-digit hexadecimal groups.
 */
package com.veldanix.bikeapp.util

class MacAddress {
    companion object {
        val MAC_PATTERN = Regex("([0-9a-fA-F]{2}:){5}[0-9a-fA-F]{2}")
    }
}
