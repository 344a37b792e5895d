/*
 * Named function object that forwards its call to the wrapped success lambda.
 */
package com.renletra.profile.authentication

internal class SaveEmptyProfileSuccess (
    private val success: () -> Unit
) : () -> Unit {
    override fun invoke() {
        success()
    }
}
