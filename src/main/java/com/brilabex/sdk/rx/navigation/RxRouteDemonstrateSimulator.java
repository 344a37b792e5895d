/*
 * Wraps a route demonstration simulator in RxJava streams and rebuilds it each time the route
 * observable emits a new route. The current simulator is held in a SingleSubject. Commands such as
 * start, pause, stop and setSpeedMultiplier subscribe to that subject, so a command issued before
 * the simulator is ready runs once it arrives. getState and getSimulatedPosition turn simulator
 * listener callbacks into long-lived subjects. Their listeners are kept in fields so they can be
 * moved onto each new simulator, and destroy releases the simulator and completes the state
 * stream.
 */
package com.brilabex.sdk.rx.navigation;

import androidx.annotation.NonNull;

import com.brilabex.sdk.context.CoreInitCallback;
import com.brilabex.sdk.context.CoreInitException;
import com.brilabex.sdk.position.GeoPosition;
import com.brilabex.sdk.route.Route;
import com.brilabex.sdk.route.simulator.PositionSimulator;
import com.brilabex.sdk.route.simulator.RouteDemonstrateSimulator;
import com.brilabex.sdk.route.simulator.RouteDemonstrateSimulatorProvider;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.SingleSubject;
import io.reactivex.subjects.Subject;

public class RxRouteDemonstrateSimulator {

    // Simulator state values: 0 = stopped, 2 = paused, 3 = running
    private final BehaviorSubject<Integer> simulatorState = BehaviorSubject.createDefault(0);
    /**
     * Position stream handed to callers. As a PublishSubject it keeps no last value, so a
     * subscriber sees only positions emitted after it subscribes. It stays the same object across
     * route changes.
     */
    private final Subject<GeoPosition> simulatorPosition = PublishSubject.create();
    /**
     * Holds the route subscription and every command subscription from start, pause, stop and
     * setSpeedMultiplier, and all of them are released together in destroy.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Replaced with a fresh, empty subject whenever a simulator is torn down. Command methods
     * called while a new route is initialising therefore wait for the new instance instead of
     * acting on the destroyed one. Because the field is reassigned, each subscriber holds
     * whichever subject was current when it subscribed.
     */
    @NonNull
    private SingleSubject<RouteDemonstrateSimulator> simulatorSubject = SingleSubject.create();

    /**
     * Subscription to the provider request started by initSimulator.
     */
    private Disposable simulatorInitDisposable;

    /**
     * Subscriptions that forward listener callbacks into simulatorState and simulatorPosition.
     * While one is non-null and not disposed, getState or getSimulatedPosition will not create a
     * second one.
     */
    private Disposable simulatorStateDisposable;
    private Disposable simulatorPositionDisposable;

    /**
     * Listeners created by getState and getSimulatedPosition. They are kept so initSimulator can
     * attach them to each replacement simulator and destroySimulator can detach them before
     * destroying it.
     */
    private PositionSimulator.PositionSimulatorListener stateListener;
    private PositionSimulator.PositionSimulatorListener simulatedPositionListener;

    public RxRouteDemonstrateSimulator(final Observable<Route> route) {
        // For each emitted route the previous simulator is torn down before the new one is
        // requested, so at most one simulator is alive at a time. An error on the route stream is
        // only printed, and it ends route updates.
        disposables.add(route.subscribe(newRoute -> {
            destroySimulator();
            initSimulator(newRoute);
        }, Throwable::printStackTrace));
    }

    private void destroySimulator() {
        // A request still in progress is cancelled, and its instance is destroyed on arrival.
        if (simulatorInitDisposable != null) {
            simulatorInitDisposable.dispose();
        }
        if (simulatorSubject.hasValue()) {
            final RouteDemonstrateSimulator routeSimulator = simulatorSubject.getValue();
            routeSimulator.stop();
            if (stateListener != null) {
                routeSimulator.removePositionSimulatorListener(stateListener);
            }
            if (simulatorPositionDisposable != null) {
                routeSimulator.removePositionSimulatorListener(simulatedPositionListener);
            }
            routeSimulator.destroy();
            simulatorSubject = SingleSubject.create();
        }
    }

