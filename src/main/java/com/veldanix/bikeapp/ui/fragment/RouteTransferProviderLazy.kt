/*
 * Function object that resolves a RouteTransferProvider from the Koin scope tied to the given
 * component callbacks on every invocation. It passes the optional qualifier and the parameter
 * supplier through unchanged.
 */
package com.veldanix.bikeapp.ui.fragment

import android.content.ComponentCallbacks
import com.pelverix.bikeapp.navigation.sync.RouteTransferProvider
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Lazy provider for the route transfer service.
 */
class RouteTransferProviderLazy(private val callbacks:ComponentCallbacks, private val qualifier:Qualifier?, private val function:(()->ParametersHolder)?) : ()->RouteTransferProvider {
    override fun invoke():RouteTransferProvider = callbacks.getKoinScope().get(RouteTransferProvider::class, qualifier, function)
}
