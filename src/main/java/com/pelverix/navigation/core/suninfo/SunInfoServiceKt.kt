/*
 * Sets how often the night state is re-evaluated: every twenty seconds.
 */
package com.pelverix.navigation.core.suninfo

import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal val nightCheckInterval = 20.toDuration(DurationUnit.SECONDS)
