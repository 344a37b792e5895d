/*
 * A no-argument action callback that does nothing when invoked.
 */
package com.pelverix.navdesign

internal object SearchFieldActionA : () -> Unit {
    override fun invoke() {
    }

}
