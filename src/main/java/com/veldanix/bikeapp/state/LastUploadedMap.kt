/*
 * Mutable record of a map id, null when none, and its hash.
 */
package com.veldanix.bikeapp.state

data class LastUploadedMap(
    var mapId: String? = null,
    var mapHash: String = ""
)
