/*
 * How a compare (ghost) lap is lined up with the primary lap: by track position or by time.
 */
package com.zenribex.litpromx.modules.lpmain.viewmodels

enum class GhostLapSyncOption {
    Position, Time
}
