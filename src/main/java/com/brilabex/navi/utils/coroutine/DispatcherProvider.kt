/*
 * Supplies the coroutine dispatchers, so that tests can replace them.
 */
package com.brilabex.navi.utils.coroutine

import kotlinx.coroutines.CoroutineDispatcher

interface DispatcherProvider {
    fun main(): CoroutineDispatcher
    fun default(): CoroutineDispatcher
    fun io(): CoroutineDispatcher
    fun unconfined(): CoroutineDispatcher
}
