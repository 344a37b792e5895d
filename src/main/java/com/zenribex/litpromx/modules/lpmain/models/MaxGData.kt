/*
 * The acceleration (in g) at one lap point, for the computed-metric panel.
 */
package com.zenribex.litpromx.modules.lpmain.models

import kotlinx.serialization.Serializable

@Serializable
data class MaxGData(val maxg: Float = 0f, val index: Int = 0)
