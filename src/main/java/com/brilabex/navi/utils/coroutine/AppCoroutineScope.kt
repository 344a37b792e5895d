/*
 * Application-wide coroutine scopes that outlive any screen.
 */
package com.brilabex.navi.utils.coroutine

import kotlinx.coroutines.CoroutineScope

interface AppCoroutineScope {
    val main: CoroutineScope
    val default: CoroutineScope
    val io: CoroutineScope
}
