/*
 * The roadside assistance contact of one country: its domestic and international phone numbers
 * (either may be missing) and the address of its information page.
 */
package com.veldanix.bikeapp.viewmodel

data class RoadsideAssistanceInfo(
    val domesticNumber: String?,
    val internationalNumber: String?,
    val url: String?
)
