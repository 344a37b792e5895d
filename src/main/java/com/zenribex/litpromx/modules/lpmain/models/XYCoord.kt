/*
 * Mutable Float x/y pair whose toString prints "(x: 1.0, y: 2.0)".
 */
package com.zenribex.litpromx.modules.lpmain.models

data class XYCoord(
    var x: Float,
    var y: Float
) {
    override fun toString(): String {
        return "(x: $x, y: $y)"
    }
}
