/*
 * Defines a private cancellation exception that skips stack-trace capture, so throwing it as a
 * signal stays cheap.
 */
package io.syrevia.bottomsheet.sample.bottomsheet.material3

import java.util.concurrent.CancellationException

/**
 * Cancellation signal for a finished anchored drag; carries no stack trace.
 */
private class AnchoredDragFinishedSignal : CancellationException() {
    override fun fillInStackTrace(): Throwable {
        // Stores an empty trace, so the exception never reports frames.
        stackTrace = emptyArray()
        return this
    }
}
