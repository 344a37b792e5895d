/*
 * The value the lap line is coloured by.
 */
package com.zenribex.litpromx.modules.lpmain.viewmodels

enum class HeatmapOption {
    None, Speed, Accel, Decel, Gear
}
