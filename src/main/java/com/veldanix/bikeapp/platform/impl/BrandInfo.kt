/*
 * Reports the single supported brand and derives a numeric code, a display name and a short alias
 * from it.
 */
package com.veldanix.bikeapp.platform.impl

import com.veldanix.bikeapp.platform.BrandProvider

class BrandInfo : BrandProvider {
    private val nordvaleName = "Nordvale"
    private val rvxName = "RVX"
    private val ndvName = "NDV"
    private val tqlName = "TQL"
    private val torqlineName = "TORQLINE"


    /**
     * Always returns only RVX, so each getter below takes its RVX branch.
     */
    override fun getSupportedBrands(): Collection<String> {
        return arrayListOf("RVX")

    }

    /**
     * With RVX first this yields 1; a brand not listed here yields 0.
     */
    val brandCode: Int
        get() = when (getSupportedBrands().first()) {
            "RVX" -> {
                1
            }
            "NDV" -> {
                2
            }
            "TORQLINE" -> {
                5
            }
            else -> 0
        }

    val brandDisplayName: String
        get() = when (getSupportedBrands().first()) {
            "RVX" -> rvxName
            "NDV" -> nordvaleName
            "TORQLINE" -> torqlineName
            else -> ""
        }

    val brandName: String
        get() = brandDisplayName

    /**
     * Differs from brandDisplayName only for NDV and TORQLINE, which map to the short forms NDV
     * and TQL.
     */
    val brandAlias: String
        get() = when (getSupportedBrands().first()) {
            "RVX" -> rvxName
            "NDV" -> ndvName
            "TORQLINE" -> tqlName
            else -> ""
        }

    /** The brand part that starts the sync ids (device identifiers) this app builds. */
    fun syncIdPrefix(): String = brandAlias
}
