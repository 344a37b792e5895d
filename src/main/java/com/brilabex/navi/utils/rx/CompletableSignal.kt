/*
 * The sending side of a SignalingCompletable. Each call returns whether an observer received it.
 */
package com.brilabex.navi.utils.rx

interface CompletableSignal {
    fun onComplete(): Boolean
    fun onError(error: Throwable): Boolean
}