    private void initSimulator(final Route route) {
        // Asks the provider for a simulator bound to the route and pipes the result into
        // simulatorSubject, which caches it for current and later subscribers. The subscription is
        // kept so destroySimulator can cancel a request still in progress.
        simulatorInitDisposable = Single.
                <RouteDemonstrateSimulator>create(
                        emitter -> RouteDemonstrateSimulatorProvider.getInstance(
                                route,
                                new CoreInitCallback<RouteDemonstrateSimulator>() {
                                    @Override
                                    public void onInstance(@NonNull RouteDemonstrateSimulator instance) {
                                        if (emitter.isDisposed()) {
                                            instance.destroy();
                                            return;
                                        }
                                        // Reattaches listeners already created by getState or
                                        // getSimulatedPosition, so existing subscribers of the
                                        // state and position streams keep receiving events after a
                                        // route change.
                                        if (stateListener != null) {
                                            instance.addPositionSimulatorListener(stateListener);
                                        }
                                        if (simulatedPositionListener != null) {
                                            instance.addPositionSimulatorListener(simulatedPositionListener);
                                        }
                                        // If the last recorded state is running (for example,
                                        // start was called on the previous route), playback
                                        // resumes on the new simulator. A paused or stopped state
                                        // leaves it idle.
                                        if (3 == simulatorState.getValue()) {
                                            instance.start();
                                        }
                                        emitter.onSuccess(instance);
                                    }

                                    @Override
                                    public void onError(@NonNull CoreInitException exception) {
                                        // RxJava sends an error emitted after disposal to its
                                        // global error handler, so the error is forwarded only
                                        // while someone is still subscribed. The core exception is
                                        // wrapped in an IllegalStateException.
                                        if (!emitter.isDisposed()) {
                                            emitter.onError(new IllegalStateException("RouteDemonstrateSimulator initialization error: " + exception));
                                        }
                                    }
                                }))
                .subscribe(simulatorSubject::onSuccess, simulatorSubject::onError);
    }

    /**
     * Disposes all subscriptions and destroys the underlying simulator
     */
    public void destroy() {
        // Disposing the composite releases the route subscription, so no new simulator is created
        // after this point. It also cancels any command still waiting for a simulator.
        disposables.dispose();
        // Disposing the bridges runs their cancellables, which remove the listeners from the
        // simulator they were attached to.
        if (simulatorStateDisposable != null) {
            simulatorStateDisposable.dispose();
        }
        if (simulatorPositionDisposable != null) {
            simulatorPositionDisposable.dispose();
        }
        destroySimulator();
        // Completing the state subject ends every getState subscriber with onComplete.
        simulatorState.onComplete();
    }

    /**
     * Gets simulated {@link GeoPosition} of {@link RouteDemonstrateSimulator}
     *
     * @return {@link GeoPosition} of {@link RouteDemonstrateSimulator} if the {@link RouteDemonstrateSimulator} has
     * been created, if not, returns {@link Observable#empty()}
     */
    public Observable<GeoPosition> getSimulatedPosition() {
        // Before the first simulator is delivered there is nothing to listen to. An empty stream
        // that completes at once is returned, and the caller must call again later.
        if (simulatorSubject.hasValue()) {
            // Only one bridge is kept. Repeated calls share it and return the same subject instead
            // of adding more listeners.
            if (simulatorPositionDisposable == null || simulatorPositionDisposable.isDisposed()) {
                simulatorPositionDisposable = simulatorSubject
                        .flatMapObservable(routeSimulator -> Observable.<GeoPosition>create(emitter -> {
                            simulatedPositionListener = new PositionSimulator.PositionSimulatorListener() {
                                @Override
                                public void onSimulatedPositionChanged(@NonNull GeoPosition geoPosition, float v) {
                                    emitter.onNext(geoPosition);
                                }

                                @Override
                                public void onSimulatedStateChanged(@PositionSimulator.SimulatorState int i) {
                                }
                            };

                            // The cancellable is set before the listener is registered, so
                            // disposing the bridge always removes this listener from the simulator
                            // it was added to.
                            emitter.setCancellable(() -> routeSimulator.removePositionSimulatorListener(simulatedPositionListener));
                            routeSimulator.addPositionSimulatorListener(simulatedPositionListener);
                        }))
                        .subscribe(simulatorPosition::onNext, simulatorPosition::onError);
            }
            return simulatorPosition;
        }
        return Observable.empty();
    }

