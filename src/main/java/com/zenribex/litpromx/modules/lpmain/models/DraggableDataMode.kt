/*
 * The values a draggable speed panel or the stat dashboard can show for a lap point.
 */
package com.zenribex.litpromx.modules.lpmain.models

import android.graphics.Color
import com.zenribex.litpromx.modules.lpmain.R
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.util.ImperialMetricConversions
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * chipColor is picked by ordinal, so reordering or inserting constants changes every later mode's
 * colour. The 17 constants line up one-to-one with the 17 entries of CHIP_COLORS.
 */
enum class DraggableDataMode {
    None, Speed, AvgSpeed, Acceleration, Deceleration, GForce, GearPos, RPM, ThrottlePos,
    TractionControl, QuickShift, WaterTemp, HeartRate, Intensity, JumpDistance, JumpHeight,
    MapSwitchMode;

    /** The mode's value at a lap point, in the units unitsString names (speeds in mph or km/h, jumps in ft or m). */
    fun graphableFloatValue(point: LapDataPoint): Float {
        // The unit setting is read from the global session on every call, so the same point can
        // give different values after the user switches units.
        val imperial = LPSessionManager.unitTypeIsImperial
        return when (this) {
            None -> 0f
            // Speeds are stored in mph, so the imperial branch returns them raw. Metric converts
            // them, e.g. 60 mph gives about 96.6 km/h.
            Speed -> if (imperial) point.speed else ImperialMetricConversions.mphToKph(point.speed).toFloat()
            AvgSpeed -> if (imperial) point.calculatedAvgSpeed else ImperialMetricConversions.mphToKph(point.calculatedAvgSpeed).toFloat()
            // ADf is signed and is split into two modes. For example, ADf -0.4 gives Acceleration
            // 0 and Deceleration 0.4.
            Acceleration -> max(0f, point.ADf)
            Deceleration -> max(0f, -point.ADf)
            GForce -> point.accelMag
            // Missing ECU values read as 0, so gaps in the bike data chart as zero rather than
            // being skipped.
            GearPos -> (point.GEARP ?: 0).toFloat()
            RPM -> (point.NE ?: 0).toFloat()
            ThrottlePos -> point.TPS ?: 0f
            TractionControl -> (point.TRCMODE ?: 0).toFloat()
            QuickShift -> (point.QSON ?: 0).toFloat()
            WaterTemp -> point.TW ?: 0f
            HeartRate -> (point.HR ?: 0).toFloat()
            Intensity -> point.calculatedAvgIntensity
            // Airtime is stored in feet; metric multiplies by METERS_PER_FOOT, so 10 ft gives
            // 3.048 m. A point without airtime data gives 0.
            JumpDistance -> point.airtimeData?.distance?.let { if (imperial) it else it * METERS_PER_FOOT } ?: 0f
            JumpHeight -> point.airtimeData?.height?.let { if (imperial) it else it * METERS_PER_FOOT } ?: 0f
            MapSwitchMode -> (point.MAPSWMODE ?: 0).toFloat()
        }
    }

    /** The value as the dashboard prints it: whole numbers for counted modes, one decimal otherwise. */
    fun valueForDataMode(point: LapDataPoint): String {
        // Formatting goes through graphableFloatValue, so the printed text always matches the
        // charted value and units.
        val value = graphableFloatValue(point)
        return when (this) {
            // Counted modes round to the nearest whole number, e.g. a gear of 2.6 prints "3". The
            // others use String.format, which takes the default locale's decimal separator.
            GearPos, RPM, TractionControl, QuickShift, HeartRate, MapSwitchMode -> value.roundToInt().toString()
            else -> String.format("%.1f", value)
        }
    }

    /**
     * Recomputed on every access, so the label follows unit changes just as graphableFloatValue
     * does.
     */
    val unitsString: String
        get() {
            val context = LPSessionManager.appContext
            val imperial = LPSessionManager.unitTypeIsImperial
            return when (this) {
                Speed, AvgSpeed -> context.getString(if (imperial) R.string.mph else R.string.kph)
                Acceleration, Deceleration, GForce -> context.getString(R.string.gs)
                JumpDistance, JumpHeight -> context.getString(if (imperial) R.string.feet else R.string.meters)
                RPM -> "rpm"
                ThrottlePos -> "%"
                // Water temperature is never converted, so it is labelled °C in either unit
                // system.
                WaterTemp -> "°C"
                HeartRate -> "bpm"
                else -> ""
            }
        }

