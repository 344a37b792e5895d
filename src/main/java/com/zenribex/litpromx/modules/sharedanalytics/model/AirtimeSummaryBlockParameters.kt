/*
 * The airtime block's values (IncludeAirtimeSummaryBlockBindingImpl reads them): jumps, biggest
 * jump and airtime, each in two columns.
 */
package com.zenribex.litpromx.modules.sharedanalytics.model

data class AirtimeSummaryBlockParameters(
    val jumps1: CharSequence,
    val jumps2: CharSequence,
    val biggest1: CharSequence,
    val biggest2: CharSequence,
    val airtime1: CharSequence,
    val airtime2: CharSequence,
) : SummaryBlockParameters()
