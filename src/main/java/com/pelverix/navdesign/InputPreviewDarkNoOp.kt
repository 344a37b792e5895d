/*
 * A no-argument callback whose invoke has an empty body.
 */
package com.pelverix.navdesign

internal object InputPreviewDarkNoOp : () -> Unit {
    override fun invoke() {
    }

}