    /** Title and description of the mode in the lap options sheet's data view list. */
    val titleStringResId: Int
        get() = when (this) {
            None -> R.string.data_mode_none
            Speed -> R.string.data_mode_speed
            AvgSpeed -> R.string.data_mode_avg_speed
            Acceleration -> R.string.data_mode_acceleration
            Deceleration -> R.string.data_mode_deceleration
            GForce -> R.string.data_mode_g_force
            GearPos -> R.string.data_mode_gear
            RPM -> R.string.data_mode_rpm
            ThrottlePos -> R.string.data_mode_throttle
            TractionControl -> R.string.data_mode_traction_control
            QuickShift -> R.string.data_mode_quick_shift
            WaterTemp -> R.string.data_mode_water_temp
            HeartRate -> R.string.data_mode_heart_rate
            Intensity -> R.string.data_mode_intensity
            JumpDistance -> R.string.data_mode_jump_distance
            JumpHeight -> R.string.data_mode_jump_height
            MapSwitchMode -> R.string.data_mode_map_switch
        }

    /**
     * None reuses its title string as its description, and WaterTemp uses the Celsius-specific
     * description, matching its unconverted value.
     */
    val subtitleStringResId: Int
        get() = when (this) {
            None -> R.string.data_mode_none
            Speed -> R.string.data_mode_speed_desc
            AvgSpeed -> R.string.data_mode_avg_speed_desc
            Acceleration -> R.string.data_mode_acceleration_desc
            Deceleration -> R.string.data_mode_deceleration_desc
            GForce -> R.string.data_mode_g_force_desc
            GearPos -> R.string.data_mode_gear_desc
            RPM -> R.string.data_mode_rpm_desc
            ThrottlePos -> R.string.data_mode_throttle_desc
            TractionControl -> R.string.data_mode_traction_control_desc
            QuickShift -> R.string.data_mode_quick_shift_desc
            WaterTemp -> R.string.water_temp_desc_celsius
            HeartRate -> R.string.data_mode_heart_rate_desc
            Intensity -> R.string.data_mode_intensity_desc
            JumpDistance -> R.string.data_mode_jump_distance_desc
            JumpHeight -> R.string.data_mode_jump_height_desc
            MapSwitchMode -> R.string.data_mode_map_switch_desc
        }

    /** Jumps are found from the IMU's samples: without them these modes have no values. */
    val requiresIMU: Boolean
        get() = this == JumpDistance || this == JumpHeight

    /** Values read from the bike's CCU, which only KTM riders' sessions carry. */
    val isKTMOnly: Boolean
        get() = this in listOf(GearPos, RPM, ThrottlePos, TractionControl, QuickShift, WaterTemp, MapSwitchMode)

    /** Colour of the mode's chip and chart line. */
    val chipColor: Int
        get() = CHIP_COLORS[ordinal % CHIP_COLORS.size]

    private companion object {
        /**
         * The factor for converting stored feet to metres for the two jump modes.
         */
        const val METERS_PER_FOOT = 0.3048f
        /**
         * Indexed by ordinal modulo size, so adding constants beyond 17 would wrap and repeat
         * colours starting from GRAY.
         */
        val CHIP_COLORS = intArrayOf(
            Color.GRAY, Color.rgb(255, 102, 0), Color.rgb(255, 153, 51), Color.rgb(46, 158, 74),
            Color.rgb(217, 48, 37), Color.rgb(74, 144, 217), Color.rgb(155, 89, 182), Color.rgb(241, 196, 15),
            Color.rgb(26, 188, 156), Color.rgb(230, 126, 34), Color.rgb(52, 73, 94), Color.rgb(231, 76, 60),
            Color.rgb(192, 57, 43), Color.rgb(127, 140, 141), Color.rgb(41, 128, 185), Color.rgb(39, 174, 96),
            Color.rgb(142, 68, 173)
        )
    }
}
