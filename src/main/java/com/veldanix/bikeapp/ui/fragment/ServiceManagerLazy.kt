/*
 * Each invocation fetches the RideService from the Koin scope of the held component callbacks. It
 * uses the optional qualifier and parameters supplier.
 */
package com.veldanix.bikeapp.ui.fragment

import android.content.ComponentCallbacks
import com.veldanix.bikeapp.services.RideService
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ServiceManagerLazy(private val callbacks:ComponentCallbacks, private val qualifier:Qualifier?, private val function:(()-> ParametersHolder)?): ()-> RideService {
    override fun invoke(): RideService = callbacks.getKoinScope().get(RideService::class, qualifier, function)
}
