/*
 * Function object that resolves a FirebaseEventLogger from the Koin scope bound to the held
 * component callbacks each time it is called.
 */
package com.veldanix.bikeapp.ui.fragment

import android.content.ComponentCallbacks
import com.veldanix.bikeapp.platform.impl.FirebaseEventLogger
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PlatformServicesLazy(private val callbacks:ComponentCallbacks,private val qualifier:Qualifier?,private val function:(()-> ParametersHolder)?): ()->FirebaseEventLogger {
    /**
     * The qualifier and parameter supplier may both be null and are handed to Koin unchanged.
     */
    override fun invoke(): FirebaseEventLogger = callbacks.getKoinScope().get(FirebaseEventLogger::class, qualifier, function)
}
