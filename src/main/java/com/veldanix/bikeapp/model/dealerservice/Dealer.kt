/*
 * Holds one dealer's identity, contact, address and location details; every text field is optional
 * and defaults to null.
 */
package com.veldanix.bikeapp.model.dealerservice

/**
 * Coordinates default to fixed non-zero values rather than null, so a dealer without location data
 * still reports a position; distance is the only mutable field.
 */
data class Dealer(
    val id: String? = null,
    val sapNumber: String? = null,
    val name: String? = null,
    val country: String? = null,
    val town: String? = null,
    val postcode: String? = null,
    val street: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val openingHour: String? = null,
    val websiteUrl: String? = null,
    val geoCodeLongitude: Double = 13.1488294,
    val geoCodeLatitude: Double = 48.1025497,
    var distance: Float = 0f,
    val productOfferIds: String? = null
)
