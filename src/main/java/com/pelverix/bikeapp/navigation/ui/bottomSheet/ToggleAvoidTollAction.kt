/*
 * Handles a tap on the avoid-toll toggle. It inverts the shared toll state and reports the result
 * through the global route options action when that action is present. Without active navigation
 * it recalculates the route from every option state. Otherwise it dispatches a SetAvoidTollOption
 * to the active navigation, if that action is present.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.runtime.MutableState
import com.pelverix.bikeapp.navigation.localActions.ChangeRouteOptionAction
import com.pelverix.bikeapp.navigation.localActions.SetGlobalRouteOptionsAction
import com.pelverix.navigation.core.navi.Curvyness
import com.pelverix.navigation.state.navi.UpdateRouteOptionsOfActiveNavigationAction

internal class ToggleAvoidTollAction(
    private val setAvoidOptionsAction: SetGlobalRouteOptionsAction?,
    private val activeNavigation: Boolean,
    private val updateRouteOptionsOfActiveNavigationAction: UpdateRouteOptionsOfActiveNavigationAction?,
    private val isAvoidTollsChecked: MutableState<Boolean>,
    private val changeRouteOptionAction: ChangeRouteOptionAction,
    private val isAvoidFerriesChecked: MutableState<Boolean>,
    private val isAvoidUnpavedChecked: MutableState<Boolean>,
    private val isAvoidMotorwaysChecked: MutableState<Boolean>,
    private val twistiness: MutableState<Curvyness>,
    private val isTwistyExactMatchUsed: MutableState<Boolean>,
    private val isAvoidMainRoadsChecked: MutableState<Boolean>,
    private val isAvoidSmallRoadsChecked: MutableState<Boolean>,
    private val isAvoidSameRoadsChecked: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Inverting before anything else means both the global update and the recalculation see
        // the new value, e.g. true becomes false for both.
        isAvoidTollsChecked.value = !isAvoidTollsChecked.value
        setAvoidOptionsAction?.avoidTolls(isAvoidTollsChecked.value)
        if (!activeNavigation) {
            // recalcRoute takes the states by position in an order that differs from this
            // constructor's. Toll follows the change action here, whatever its constructor slot.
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
            updateRouteOptionsOfActiveNavigationAction?.dispatch(SetAvoidTollOption(isAvoidTollsChecked))
        }
    }
}
