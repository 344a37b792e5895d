/*
 * Turns a camera model's mode-change listener into two RxJava observables, one for movement mode
 * and one for rotation mode. Each getter builds its observable once under the instance lock and
 * returns the cached instance afterwards. share keeps one upstream listener while there are
 * subscribers. The first subscriber registers a listener on the camera model, and when the last
 * one leaves, the cancellable removes it again; a later subscriber registers a fresh one. Only
 * changes after subscription are emitted, never the current mode.
 */
package com.brilabex.sdk.rx.map;

import com.brilabex.sdk.map.Camera;
import com.brilabex.sdk.map.MapView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxCamera {
    /**
     * Taken once from the map view at construction, so both observables listen to the same camera
     * model.
     */
    private final Camera.CameraModel cameraModel;

    /**
     * Cached shared observable emitting current {@link Camera.MovementMode}.
     */
    private Observable<Integer> movementModeObservable;

    /**
     * Cached shared observable emitting current {@link Camera.RotationMode}.
     */
    private Observable<Integer> rotationModeObservable;

    /**
     * Constructor
     * @param mapView map view to get camera instance.
     */
    public RxCamera(final MapView mapView) {
        cameraModel = mapView.getCameraModel();
    }

    /**
     * Wraps {@link Camera.ModeChangedListener} and emits changes in {@link Camera.MovementMode}.
     *
     * @return created or reused instance of observable emitting {@link Camera.MovementMode} updates.
     */
    public synchronized Observable<Integer> getMovementMode() {
        // The null check under the synchronized lock guarantees one shared observable per
        // RxCamera, so every caller shares the same upstream listener.
        if (movementModeObservable == null) {
            movementModeObservable = Observable
                    .create((ObservableEmitter<Integer> emitter) -> {
                        // The listener forwards only movement-mode changes; the rotation callback
                        // is left empty.
                        Camera.ModeChangedListener movementModeChangedListener
                                = new Camera.ModeChangedListener() {
                            @Override
                            public void onMovementModeChanged(@Camera.MovementMode final int
                                                                      movementMode) {
                                // Skips emitting after the downstream has been disposed.
                                if (!emitter.isDisposed()) {
                                    emitter.onNext(movementMode);
                                }
                            }

                            @Override
                            public void onRotationModeChanged(@Camera.RotationMode final int
                                                                      rotationMode) {
                            }
                        };
                        // Setting the cancellable before adding the listener means disposal always
                        // removes the listener that this subscription adds.
                        emitter.setCancellable(
                                () -> cameraModel.removeModeChangedListener(movementModeChangedListener));
                        cameraModel.addModeChangedListener(movementModeChangedListener);
                    })
                    .share();
        }
        return movementModeObservable;
    }

    /**
     * Wraps {@link Camera.ModeChangedListener} and emits changes in {@link Camera.RotationMode}.
     *
     * @return created or reused instance of observable emitting {@link Camera.RotationMode} updates.
     */
    public synchronized Observable<Integer> getRotationMode() {
        // Built and cached the same way as the movement-mode observable, but for rotation mode.
        if (rotationModeObservable == null) {
            rotationModeObservable = Observable
                    .create((ObservableEmitter<Integer> emitter) -> {
                        // The mirror image of the movement listener: only rotation-mode changes
                        // are forwarded.
                        Camera.ModeChangedListener rotationModeChangedListener
                                = new Camera.ModeChangedListener() {
                            @Override
                            public void onMovementModeChanged(@Camera.MovementMode final int
                                                                      movementMode) {
                            }

                            @Override
                            public void onRotationModeChanged(@Camera.RotationMode final int
                                                                      rotationMode) {
                                if (!emitter.isDisposed()) {
                                    emitter.onNext(rotationMode);
                                }
                            }
                        };
                        // As for movement mode, the removal is bound before the listener is added.
                        emitter.setCancellable(
                                () -> cameraModel.removeModeChangedListener(rotationModeChangedListener));
                        cameraModel.addModeChangedListener(rotationModeChangedListener);
                    })
                    .share();
        }
        return rotationModeObservable;
    }
}
