/*
 * The second value drawn along the lap line.
 */
package com.zenribex.litpromx.modules.lpmain.viewmodels

enum class SecondaryMetricsOption {
    None, Accel, Decel, Coast
}
