/*
 * Compose state for adding an offline region: a size estimate that is null until set, and the add
 * operation's status.
 */
package com.pelverix.navigation.state.offline

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.pelverix.navigation.state.OperationState

class AddOfflineTileRegionState {
    var estimatedSizeInBytes by mutableStateOf<Long?>(null)
    val operation by mutableStateOf(OperationState())
}
