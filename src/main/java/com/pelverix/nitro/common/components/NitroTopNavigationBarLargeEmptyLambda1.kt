/*
 * A no-op callback object: invoking it does nothing and returns Unit.
 */
package com.pelverix.nitro.common.components

internal object NitroTopNavigationBarLargeEmptyLambda1 : () -> Unit {
    override fun invoke() = Unit
}
