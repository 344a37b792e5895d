/*
 * Persists the choice not to show the GPX intro again through an injected suspend setter, launched
 * in a coroutine so that dispatch returns at once.
 */
package com.pelverix.bikeapp.navigation.gpx.actions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

class SetDoNotShowGpxIntroAgainAction(
    val setDoNotShow: SetBoolean,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
) {

    interface SetBoolean {
        suspend operator fun invoke(enabled: Boolean)
    }

    fun dispatch(doNotShow: Boolean) {
        Timber.d("dispatch")

        coroutineScope.launch {
            setDoNotShow(doNotShow)
        }
    }
}
