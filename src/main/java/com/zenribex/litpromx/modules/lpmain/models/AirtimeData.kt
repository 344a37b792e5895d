/*
 * Serializable airtime record; the last three fields default to null when absent from input.
 */
package com.zenribex.litpromx.modules.lpmain.models

import kotlinx.serialization.Serializable

@Serializable
data class AirtimeData(
    val in_air: Int,
    val cnt: Int,
    val sec: Float,
    val h2: Float? = null,
    val height: Float? = null,
    val distance: Float? = null
)
