/*
 * Wraps the SDK's callback-based router in RxJava types so callers can subscribe to route
 * computation, duration updates, route-request deserialization and EV battery queries. One router
 * instance is fetched asynchronously and cached in a SingleSubject, and every public method chains
 * its work onto that cached value with flatMap variants. Each method therefore waits until the
 * router exists and fails if router creation failed. Compute callbacks are turned into a sealed
 * stream of progress, result and completion events, and disposing a subscription cancels the
 * underlying compute task where one is returned.
 */
package com.brilabex.sdk.rx.route

import com.brilabex.sdk.context.CoreInitCallback
import com.brilabex.sdk.context.CoreInitException
import com.brilabex.sdk.route.AlternativeRouteRequest
import com.brilabex.sdk.route.AlternativeRouteResult
import com.brilabex.sdk.route.ChargingWaypoint
import com.brilabex.sdk.route.EVProfile
import com.brilabex.sdk.route.PrimaryRouteRequest
import com.brilabex.sdk.route.Route
import com.brilabex.sdk.route.RouteDeserializerError
import com.brilabex.sdk.route.RouteRequest
import com.brilabex.sdk.route.Router
import com.brilabex.sdk.route.RouterProvider
import com.brilabex.sdk.route.Waypoint
import com.brilabex.sdk.route.listeners.RouteComputeFinishedListener
import com.brilabex.sdk.route.listeners.RouteComputeListener
import com.brilabex.sdk.route.listeners.RouteDurationListener
import com.brilabex.sdk.route.listeners.RouteRequestDeserializedListener
import com.brilabex.sdk.utils.Executors
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject

class RxRouter {

    /**
     * The lookup is subscribed here, during construction, so it starts as soon as an RxRouter is
     * created. SingleSubject keeps the single router or error and replays it to every later
     * subscriber, so the provider is asked only once per RxRouter instance.
     */
    private val routerSubject = SingleSubject.create<Router>().apply {
        Single.create<Router> { emitter ->
            RouterProvider.getInstance(object : CoreInitCallback<Router> {
                override fun onInstance(instance: Router) {
                    emitter.onSuccess(instance)
                }

                override fun onError(error: CoreInitException) {
                    emitter.onError(error)
                }
            })
        }.subscribe(this)
    }

    /**
     * Runs the cancel only after the router is available. It completes once the call returns, and
     * fails with the init error if the router could not be obtained.
     */
    fun cancelComputes(): Completable {

        return routerSubject.flatMapCompletable { router ->
            Completable.fromAction { router.cancelComputes() }
        }

    }

    /**
     * Emits a RouteDurationsResult for every duration callback. No onComplete or cancellable is
     * set, so the stream stays open until the subscriber disposes it.
     */
    fun computeNextDurations(route: Route, list: List<Long>): Observable<RouteDurationsResult> {
        return routerSubject.flatMapObservable {
            Observable.create<RouteDurationsResult> { emitter ->
                it.computeNextDurations(route, list,
                    createNextDurationsListener(emitter))
            }
        }
    }

    fun computeRouteFromJSONString(json: String): Observable<RxRouteComputeResult> {
        return routerSubject.flatMapObservable { router ->
            Observable.create<RxRouteComputeResult> { emitter ->
                val task = router.computeRouteFromJSONString(json, object : RouteComputeListener {
                    override fun onComputeFinished(
                        route: Route?,
                        status: Router.RouteComputeStatus
                    ) {
                        // Callbacks can still arrive after the subscriber has disposed, so each
                        // one checks the emitter first to avoid emitting into a dead stream.
                        if (!emitter.isDisposed) {
                            when {
                                status == Router.RouteComputeStatus.Success && route != null -> {
                                    emitter.onNext(RxRouteComputeResult.RouteComputePrimaryFinished(route))
                                    emitter.onComplete()
                                }
                                status == Router.RouteComputeStatus.SuccessWithWarnings && route != null -> {
                                    emitter.onNext(RxRouteComputeResult.RouteComputePrimaryFinishedWithWarnings(route))
                                    emitter.onComplete()
                                }
                                // A user cancel ends the stream quietly with no result. Any other
                                // status, or a success status with a null route, becomes an
                                // RxComputeRouteException carrying the status.
                                status == Router.RouteComputeStatus.UserCanceled -> emitter.onComplete()
                                else -> emitter.onError(RxComputeRouteException(status))
                            }
                        }
                    }

                    override fun onProgress(progress: Int) {
                        if (!emitter.isDisposed) {
                            emitter.onNext(RxRouteComputeResult.RouteComputePrimaryProgress(progress))
                        }
                    }
                })
                // Disposing the Observable cancels the SDK compute task through this hook.
                emitter.setCancellable { task.cancel() }
            }
        }
    }

