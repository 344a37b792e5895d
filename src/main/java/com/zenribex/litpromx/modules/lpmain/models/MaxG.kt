/*
 * The highest acceleration of a lap in g; 1 or more means the device has a motion sensor.
 */
package com.zenribex.litpromx.modules.lpmain.models

import kotlinx.serialization.Serializable

@Serializable
data class MaxG(val maxg: Float = 0f, val data: List<MaxGData> = emptyList())
