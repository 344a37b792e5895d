/* Stand-in for the map engine's JSON configuration model (outside code): the routing section. */
package com.brilabex.sdk

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Routing(
    @Json(name = "algorithm") val algorithm: String? = null,
    @Json(name = "vehicle_restrictions") val vehicleRestrictions: Routing.VehicleRestrictions? = null
) {
    @BrilabexJsonConfigDsl
    class Builder {
        private var algorithm: String? = null
        private var vehicleRestrictions: Routing.VehicleRestrictions? = null
        constructor()
        constructor(value: Routing) : this() {
            algorithm = value.algorithm
            vehicleRestrictions = value.vehicleRestrictions
        }
        fun algorithm(algorithm: String) = apply { this.algorithm = algorithm }
        fun vehicleRestrictions(vehicleRestrictions: Routing.VehicleRestrictions) = apply { this.vehicleRestrictions = vehicleRestrictions }

        fun build() = Routing(algorithm, vehicleRestrictions)
    }
    /** Vehicle restrictions as a bit mask. */
    data class VehicleRestrictions(val mask: Int)
}
