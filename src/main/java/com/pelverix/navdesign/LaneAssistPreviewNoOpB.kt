/*
 * Another no-argument callback whose invoke does nothing and returns immediately.
 */
package com.pelverix.navdesign

internal object LaneAssistPreviewNoOpB : () -> Unit {
    override fun invoke() {
    }
}
