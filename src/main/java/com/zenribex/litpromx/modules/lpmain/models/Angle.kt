/*
 * Serializable record whose single field is optional and defaults to null.
 */
package com.zenribex.litpromx.modules.lpmain.models

import kotlinx.serialization.Serializable

@Serializable
data class Angle(
    val tbd: Int? = null
)
