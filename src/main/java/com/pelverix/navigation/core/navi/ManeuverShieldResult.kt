/*
 * Pairs a shield reference string with its image bytes, which default to null.
 */
package com.pelverix.navigation.core.navi

data class ManeuverShieldResult(
    val shieldReference: String,
    val byteArray: ByteArray? = null
)
