/*
 * Handles a tap on the avoid-ferry toggle. It flips the shared ferry state, reports the new value
 * through the global options action if one is present, and then picks a branch. Without active
 * navigation, recalcRoute rebuilds the route from all ten option states. During active navigation,
 * a SetAvoidFerryOption is dispatched to the running navigation instead.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.runtime.MutableState
import com.pelverix.bikeapp.navigation.localActions.ChangeRouteOptionAction
import com.pelverix.bikeapp.navigation.localActions.SetGlobalRouteOptionsAction
import com.pelverix.navigation.core.navi.Curvyness
import com.pelverix.navigation.state.navi.UpdateRouteOptionsOfActiveNavigationAction

internal class ToggleAvoidFerryAction(
    private val setAvoidOptionsAction: SetGlobalRouteOptionsAction?,
    private val activeNavigation: Boolean,
    private val updateRouteOptionsOfActiveNavigationAction: UpdateRouteOptionsOfActiveNavigationAction?,
    private val isAvoidFerriesChecked: MutableState<Boolean>,
    private val changeRouteOptionAction: ChangeRouteOptionAction,
    private val isAvoidTollsChecked: MutableState<Boolean>,
    private val isAvoidUnpavedChecked: MutableState<Boolean>,
    private val isAvoidMotorwaysChecked: MutableState<Boolean>,
    private val twistiness: MutableState<Curvyness>,
    private val isTwistyExactMatchUsed: MutableState<Boolean>,
    private val isAvoidMainRoadsChecked: MutableState<Boolean>,
    private val isAvoidSmallRoadsChecked: MutableState<Boolean>,
    private val isAvoidSameRoadsChecked: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isAvoidFerriesChecked.value = !isAvoidFerriesChecked.value
        setAvoidOptionsAction?.avoidFerries(isAvoidFerriesChecked.value)
        if (!activeNavigation) {
            // All option states are passed, not just ferries, so the recalculation reflects every
            // current choice together with the new ferry value.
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
            // The state object is passed rather than its value, so the ferry flag is read only
            // when the update action applies the function.
            updateRouteOptionsOfActiveNavigationAction?.dispatch(SetAvoidFerryOption(isAvoidFerriesChecked))
        }
    }
}
