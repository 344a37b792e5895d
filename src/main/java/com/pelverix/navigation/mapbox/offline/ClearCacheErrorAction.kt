/*
 * Resumes a waiting coroutine with a failed Result when clearing the ambient cache reports an
 * error.
 */
package com.pelverix.navigation.mapbox.offline

import com.mapbox.bindgen.Expected
import com.mapbox.common.CacheClearingError
import com.pelverix.navigation.core.result.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Returns errors encountered while clearing the ambient cache.
 */
internal class ClearCacheErrorAction(
    private val continuation: Continuation<Result<Unit>>,
) : Expected.Action<CacheClearingError> {
    override fun run(error: CacheClearingError) {
        // The error keeps only its string form, as the message of a plain Exception.
        continuation.resume(Result.failure(Exception(error.toString())))
    }
}
