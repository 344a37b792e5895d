/*
 * Wraps a one-argument Kotlin function as a lifecycle Observer and passes each changed value
 * straight to that function.
 */
package com.veldanix.bikeapp.ui.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter(private val function: kotlin.Function1<kotlin.Any?, kotlin.Unit>)
	: Observer<kotlin.Any?>,
	FunctionAdapter {
	override fun getFunctionDelegate(): Function<*> = function

	/**
	 * Adapters that wrap the same function are equal, and hashCode uses the same delegate, so they
	 * count as one observer.
	 */
	override fun equals(other: kotlin.Any?): kotlin.Boolean =
	    other is Observer<*> &&
			other is FunctionAdapter && functionDelegate == other.functionDelegate

	override fun hashCode(): kotlin.Int = functionDelegate.hashCode()

	override fun onChanged(t: kotlin.Any?) { function(t) }
}
