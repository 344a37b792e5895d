/*
 * Resolves the TbtNavigationViewModel from the Koin scope of the supplied component callbacks on
 * every invocation. It forwards the nullable qualifier and parameter supplier, and whether
 * instances are shared depends on the Koin definition.
 */
package com.veldanix.bikeapp.ui.fragment

import android.content.ComponentCallbacks
import com.veldanix.bikeapp.tbt.TbtNavigationViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Lazy provider for the TBT navigation view model.
 */
class TbtManagerLazy(private val callbacks:ComponentCallbacks, private val qualifier:Qualifier?, private val function:(()->ParametersHolder)?) : ()->TbtNavigationViewModel {
    override fun invoke():TbtNavigationViewModel = callbacks.getKoinScope().get(TbtNavigationViewModel::class, qualifier, function)
}
