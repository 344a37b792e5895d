/*
 * Pairs a nullable garage entry id with a nullable bike segment. Both fields are mutable.
 */
package com.pelverix.bikeapp.navigation

data class NavigationGarageEntry(
    var garageEntryId: String?,
    var segment: String?
)
