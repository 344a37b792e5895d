/*
 * Handles a tap on the avoid-unpaved toggle. It inverts the shared unpaved state and sends the
 * result to the global route options, where the method is avoidGravelRoads. When not navigating,
 * it recalculates the route from all the option states. When navigating, it dispatches a
 * SetAvoidUnpavedOption to the running navigation.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.runtime.MutableState
import com.pelverix.bikeapp.navigation.localActions.ChangeRouteOptionAction
import com.pelverix.bikeapp.navigation.localActions.SetGlobalRouteOptionsAction
import com.pelverix.navigation.core.navi.Curvyness
import com.pelverix.navigation.state.navi.UpdateRouteOptionsOfActiveNavigationAction

/**
 * Both the global options action and the active-navigation update action may be null. In that case
 * the related step does nothing and the toggle still flips.
 */
internal class ToggleAvoidUnpavedAction(
    private val setAvoidOptionsAction: SetGlobalRouteOptionsAction?,
    private val activeNavigation: Boolean,
    private val updateRouteOptionsOfActiveNavigationAction: UpdateRouteOptionsOfActiveNavigationAction?,
    private val isAvoidUnpavedChecked: MutableState<Boolean>,
    private val changeRouteOptionAction: ChangeRouteOptionAction,
    private val isAvoidTollsChecked: MutableState<Boolean>,
    private val isAvoidFerriesChecked: MutableState<Boolean>,
    private val isAvoidMotorwaysChecked: MutableState<Boolean>,
    private val twistiness: MutableState<Curvyness>,
    private val isTwistyExactMatchUsed: MutableState<Boolean>,
    private val isAvoidMainRoadsChecked: MutableState<Boolean>,
    private val isAvoidSmallRoadsChecked: MutableState<Boolean>,
    private val isAvoidSameRoadsChecked: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Flipping first keeps the state, the global setting and the route in step, e.g. false
        // becomes true for avoidGravelRoads and for recalcRoute.
        isAvoidUnpavedChecked.value = !isAvoidUnpavedChecked.value
        setAvoidOptionsAction?.avoidGravelRoads(isAvoidUnpavedChecked.value)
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
            // Only unpaved is changed on the running route, because the dispatched function writes
            // avoidUnpaved and nothing else.
            updateRouteOptionsOfActiveNavigationAction?.dispatch(SetAvoidUnpavedOption(isAvoidUnpavedChecked))
        }
    }
}
