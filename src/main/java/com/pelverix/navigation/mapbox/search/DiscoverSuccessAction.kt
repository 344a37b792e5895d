/*
 * Value branch of a Mapbox Expected for discover requests: it resumes the coroutine with a
 * successful Result that holds the list. DiscoverFailureAction handles the error branch of the
 * same continuation.
 */
package com.pelverix.navigation.mapbox.search

import com.mapbox.bindgen.Expected
import com.mapbox.search.discover.DiscoverResult
import com.pelverix.navigation.core.result.Result
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class DiscoverSuccessAction(
  private val continuation: CancellableContinuation<Result<List<DiscoverResult>>>
) : Expected.Action<List<DiscoverResult>> {

  override fun run(value: List<DiscoverResult>) {
    continuation.resume(Result.success(value))
  }
}
