/*
 * Error branch of a Mapbox Expected for discover requests: it wraps the exception in a failed
 * Result and resumes the coroutine with it, instead of throwing into the coroutine.
 */
package com.pelverix.navigation.mapbox.search

import com.mapbox.bindgen.Expected
import com.mapbox.search.discover.DiscoverResult
import com.pelverix.navigation.core.result.Result
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class DiscoverFailureAction(
  private val continuation: CancellableContinuation<Result<List<DiscoverResult>>>
) : Expected.Action<Exception> {

  override fun run(value: Exception) {
    continuation.resume(Result.failure(value))
  }
}
