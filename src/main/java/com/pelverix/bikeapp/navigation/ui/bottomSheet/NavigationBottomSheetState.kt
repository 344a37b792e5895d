/*
 * Lists the contents the navigation bottom sheet can show. Actions such as route preview and add
 * waypoint pick one of these values and pass it to setActiveSheet.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

enum class NavigationBottomSheetState {
    NEW_DESTINATION,
    PLACE_SELECTED,
    ROUTE_PREVIEW,
    SAVE_ROUTE,
    ACTIVE_NAVIGATION,
    FINISHED,
    ADD_WAYPOINT,
    CHANGE_WAYPOINT,
    FAV_SELECTED,
    ADD_HOME,
    ADD_WORK,
    HOME_SELECTED,
    WORK_SELECTED,
    ADD_WAYPOINT_ACTIVE_GUIDANCE,
    ADD_WAYPOINT_SELECTED,
    CHANGE_WAYPOINT_SELECTED,
}
