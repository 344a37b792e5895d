/*
 * Pairs a result string with start and end index integers.
 */
package com.zenribex.litpromx.modules.sharedanalytics.model

data class TokenizationInfo (
    val resultString: String,
    val startIndex: Int,
    val endIndex: Int
)
