/*
 * Turns a MapFragment's asynchronous map start-up and its map validity changes into a
 * BehaviorSubject of (MapView, valid) pairs. The constructor registers fragment lifecycle
 * callbacks and requests the map. When the map is ready, it stores the view, listens for validity
 * changes and emits a valid pair at once if the map is already valid. Later validity callbacks
 * push new pairs. Destruction of the fragment with the same id removes the listener, unregisters
 * the callbacks and completes the subject, while interrupted start-up makes the subject fail
 * unless it has already completed.
 */
package com.brilabex.sdk.rx.map;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brilabex.sdk.map.MapFragment;
import com.brilabex.sdk.map.MapView;
import com.brilabex.sdk.map.listeners.MapValidityListener;
import com.brilabex.sdk.map.listeners.OnMapInitListener;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public class RxMapFragment implements MapValidityListener {

    /**
     * A BehaviorSubject replays the latest pair, or its terminal event, to every new subscriber.
     */
    private final BehaviorSubject<Pair<MapView, Boolean>> mapViewSubject =
            BehaviorSubject.create();

    @Nullable
    private MapView mapView = null;

    private final int mapFragmentId;

    @NonNull
    private final FragmentManager.FragmentLifecycleCallbacks fragmentLifecycleCallbacks
            = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentDestroyed(final FragmentManager fragmentManager,
                                        final Fragment fragment) {
            super.onFragmentDestroyed(fragmentManager, fragment);
            // Fragments are matched by id, so destruction of any other fragment in the same
            // manager is ignored.
            if (fragment.getId() == mapFragmentId) {
                if (mapView != null) {
                    mapView.removeValidityListener(RxMapFragment.this);
                    mapView = null;
                }
                // Unregistering here means this callback handles at most one destruction.
                fragmentManager.unregisterFragmentLifecycleCallbacks(this);
                mapViewSubject.onComplete();
            }
        }
    };

    private RxMapFragment(final MapFragment mapFragment) {
        mapFragmentId = mapFragment.getId();

        // Registration is skipped when the fragment has no fragment manager yet.
        final FragmentManager fragmentManager = mapFragment.getFragmentManager();
        if (fragmentManager != null) {
            // false makes the registration non-recursive, so destruction of child fragments is not
            // reported.
            fragmentManager.registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, false);
        }

        mapFragment.getMapAsync(new OnMapInitListener() {
            @Override
            public void onMapInitializationInterrupted() {
                // The guard keeps an already completed subject from also receiving an error.
                if (!mapViewSubject.hasComplete()) {
                    mapViewSubject.onError(new Exception("map initialization interrupted"));
                }
            }

            @Override
            public void onMapReady(@NonNull final MapView mapView) {
                RxMapFragment.this.mapView = mapView;
                mapView.addValidityListener(RxMapFragment.this);
                // If the map is not valid yet, the first valid pair arrives later through
                // onMapValid.
                if (mapView.isValid()) {
                    mapViewSubject.onNext(new Pair<>(mapView, Boolean.TRUE));
                }
            }
        });
    }

    /**
     * Wraps {@link MapFragment} into RxJava types and instance of this class will provide
     * observable and maybe of the underlying {@link MapView}.
     *
     * @param mapFragment map fragment to wrap
     * @return instance providing observables and maybes for underlying {@link MapView}.
     */
    public static RxMapFragment from(final MapFragment mapFragment) {
        return new RxMapFragment(mapFragment);
    }

    /**
     * Returns maybe emitting one valid {@link MapView} object, or completing if the map fragment
     * is destroyed or map initialization is interrupted first.
     *
     * @return valid {@link MapView} object in maybe
     */
    public Maybe<MapView> getMapMaybe() {
        // Each Maybe subscription subscribes to the subject and keeps only valid pairs; the
        // replayed latest pair gives an immediate success when the map is already valid. Both an
        // error and completion of the subject end the Maybe without a value.
        return Maybe.create((MaybeEmitter<MapView> emitter) -> emitter.setDisposable(mapViewSubject
                .filter(pair -> pair.second)
                .map(pair -> pair.first)
                .subscribe(emitter::onSuccess,
                        e -> emitter.onComplete(),
                        () -> emitter.onComplete())));
    }

    /**
     * Returns observable of {@link MapView} objects.
     *
     * @return observable of pairs of {@link MapView} and Boolean where {@link Pair#second}
     * defines if the object is emitted from {@link MapView} valid or invalid state.
     * The last state is observed at potential new subscribers.
     */
    public Observable<Pair<MapView, Boolean>> getMapObservable() {
        // The comparison uses reference equality, which works here because the pairs hold the same
        // MapView and the shared Boolean.TRUE or Boolean.FALSE constants. For example, valid then
        // valid is dropped, while valid then invalid passes.
        return mapViewSubject.distinctUntilChanged(
                (pair1, pair2)->pair1.second == pair2.second && pair1.first == pair2.first);
    }

    /**
     * Invoked when the underlying {@link MapView} validity changed to false.
     */
    @Override
    public void onMapInvalidated() {
        // Pairs the currently stored view with FALSE.
        mapViewSubject.onNext(new Pair<>(mapView, Boolean.FALSE));
    }

    /**
     * Invoked when the underlying {@link MapView} validity changed to true.
     */
    @Override
    public void onMapValid() {
        // Pairs the currently stored view with TRUE, which also satisfies pending map Maybes.
        mapViewSubject.onNext(new Pair<>(mapView, Boolean.TRUE));
    }
}
