/*
 * AppCoroutineScope with one supervisor job shared by its scopes, on the provider's dispatchers.
 */
package com.brilabex.navi.utils.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

class DefaultAppCoroutineScope(dispatcherProvider: DispatcherProvider) : AppCoroutineScope {
    private val job = SupervisorJob()
    override val main: CoroutineScope = CoroutineScope(job + dispatcherProvider.main())
    override val default: CoroutineScope = CoroutineScope(job + dispatcherProvider.default())
    override val io: CoroutineScope = CoroutineScope(job + dispatcherProvider.io())
}
