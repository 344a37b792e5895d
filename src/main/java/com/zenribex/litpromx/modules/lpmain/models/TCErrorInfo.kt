/*
 * The result of validating a track configuration: how many errors, with a short and a long text.
 */
package com.zenribex.litpromx.modules.lpmain.models

import kotlinx.serialization.Serializable

@Serializable
data class TCErrorInfo(
    var numErrors: Int,
    var short: String,
    var long: String,
)
