/*
 * Each call resolves an RcmManager from the Koin scope attached to the component callbacks. It
 * uses the stored qualifier and parameter function, and either may be null.
 */
package com.veldanix.bikeapp.ui.fragment

import android.content.ComponentCallbacks
import com.veldanix.bikeapp.services.RcmManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ServiceProviderLazy(private val callbacks:ComponentCallbacks, private val qualifier:Qualifier?, private val function:(()-> ParametersHolder)?): ()-> RcmManager {
    override fun invoke(): RcmManager = callbacks.getKoinScope().get(RcmManager::class, qualifier, function)
}
