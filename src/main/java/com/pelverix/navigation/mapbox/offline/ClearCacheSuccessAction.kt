/*
 * Resumes a waiting coroutine with a successful Unit Result once clearing the ambient cache yields
 * a value.
 */
package com.pelverix.navigation.mapbox.offline

import com.mapbox.bindgen.Expected
import com.pelverix.navigation.core.result.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Returns a success when the ambient cache is cleared.
 */
internal class ClearCacheSuccessAction(
    private val continuation: Continuation<Result<Unit>>,
) : Expected.Action<Long> {
    override fun run(value: Long) {
        // The Long value from clearing is discarded.
        continuation.resume(Result.success(Unit))
    }
}
