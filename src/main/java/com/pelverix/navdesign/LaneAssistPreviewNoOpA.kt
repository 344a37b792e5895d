/*
 * A no-argument callback that does nothing when it is invoked.
 */
package com.pelverix.navdesign

internal object LaneAssistPreviewNoOpA : () -> Unit {
    override fun invoke() {
    }
}
