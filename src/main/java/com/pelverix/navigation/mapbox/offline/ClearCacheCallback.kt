/*
 * Receives the outcome of clearing the ambient cache, logs it, and routes it to the error action
 * or the success action, which both resume the same continuation.
 */
package com.pelverix.navigation.mapbox.offline

import com.mapbox.bindgen.Expected
import com.mapbox.common.AmbientCacheClearingCallback
import com.mapbox.common.CacheClearingError
import com.pelverix.navigation.core.result.Result
import kotlin.coroutines.Continuation
import timber.log.Timber

internal class ClearCacheCallback(
    private val continuation: Continuation<Result<Unit>>,
) : AmbientCacheClearingCallback {
    override fun run(result: Expected<CacheClearingError, Long>) {
        val resultLog = when (val err = result.error) {
            null -> "succeeded with ${result.value}"
            else -> "error $err"
        }
        Timber.d("clear ambient cache finished with result: $resultLog")
        // An Expected holds either an error or a value, so only one of the two actions resumes the
        // continuation.
        result
            .onError(ClearCacheErrorAction(continuation))
            .onValue(ClearCacheSuccessAction(continuation))
    }
}
