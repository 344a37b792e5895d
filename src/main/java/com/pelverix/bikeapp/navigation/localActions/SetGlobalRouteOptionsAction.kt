/*
 * Passes each route option that a caller sets without suspending (seven avoid toggles and a
 * curvyness level) to its own injected suspend setter. Every public method logs the value and then
 * launches a coroutine on the shared scope, so it returns before the setter has run. The class
 * keeps no state of its own besides the setters and the scope. Each call starts a separate
 * coroutine, and the class does not make setters that suspend finish in call order.
 */
package com.pelverix.bikeapp.navigation.localActions

import com.pelverix.navigation.core.navi.Curvyness
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class SetGlobalRouteOptionsAction(
    private val avoidHighways: SetBoolean,
    private val avoidTolls: SetBoolean,
    private val avoidGravelRoads: SetBoolean,
    private val avoidFerries: SetBoolean,
    private val useTwistyRoads: SetCurvyness,
    private val avoidMainRoads: SetBoolean,
    private val avoidSmallRoads: SetBoolean,
    private val avoidSameRoadsTwice: SetBoolean,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
){
    fun avoidFerries(enabled: Boolean) {
        Timber.d("avoid ferries=$enabled")
        coroutineScope.launch{
            avoidFerries.invoke(enabled)
        }
    }

    fun avoidGravelRoads(enabled: Boolean) {
        Timber.d("avoid gravel roads=$enabled")
        coroutineScope.launch {
            avoidGravelRoads.invoke(enabled)
        }
    }

    fun avoidHighways(enabled: Boolean) {
        Timber.d("avoid highways=$enabled")
        coroutineScope.launch {
            avoidHighways.invoke(enabled)
        }
    }

    fun avoidMainRoads(enabled: Boolean) {
        Timber.d("avoidMainRoads=$enabled")
        coroutineScope.launch {
            avoidMainRoads.invoke(enabled)
        }
    }

    fun avoidSameRoadsTwice(enabled: Boolean) {
        Timber.d("avoidSameRoadsTwice=$enabled")
        coroutineScope.launch {
            avoidSameRoadsTwice.invoke(enabled)
        }
    }

    fun avoidSmallRoads(enabled: Boolean) {
        Timber.d("avoidSmallRoads=$enabled")
        coroutineScope.launch {
            avoidSmallRoads.invoke(enabled)
        }
    }

    fun avoidTolls(enabled: Boolean) {
        Timber.d("avoid tolls=$enabled")
        coroutineScope.launch {
            avoidTolls.invoke(enabled)
        }
    }

    fun setTwistyRoads(curvyness: Curvyness) {
        Timber.d("twistyRoads=$curvyness")
        coroutineScope.launch {
            // This is the only option set to a Curvyness value rather than a Boolean, so it goes
            // to its own setter type.
            useTwistyRoads.invoke(curvyness)
        }
    }

    /**
     * As fun interfaces, a lambda can be passed for each option, and the suspend method lets a
     * setter wait on slow work without blocking the caller.
     */
    fun interface SetBoolean {
        suspend fun invoke(enabled: Boolean)
    }

    fun interface SetCurvyness {
        suspend fun invoke(curvyness: Curvyness)
    }
}
