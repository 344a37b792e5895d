/*
 * Wraps either SDK country details or region details and reads iso, version and size from
 * whichever is set, preferring the country.
 */
package com.brilabex.navi.managers.download

import com.brilabex.sdk.map.data.MapVersion
import com.brilabex.sdk.rx.map.CountryDetailsWrapper
import com.brilabex.sdk.rx.map.RegionDetailsWrapper

data class MapEntryDetail constructor(
    private val countryDetail: CountryDetailsWrapper? = null,
    private val regionDetail: RegionDetailsWrapper? = null
) {
    /**
     * Throws NullPointerException when only region details are held.
     */
    fun country(): CountryDetailsWrapper = countryDetail!!
    /**
     * Check this before calling the other accessors, which throw when both details are null.
     */
    fun isValid(): Boolean = countryDetail != null || regionDetail != null
    fun iso(): String = countryDetail?.isoCode ?: regionDetail!!.isoCode
    fun mapVersion(): MapVersion = countryDetail?.countryDetails?.version ?: regionDetail!!.regionDetails.version
    /**
     * Throws NullPointerException when only country details are held.
     */
    fun region(): RegionDetailsWrapper = regionDetail!!
    fun size(): Long = countryDetail?.countryDetails?.totalSize ?: regionDetail!!.regionDetails.size
}