    /**
     * Passing null or omitting alternativeTypes forwards null alternative requests, so only the
     * primary route is computed.
     */
    fun computeRouteWithAlternatives(primaryRouteRequest: RouteRequest,
                                     alternativeTypes: List<AlternativeRouteRequest.RouteAlternativeType>? = null): Observable<RxRouteComputeResult> {
        return routerSubject.flatMapObservable { router ->
            Observable.create<RxRouteComputeResult> { emitter ->
                val primaryRequest = PrimaryRouteRequest(primaryRouteRequest, object : RouteComputeListener {
                    override fun onComputeFinished(
                        route: Route?,
                        status: Router.RouteComputeStatus
                    ) {
                        // Unlike the JSON variant, a primary success does not complete the stream,
                        // because alternatives may still be running. Completion comes from the
                        // overall finished listener further down. A primary error or user cancel
                        // still ends the whole stream here.
                        if (!emitter.isDisposed) {
                            when {
                                status == Router.RouteComputeStatus.Success && route != null -> {
                                    emitter.onNext(RxRouteComputeResult.RouteComputePrimaryFinished(route))
                                }
                                status == Router.RouteComputeStatus.SuccessWithWarnings && route != null -> {
                                    emitter.onNext(RxRouteComputeResult.RouteComputePrimaryFinishedWithWarnings(route))
                                }
                                status == Router.RouteComputeStatus.UserCanceled -> emitter.onComplete()
                                else -> emitter.onError(RxComputeRouteException(status))
                            }
                        }
                    }

                    override fun onProgress(progress: Int) {
                        if (!emitter.isDisposed) {
                            emitter.onNext(RxRouteComputeResult.RouteComputePrimaryProgress(progress))
                        }
                    }
                })
                // The index is the position in alternativeTypes, so for the list [X, Y] Y's events
                // carry index 1. This lets subscribers tell apart two alternatives of the same
                // type.
                val alternativeRequests = alternativeTypes?.mapIndexed { index, type ->
                    AlternativeRouteRequest(type, object : RouteComputeListener {
                        override fun onComputeFinished(
                            route: Route?,
                            status: Router.RouteComputeStatus
                        ) {
                            if (!emitter.isDisposed) {
                                when {
                                    status == Router.RouteComputeStatus.Success && route != null -> {
                                        emitter.onNext(RxRouteComputeResult.RouteComputeAlternativeFinished(route, index, type))
                                    }
                                    status == Router.RouteComputeStatus.SuccessWithWarnings && route != null -> {
                                        emitter.onNext(RxRouteComputeResult.RouteComputeAlternativeFinishedWithWarnings(route, index, type))
                                    }
                                    // Alternatives never end the stream. Statuses other than these
                                    // three are dropped without an event, so a failed alternative
                                    // only shows through the absence of a result.
                                    status == Router.RouteComputeStatus.AlternativeRejected -> {
                                        emitter.onNext(RxRouteComputeResult.RouteComputeAlternativeRejected(index, type))
                                    }
                                }
                            }
                        }

                        override fun onProgress(progress: Int) {
                            if (!emitter.isDisposed) {
                                emitter.onNext(RxRouteComputeResult.RouteComputeAlternativeProgress(index, type, progress))
                            }
                        }
                    })
                }
                // This listener fires once everything is done and emits the terminal
                // RouteComputeFinished marker before completing. The primary and alternative
                // routes it receives are not used, since they were already emitted by the
                // per-request listeners.
                val task = router.computeRouteWithAlternatives(primaryRequest, alternativeRequests, object : RouteComputeFinishedListener {
                    override fun onComputeFinished(primaryRoute: Route?, alternatives: MutableList<AlternativeRouteResult>) {
                        if (!emitter.isDisposed) {
                            emitter.onNext(RxRouteComputeResult.RouteComputeFinished)
                            emitter.onComplete()
                        }
                    }
                }, Executors.inPlace())
                // Disposing the subscription cancels the whole combined compute, primary and
                // alternatives together.
                emitter.setCancellable { task.cancel() }
                // Emitted only after the compute call has been issued and the cancel hook set.
                emitter.onNext(RxRouteComputeResult.RouteComputeStarted)
            }
        }
    }

    /**
     * Only forwards while the subscriber is still attached. The mutable times list is passed into
     * the result as received.
     */
    private fun createNextDurationsListener(emitter: ObservableEmitter<RouteDurationsResult>):RouteDurationListener {
        return object : RouteDurationListener {
            override fun onRouteDurations(route: Route, times: MutableList<Int>) {
                if(!emitter.isDisposed) {
                    emitter.onNext(RouteDurationsResult(route, times))
                }
            }
        }
    }

    /**
     * Waits for the router to be available, though deserialization itself goes through the static
     * RouteRequest call. A deserializer error is wrapped together with the source json so the
     * failing input can be reported.
     */
    fun createRouteRequestFromJson(json: String): Single<RouteRequest> {
        return routerSubject.flatMap { router ->
            Single.create<RouteRequest> { emitter ->
                val listener = object : RouteRequestDeserializedListener {
                    override fun onSuccess(routeRequest: RouteRequest) {
                        emitter.onSuccess(routeRequest)
                    }

                    override fun onError(error: RouteDeserializerError) {
                        emitter.onError(RxRouteRequestDeserializeException(json, error))
                    }
                }
                RouteRequest.createRouteRequestFromJSONString(json, listener, Executors.inPlace())
            }
        }
    }

    /**
     * fromCallable runs the query on the thread that subscribes. Anything it throws reaches the
     * subscriber as onError.
     */
    fun getChargingWaypoints(route: Route): Single<List<ChargingWaypoint>> {
        return routerSubject.flatMap { router ->
            Single.fromCallable {
                router.getChargingWaypoints(route)
            }
        }
    }

    /**
     * Same pattern as getChargingWaypoints: a synchronous router call wrapped so it runs once the
     * router is available.
     */
    fun getRemainingBatteryCapacityAt(waypoint: Waypoint, profile: EVProfile, route: Route): Single<Float> {
        return routerSubject.flatMap { router ->
            Single.fromCallable {
                router.getRemainingBatteryCapacityAt(waypoint, profile, route)
            }
        }
    }

    /**
     * Keeps the failing compute status so callers can branch on it instead of parsing the message.
     */
    class RxComputeRouteException(val error: Router.RouteComputeStatus) : Exception("Compute route failed with error: $error")

    /**
     * The message embeds the whole json string, so very large inputs produce equally large
     * messages.
     */
    class RxRouteRequestDeserializeException(val json: String, val error: RouteDeserializerError) : Exception("Deserialize route request json: $json failed with error: $error")
}
