/*
 * Starts the process-wide managers on the main thread: the current position and route models follow
 * the process lifecycle, and the selected voice is loaded.
 */
package com.brilabex.navi.managers.init.initializers

import androidx.lifecycle.ProcessLifecycleOwner
import com.brilabex.navi.managers.voice.VoiceManager
import com.brilabex.navi.position.CurrentPositionModel
import com.brilabex.navi.position.CurrentRouteModel
import com.brilabex.navi.utils.coroutine.DispatcherProvider
import com.brilabex.sdk.rx.position.RxPositionManager
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import javax.inject.Inject

class ManagersInitializer @Inject constructor(
    private val voiceManager: VoiceManager,
    private val rxPositionManager: RxPositionManager,
    private val currentPositionModel: CurrentPositionModel,
    private val currentRouteModel: CurrentRouteModel,
    private val dispatcherProvider: DispatcherProvider
) {
    suspend fun init() {
        withContext(dispatcherProvider.main()) {
            ProcessLifecycleOwner.get().lifecycle.run {
                addObserver(currentPositionModel)
                addObserver(currentRouteModel)
            }
        }
        voiceManager.initVoice().await()
    }
}
