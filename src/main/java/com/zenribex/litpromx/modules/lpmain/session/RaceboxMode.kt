/*
 * How a RaceBox records: on its own when riding is detected (smart), when started by hand, or
 * not at all.
 */
package com.zenribex.litpromx.modules.lpmain.session

enum class RaceboxMode {
    SMART, MANUAL, NONE
}
