/*
 * Forwards Coil's log calls to Timber under Coil's tag, drops messages below level, and maps each
 * Android priority to the matching Timber method.
 */
package com.zenribex.litpromx.modules.lpmain.models

import android.util.Log
import coil.util.Logger
import timber.log.Timber

class CoilTimberLogger : Logger {
    override var level: Int = Log.DEBUG

    override fun log(
        tag: String,
        priority: Int,
        message: String?,
        throwable: Throwable?,
    ) {
        // With the default DEBUG level, VERBOSE is dropped; ASSERT passes this check but matches
        // no branch, so it is dropped too.
        if (priority >= level) {
            when (priority) {
                Log.VERBOSE -> Timber.tag(tag).v(throwable, message)
                Log.DEBUG -> Timber.tag(tag).d(throwable, message)
                Log.INFO -> Timber.tag(tag).i(throwable, message)
                Log.WARN -> Timber.tag(tag).w(throwable, message)
                Log.ERROR -> Timber.tag(tag).e(throwable, message)
            }
        }
    }
}
