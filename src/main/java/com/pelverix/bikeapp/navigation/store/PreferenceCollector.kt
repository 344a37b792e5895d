/*
 * Adapts a plain callback into a collector of preference snapshots, passing on the key's value
 * only when present; missing keys emit nothing.
 */
package com.pelverix.bikeapp.navigation.store

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class PreferenceCollector<T>(
    private val key: Preferences.Key<T>,
    private val collector: (T) -> Unit,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        value[key]?.let(collector)
    }
}
