/*
 * Wraps a lambda as a lifecycle Observer.
 */
package com.veldanix.bikeapp.ui.fragment

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Equality and hash come from the wrapped function. Two wrappers around the same lambda therefore
 * compare equal and hash alike.
 */
internal class FunctionObserver<T>(private val function: (T?) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * The value goes straight to the function, whose parameter type also accepts null.
     */
    override fun onChanged(t: T) = function(t)

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
