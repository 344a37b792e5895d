/*
 * Wraps a no-argument callback so callers can invoke it like a suspend function.
 */
package com.zenribex.litpromx.modules.lpmain.viewmodels

import kotlinx.coroutines.CoroutineScope

internal class LoadGpxDictsFailureBlock(
    private val failureHandler: () -> Unit
) {
    /**
     * The scope goes unused; the handler runs directly in the calling coroutine.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        failureHandler()
    }
}
