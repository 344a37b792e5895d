/*
 * How a gate of the track wizard is shown: the placing helper, a valid gate, or expanded for
 * editing.
 */
package com.zenribex.litpromx.modules.lpmain.models

enum class TWGateMode {
    HELPER, VALID, EXPANDED
}
