/*
 * Shares the driver's live position and active route with a remote service and keeps that data
 * current while a session is open. A session is identified by a hash held in a BehaviorSubject,
 * where an empty string means no session. start() posts the first request, stores the returned
 * hash and schedules a 30-second update loop. stop() cancels the loop, tells the server and clears
 * the hash. Between polls, route changes from the navigation manager push an update at once, or
 * end sharing when the route is dropped.
 */
package com.brilabex.navi.share.manager

import android.annotation.SuppressLint
import com.google.gson.Gson
import com.brilabex.navi.R
import com.brilabex.navi.managers.datetime.DateTimeFormatter
import com.brilabex.navi.managers.resources.ResourcesManager
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger
import com.brilabex.navi.polyline.Polyline
import com.brilabex.navi.position.CurrentPositionModel
import com.brilabex.navi.position.CurrentRouteModel
import com.brilabex.navi.share.RouteSharingManager
import com.brilabex.navi.share.api.RouteSharingApi
import com.brilabex.navi.share.api.data.Position
import com.brilabex.navi.share.api.data.ShareRequest
import com.brilabex.navi.utils.AddressFormatUtils
import com.brilabex.navi.utils.FormattedString
import com.brilabex.navi.utils.coroutine.DispatcherProvider
import com.brilabex.navi.utils.extensions.getPayload
import com.brilabex.sdk.position.GeoCoordinates
import com.brilabex.sdk.route.Route
import com.brilabex.sdk.rx.navigation.RxNavigationManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.net.UnknownHostException
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Singleton
class RouteSharingManagerImpl @SuppressLint("CheckResult", "RxLeakedSubscription") @Inject constructor(
    private val routeSharingApi: RouteSharingApi,
    private val currentRouteModel: CurrentRouteModel,
    private val currentPositionModel: CurrentPositionModel,
    private val rxNavigationManager: RxNavigationManager,
    private val dateTimeFormatter: DateTimeFormatter,
    private val dispatcherProvider: DispatcherProvider,
    private val resourcesManager: ResourcesManager,
    private val gson: Gson,
    private val logger: BrilabexLogger
) : RouteSharingManager {

    /**
     * The empty string marks "not sharing". isSharing, observeSharing and getHash all read this
     * subject, so clearing it in stop silences both update triggers.
     */
    private val hashSubject = BehaviorSubject.createDefault("")
    private var positionDisposable: Disposable? = null

    init {
        // Only reacts while a hash is set. NoRoute ends the session and NewRoute sends a fresh
        // request, each in a coroutine on the IO dispatcher because update and stop suspend.
        rxNavigationManager.routeChanges
            .filter { isSharing() }
            .subscribe({
                CoroutineScope(dispatcherProvider.io()).launch {
                    when (it) {
                        is RxNavigationManager.RouteChange.NoRoute -> stop()
                        is RxNavigationManager.RouteChange.NewRoute -> update(it.route)
                    }
                }
            }, {
                logger.e(TAG, it.toString())
            })
    }

    /**
     * Turns the empty marker into null, so callers can bail out with a single null check.
     */
    private fun getHash(): String? = hashSubject.value?.run {
        if (isNotEmpty()) this else null
    }

    /**
     * Routes up to 20000 length units use the full geometry, or yield null if it is missing.
     * Longer routes are reduced to the first waypoint's original position, every maneuver position
     * and the destination; for example, a route with 40 maneuvers gives about 42 points.
     */
    private fun getRoutePolyline(route: Route): String? = when {
        route.routeInfo.length <= 20000 -> route.routeGeometry?.let {
            Polyline(it)
        }
        else -> route.run {
            mutableListOf<GeoCoordinates>().apply {
                waypoints.firstOrNull()?.originalPosition?.run { add(this) }
                addAll(maneuvers.map { it.position })
                destination.originalPosition.run { add(this) }
            }
        }.let {
            Polyline(it)
        }
    }?.encodedString()

    @Throws(RouteSharingManager.LastKnownPositionIsNotValidException::class)
    private fun toCurrentShareRequest(route: Route?): ShareRequest = currentPositionModel.lastKnownPosition.coordinates.run {
        // The lambda throws the custom exception itself, so callers get
        // LastKnownPositionIsNotValidException rather than the IllegalStateException that check
        // would otherwise raise.
        check(isValid) { throw RouteSharingManager.LastKnownPositionIsNotValidException() }

        if (route == null) {
            ShareRequest(Position(latitude, longitude))
        } else {
            // The destination address is read from the last waypoint's payload, parsed with Gson,
            // so a route here is expected to have at least one waypoint.
            val destinationPayload = route.waypoints.last().payload.getPayload(gson)

            // The eta is the current time in seconds plus the last waypoint duration with traffic,
            // or plus 0 if there is none; for example, now at 1000 s and a duration of 600 gives
            // 1600.
            ShareRequest(
                currentPosition = Position(latitude, longitude),
                address = AddressFormatUtils.createStreetWithHouseNumberAndCity(
                    destinationPayload.city,
                    destinationPayload.street,
                    destinationPayload.houseNumber,
                    destinationPayload.iso
                ),
                eta = dateTimeFormatter.currentTimeSeconds() + (route.routeInfo.waypointDurations.lastOrNull()?.withSpeedProfileAndTraffic
                    ?: 0),
                distance = route.routeInfo.length,
                polyline = getRoutePolyline(route)
            )
        }
    }

    /**
     * Returns quietly when no session exists. Network and invalid-position errors are logged as
     * warnings and swallowed, so the polling loop and the route subscription keep running.
     */
    private suspend fun update(route: Route?) {
        logger.i(TAG, "Updating data")
        val hash = getHash()
        if (hash == null) {
            logger.w(TAG, "Trying to update not started sharing")
            return
        }
        try {
            val shareRequest = toCurrentShareRequest(route)
            logger.d(TAG, shareRequest.toString())

            routeSharingApi.update(hash, shareRequest)
        } catch (e: Exception) {
            when (e) {
                is UnknownHostException -> logger.w(TAG, "Trying to update data without net")
                is RouteSharingManager.LastKnownPositionIsNotValidException -> logger.w(TAG, "LastKnownPosition is not valid")
                else -> logger.e(TAG, e.toString())
            }
        }
    }

    override fun isSharing(): Boolean = hashSubject.value?.isNotEmpty() == true

    override fun observeSharing(): Observable<Boolean> {
        return hashSubject.observeOn(AndroidSchedulers.mainThread())
            .map { it.isNotEmpty() }
    }

    override suspend fun start(): RouteSharingManager.ShareData {
        logger.i(TAG, "Start route sharing")
        // A sharing started earlier was not ended, stop its periodic updates
        if (isSharing()) {
            logger.w(TAG, "Trying to start another share not ended before")
            // Only the old loop is cancelled here; the old hash is simply overwritten when the new
            // one arrives below.
            positionDisposable?.dispose()
        }

        // An invalid position or a failing start call propagates to the caller before any new hash
        // or loop is set.
        val currentShareRequest = toCurrentShareRequest(currentRouteModel.currentRoute)
        logger.d(TAG, currentShareRequest.toString())
        val shareResponse = routeSharingApi.start(currentShareRequest)
        hashSubject.onNext(shareResponse.hash)

        logger.i(TAG, "Route share started: $currentShareRequest, url: https://myroute.example/session/${shareResponse.hash}")
        // On each tick, the first item routeChanges emits is taken. Anything other than NewRoute
        // maps to a null route, so update then sends the position only.
        positionDisposable = Observable.interval(30, TimeUnit.SECONDS, Schedulers.computation())
            .flatMapSingle {
                rxNavigationManager.routeChanges
                    .firstOrError()
                    .map { change -> RouteWrapper((change as? RxNavigationManager.RouteChange.NewRoute)?.route) }
            }
            .subscribe({
                CoroutineScope(dispatcherProvider.io()).launch { update(it.route) }
            }, {
                logger.e(TAG, it.toString())
            })

        val appName = resourcesManager.appName
        val address = currentShareRequest.address
        val eta = currentShareRequest.eta
        // address and eta are only set when a route existed. eta is in seconds, so it is
        // multiplied by 1000 to give Date its milliseconds.
        val body = if (address != null && eta != null) {
            FormattedString.from(
                R.string.share_my_drive_body_ktm, appName, address,
                Date(eta * 1000).run { dateTimeFormatter.formatTime(this) },
                "https://myroute.example/session/${shareResponse.hash}"
            )
        } else {
            FormattedString.from(
                R.string.share_my_drive_body_without_address, appName,
                "https://myroute.example/session/${shareResponse.hash}"
            )
        }

        return RouteSharingManager.ShareData(
            subject = FormattedString.from(R.string.share_my_drive, appName),
            body = body
        )
    }

    override suspend fun stop() {
        logger.i(TAG, "Stop route sharing")
        // Cancelling first means no new poll fires while the session is being deleted.
        positionDisposable?.dispose()
        positionDisposable = null

        val hash = getHash()
        if (hash == null) {
            logger.w(TAG, "Trying to delete not started sharing")
            return
        }
        // A server failure is only logged, and the hash is still cleared afterwards, so sharing
        // always ends locally once stop passes the hash check.
        try {
            routeSharingApi.stop(hash)
        } catch (e: Exception) {
            logger.e(TAG, e.toString())
        }
        hashSubject.onNext("")
    }

    // Rx streams cannot carry null, so a missing route is wrapped
    private data class RouteWrapper(val route: Route? = null)

    companion object {
        private const val TAG = "RouteShare"
    }
}
