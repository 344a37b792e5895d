/*
 * What a summary block of the detail session's summary tab shows (include_summary_block's params
 * variable). The airtime block's parameters are one kind of it.
 */
package com.zenribex.litpromx.modules.sharedanalytics.model

open class SummaryBlockParameters
