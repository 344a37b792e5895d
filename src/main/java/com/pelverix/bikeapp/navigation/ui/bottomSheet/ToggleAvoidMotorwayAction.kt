/*
 * Handles a tap on the avoid-motorway toggle. It flips the shared Compose state and reports the
 * new value through the global route options action. It then either recalculates the planned route
 * from all the option states or, during active navigation, dispatches a SetAvoidMotorwayOption to
 * update the running route. Either nullable action is skipped without error when it is null.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.runtime.MutableState
import com.pelverix.bikeapp.navigation.localActions.ChangeRouteOptionAction
import com.pelverix.bikeapp.navigation.localActions.SetGlobalRouteOptionsAction
import com.pelverix.navigation.core.navi.Curvyness
import com.pelverix.navigation.state.navi.UpdateRouteOptionsOfActiveNavigationAction

/**
 * activeNavigation is fixed at construction, so an instance built before navigation starts keeps
 * taking the recalculation branch after navigation begins.
 */
internal class ToggleAvoidMotorwayAction(
    private val setAvoidOptionsAction: SetGlobalRouteOptionsAction?,
    private val activeNavigation: Boolean,
    private val updateRouteOptionsOfActiveNavigationAction: UpdateRouteOptionsOfActiveNavigationAction?,
    private val isAvoidMotorwaysChecked: MutableState<Boolean>,
    private val changeRouteOptionAction: ChangeRouteOptionAction,
    private val isAvoidTollsChecked: MutableState<Boolean>,
    private val isAvoidFerriesChecked: MutableState<Boolean>,
    private val isAvoidUnpavedChecked: MutableState<Boolean>,
    private val twistiness: MutableState<Curvyness>,
    private val isTwistyExactMatchUsed: MutableState<Boolean>,
    private val isAvoidMainRoadsChecked: MutableState<Boolean>,
    private val isAvoidSmallRoadsChecked: MutableState<Boolean>,
    private val isAvoidSameRoadsChecked: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The flip comes first so every later step sees the new value: false becomes true, then
        // both avoidHighways(true) and the recalculation use true.
        isAvoidMotorwaysChecked.value = !isAvoidMotorwaysChecked.value
        setAvoidOptionsAction?.avoidHighways(isAvoidMotorwaysChecked.value)
        if (!activeNavigation) {
            recalcRoute(
                changeRouteOptionAction,
                isAvoidTollsChecked,
                isAvoidFerriesChecked,
                isAvoidUnpavedChecked,
                isAvoidMotorwaysChecked,
                twistiness,
                isTwistyExactMatchUsed,
                isAvoidMainRoadsChecked,
                isAvoidSmallRoadsChecked,
                isAvoidSameRoadsChecked,
            )
        } else {
            updateRouteOptionsOfActiveNavigationAction?.dispatch(SetAvoidMotorwayOption(isAvoidMotorwaysChecked))
        }
    }
}
