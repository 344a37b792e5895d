/*
 * OpenGpsConnectionHelper over the map engine.
 */
package com.brilabex.navi.gps

import com.brilabex.sdk.BrilabexEngine
import javax.inject.Inject

/**
 * Holds no state; each call goes straight to the static engine method, so all instances behave
 * alike.
 */
class OpenGpsConnectionHelperImpl @Inject constructor() : OpenGpsConnectionHelper {
    override fun openGpsConnection() {
        BrilabexEngine.openGpsConnection()
    }
}
