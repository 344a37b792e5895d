/*
 * Bridges a nullable camera-state flow into the shared navigation state.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.navigation.core.map.CameraState
import kotlinx.coroutines.flow.FlowCollector

// Stores each collected camera state in the global navigation state.
object CameraStateCollector : FlowCollector<CameraState?> {
    override suspend fun emit(value: CameraState?) {
        // A null emission overwrites the previously stored camera state.
        NaviState.current.currentCameraState = value
    }
}
