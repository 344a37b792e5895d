/*
 * Holds one route for transfer: its request, editable name, optional distance and duration,
 * preview line, import source and routing type.
 */
package com.pelverix.bikeapp.navigation.sync.entities

import androidx.annotation.Keep

@Keep
data class TransferRouteData(
        val routeRequest: TransferRouteRequest,
        var name: String,
        val distance: Double?,
        val duration: Double?,
        var previewRouteLine: String,
        val importSource: String,
        val routingType: String,
)
