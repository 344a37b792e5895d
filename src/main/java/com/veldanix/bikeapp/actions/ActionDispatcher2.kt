/*
 * Runs the session actions of the main screen one after another on the app's main dispatcher, so
 * that an action never overtakes one dispatched before it.
 */
package com.veldanix.bikeapp.actions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ActionDispatcher2(
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate),
) {
    private val mutex = Mutex()

    fun dispatch(action: suspend () -> Unit): Job = scope.launch {
        mutex.withLock { action() }
    }
}
