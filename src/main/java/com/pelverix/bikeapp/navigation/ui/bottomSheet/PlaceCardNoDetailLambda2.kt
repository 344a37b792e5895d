/*
 * A no-argument function object that does nothing when invoked.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

internal object PlaceCardNoDetailLambda2 : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
    }
}
