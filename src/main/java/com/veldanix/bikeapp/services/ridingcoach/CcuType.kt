/*
 * The kind of connectivity unit a riding coach sync was recorded with, and the code the sync
 * record sends for it.
 */
package com.veldanix.bikeapp.services.ridingcoach

enum class CcuType(private val code: String) {
    CUO("CUO");

    fun syncTypeCode(): String = code
}
