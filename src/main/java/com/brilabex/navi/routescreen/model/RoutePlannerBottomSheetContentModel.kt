/*
 * What the route planner's bottom sheet content reads and signals: the selected route, changes of
 * a route's favourite, traffic, incidents and road info, and the taps on its save, share, options,
 * preview, speed camera and delay buttons.
 */
package com.brilabex.navi.routescreen.model

import com.brilabex.navi.utils.rx.RxUtils
import com.brilabex.navi.utils.rx.SignalingObservable
import com.brilabex.sdk.route.Route
import io.reactivex.Observable

interface RoutePlannerBottomSheetContentModel {

    val selectedRoute: Observable<Route>

    val favoriteChanged: SignalingObservable<Route>
    val trafficChanged: SignalingObservable<Route>
    val incidentsChanged: SignalingObservable<Route>
    val roadInfoChanged: SignalingObservable<Route>

    val saveRoute: SignalingObservable<RxUtils.Notification>
    val shareRoute: SignalingObservable<RxUtils.Notification>
    val optionsRoute: SignalingObservable<RxUtils.Notification>
    val previewRoute: SignalingObservable<RxUtils.Notification>
    val speedcamOnRoute: SignalingObservable<RxUtils.Notification>
    val delayOnRoute: SignalingObservable<RxUtils.Notification>
}
