/*
 * DispatcherProvider over the standard kotlinx dispatchers.
 */
package com.brilabex.navi.utils.coroutine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Each call returns the shared kotlinx dispatcher, so DefaultAppCoroutineScope's main, default and
 * io scopes run on Dispatchers.Main, Default and IO; no scope shown uses unconfined.
 */
class DefaultDispatcherProvider : DispatcherProvider {
    override fun main(): CoroutineDispatcher = Dispatchers.Main
    override fun default(): CoroutineDispatcher = Dispatchers.Default
    override fun io(): CoroutineDispatcher = Dispatchers.IO
    override fun unconfined(): CoroutineDispatcher = Dispatchers.Unconfined
}
