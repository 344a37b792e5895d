/*
 * A second no-argument action callback with an empty invoke.
 */
package com.pelverix.navdesign

internal object SearchFieldActionB : () -> Unit {
    override fun invoke() {
    }

}
