/*
 * Runs the injected suspend cache-deletion function in a coroutine and mirrors its outcome into
 * the shared offline delete state: loading before the call, then success or fail.
 */
package com.pelverix.navigation.state.offline

import com.pelverix.navigation.core.result.Result
import com.pelverix.navigation.state.NavigationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class DeleteCacheAction(
    internal val deleteCache: suspend () -> Result<Unit>,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
) {
    fun dispatch(){

        Timber.i("dispatch")

        val deleteState = NavigationState.offline.deleteState

        coroutineScope.launch {

            deleteState.loading()

            val deleteResult = deleteCache()

            if(deleteResult.isSuccess){
                deleteState.success()
            }

            // When the call succeeded the value is Unit, so error stays null and fail is not
            // called. Fail runs only when the value holds a Result.Failure.
            val error = if (deleteResult.value is Result.Failure) {
                (deleteResult.value as Result.Failure).exception
            }else {
                null
            }

            if(error != null){
                deleteState.fail(error)
            }
        }
    }
}
