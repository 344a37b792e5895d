/*
 * The values a draggable speed panel or the stat dashboard can show for a lap point.
 */
package com.zenribex.litpromx.modules.lpmain.models

enum class DraggableDataMode {
    None, Speed, AvgSpeed, Acceleration, Deceleration, GForce, GearPos, RPM, ThrottlePos,
    TractionControl, QuickShift, WaterTemp, HeartRate, Intensity, JumpDistance, JumpHeight,
    MapSwitchMode
}