    /**
     * Gets simulator state of {@link RouteDemonstrateSimulator}
     *
     * @return Simulator state of {@link RouteDemonstrateSimulator}, see {@link PositionSimulator.SimulatorState}
     */
    public Observable<Integer> getState() {
        // Without a simulator the stream reports 0, the stopped value, once and then completes.
        if (simulatorSubject.hasValue()) {
            if (simulatorStateDisposable == null || simulatorStateDisposable.isDisposed()) {
                // Simulator callbacks are pushed into simulatorState alongside the values written
                // by start, pause and stop, so subscribers see both. As a BehaviorSubject it
                // replays the latest value to each new subscriber.
                simulatorStateDisposable = simulatorSubject
                        .flatMapObservable(routeSimulator -> Observable.<Integer>create(emitter -> {
                            stateListener = new PositionSimulator.PositionSimulatorListener() {
                                @Override
                                public void onSimulatedPositionChanged(@NonNull GeoPosition geoPosition, float v) {
                                }

                                @Override
                                public void onSimulatedStateChanged(@PositionSimulator.SimulatorState int i) {
                                    emitter.onNext(i);
                                }
                            };

                            emitter.setCancellable(() -> routeSimulator.removePositionSimulatorListener(stateListener));
                            routeSimulator.addPositionSimulatorListener(stateListener);
                        }))
                        .subscribe(simulatorState::onNext, simulatorState::onError);
            }
            return simulatorState;
        }
        return Observable.just(0);
    }

    /**
     * Pauses {@link RouteDemonstrateSimulator}
     */
    public void pause() {
        // Runs once the current simulator is available. The state is set to 2 here rather than
        // waiting for the simulator's callback, and it is the value initSimulator checks on the
        // next route.
        disposables.add(
                simulatorSubject.subscribe(routeSimulator -> {
                    routeSimulator.pause();
                    simulatorState.onNext(2);
                })
        );
    }

    /**
     * Sets the speed multiplier of {@link RouteDemonstrateSimulator}
     *
     * @param speedMultiplier speed multiplier passed to the simulator
     */
    public void setSpeedMultiplier(final float speedMultiplier) {
        // The multiplier reaches only the simulator held by the subject current at the call. A
        // simulator built for a later route does not receive it.
        disposables.add(
                simulatorSubject.subscribe(routeSimulator -> routeSimulator.setSpeedMultiplier(speedMultiplier))
        );
    }

    /**
     * Starts {@link RouteDemonstrateSimulator}
     */
    public void start() {
        disposables.add(
                simulatorSubject.subscribe(routeSimulator -> {
                    routeSimulator.start();
                    // Recording 3 makes initSimulator also start the simulator built for the next
                    // route.
                    simulatorState.onNext(3);
                })
        );
    }

    /**
     * Stops {@link RouteDemonstrateSimulator}
     */
    public void stop() {
        disposables.add(
                simulatorSubject.subscribe(routeSimulator -> {
                    // State is recorded as 0 before the simulator stops, so state subscribers see
                    // the change before any simulator callback.
                    simulatorState.onNext(0);
                    routeSimulator.stop();
                })
        );
    }
}
