/* Stand-in for the map engine's JSON configuration model (outside code): the navigation section. */
package com.brilabex.sdk

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Navigation(
    @Json(name = "WarningSettings") val warningSettings: Navigation.WarningSettings? = null,
    @Json(name = "EvSettings") val evSettings: Navigation.EvSettings? = null,
    @Json(name = "ScoutSettings") val scoutSettings: Navigation.ScoutSettings? = null
) {
    @BrilabexJsonConfigDsl
    class Builder {
        private var warningSettings: Navigation.WarningSettings? = null
        private var evSettings: Navigation.EvSettings? = null
        private var scoutSettings: Navigation.ScoutSettings? = null
        constructor()
        constructor(value: Navigation) : this() {
            warningSettings = value.warningSettings
            evSettings = value.evSettings
            scoutSettings = value.scoutSettings
        }
        fun warningSettings(warningSettings: Navigation.WarningSettings) = apply { this.warningSettings = warningSettings }
        fun evSettings(evSettings: Navigation.EvSettings) = apply { this.evSettings = evSettings }
        fun scoutSettings(scoutSettings: Navigation.ScoutSettings) = apply { this.scoutSettings = scoutSettings }

        fun build() = Navigation(warningSettings, evSettings, scoutSettings)
    }
    @JsonClass(generateAdapter = true)
    data class WarningSettings(
        @Json(name = "speed_cameras_enabled") val speedCamerasEnabled: Boolean? = null,
        @Json(name = "speed_limit_enabled") val speedLimitEnabled: Boolean? = null
    ) {
        @BrilabexJsonConfigDsl
        class Builder {
            private var speedCamerasEnabled: Boolean? = null
            private var speedLimitEnabled: Boolean? = null
            constructor()
            constructor(value: WarningSettings) : this() {
                speedCamerasEnabled = value.speedCamerasEnabled
                speedLimitEnabled = value.speedLimitEnabled
            }
            fun speedCamerasEnabled(speedCamerasEnabled: Boolean) = apply { this.speedCamerasEnabled = speedCamerasEnabled }
            fun speedLimitEnabled(speedLimitEnabled: Boolean) = apply { this.speedLimitEnabled = speedLimitEnabled }

            fun build() = WarningSettings(speedCamerasEnabled, speedLimitEnabled)
        }

    }
    @JsonClass(generateAdapter = true)
    data class EvSettings(
        @Json(name = "charging_max_power") val chargingMaxPower: Int? = null,
        @Json(name = "battery_full_charge_threshold") val batteryFullChargeThreshold: Float? = null,
        @Json(name = "battery_charging_threshold") val batteryChargingThreshold: Float? = null,
        @Json(name = "battery_capacity") val batteryCapacity: Double? = null,
        @Json(name = "connector_type") val connectorType: Set<Int>? = null,
        @Json(name = "power_type") val powerType: Set<Int>? = null
    ) {
        @BrilabexJsonConfigDsl
        class Builder {
            private var chargingMaxPower: Int? = null
            private var batteryFullChargeThreshold: Float? = null
            private var batteryChargingThreshold: Float? = null
            private var batteryCapacity: Double? = null
            private var connectorType: Set<Int>? = null
            private var powerType: Set<Int>? = null
            constructor()
            constructor(value: EvSettings) : this() {
                chargingMaxPower = value.chargingMaxPower
                batteryFullChargeThreshold = value.batteryFullChargeThreshold
                batteryChargingThreshold = value.batteryChargingThreshold
                batteryCapacity = value.batteryCapacity
                connectorType = value.connectorType
                powerType = value.powerType
            }
            fun chargingMaxPower(chargingMaxPower: Int) = apply { this.chargingMaxPower = chargingMaxPower }
            fun batteryFullChargeThreshold(batteryFullChargeThreshold: Float) = apply { this.batteryFullChargeThreshold = batteryFullChargeThreshold }
            fun batteryChargingThreshold(batteryChargingThreshold: Float) = apply { this.batteryChargingThreshold = batteryChargingThreshold }
            fun batteryCapacity(batteryCapacity: Double) = apply { this.batteryCapacity = batteryCapacity }
            fun connectorType(connectorType: Set<Int>) = apply { this.connectorType = connectorType }
            fun powerType(powerType: Set<Int>) = apply { this.powerType = powerType }

            fun build() = EvSettings(chargingMaxPower, batteryFullChargeThreshold, batteryChargingThreshold, batteryCapacity, connectorType, powerType)
        }

    }
    @JsonClass(generateAdapter = true)
    data class ScoutSettings(
        @Json(name = "offline_update_interval") val offlineUpdateInterval: Int? = null,
        @Json(name = "online_update_interval") val onlineUpdateInterval: Int? = null,
        @Json(name = "minimal_saved_time") val minimalSavedTime: Int? = null,
        @Json(name = "saved_time_coefficient") val savedTimeCoefficient: Float? = null
    ) {
        @BrilabexJsonConfigDsl
        class Builder {
            private var offlineUpdateInterval: Int? = null
            private var onlineUpdateInterval: Int? = null
            private var minimalSavedTime: Int? = null
            private var savedTimeCoefficient: Float? = null
            constructor()
            constructor(value: ScoutSettings) : this() {
                offlineUpdateInterval = value.offlineUpdateInterval
                onlineUpdateInterval = value.onlineUpdateInterval
                minimalSavedTime = value.minimalSavedTime
                savedTimeCoefficient = value.savedTimeCoefficient
            }
            fun offlineUpdateInterval(offlineUpdateInterval: Int) = apply { this.offlineUpdateInterval = offlineUpdateInterval }
            fun onlineUpdateInterval(onlineUpdateInterval: Int) = apply { this.onlineUpdateInterval = onlineUpdateInterval }
            fun minimalSavedTime(minimalSavedTime: Int) = apply { this.minimalSavedTime = minimalSavedTime }
            fun savedTimeCoefficient(savedTimeCoefficient: Float) = apply { this.savedTimeCoefficient = savedTimeCoefficient }

            fun build() = ScoutSettings(offlineUpdateInterval, onlineUpdateInterval, minimalSavedTime, savedTimeCoefficient)
        }

    }
}
