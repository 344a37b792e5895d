/*
 * Wraps a lambda as a LiveData Observer. Equality and hash come from the wrapped function, so two
 * wrappers of one lambda count as the same observer.
 */
package com.brilabex.navi.map.viewmodel

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode() = functionDelegate.hashCode()

    override fun onChanged(t: Any?) = function(t)
}
